/*
 * Runs one of many small deferred jobs, chosen by taskId in run, each case casting target and
 * argument to the types it needs. Ids 10, 12 and 22 go through the private helpers
 * releaseAudioTrack, dispatchRendererEvent and handleRtspResponse; the other cases are written
 * inline. A task returns nothing: every case works through the objects it was given, by completing
 * or failing futures, calling callbacks, changing their fields or sending messages. The one
 * constructor shown sets taskId 23, which no case matches, so such a task takes the default branch
 * and writes its byte array through an RtspWriter.
 */
package app.tasks;

import analytics.EventDispatcher;
import analytics.EventSession;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.util.SparseArray;
import android.view.Surface;

import audio.ListenerSession;
import audio.SharedExecutor;

import collect.EmptyIterator;
import collect.ImmutableList;
import collect.ImmutableMultimap;
import collect.RtpInfo;
import collect.RtspMethod;
import collect.RtspResponseBuilder;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import components.MultiProvider;
import components.SingleProvider;

import core.PendingHandler;

import decoder.DecoderStats;

import app.dispatch.TaggedDelegate;

import drm.LoadRequest;
import drm.RtspProtocolException;
import drm.SessionManager;

import executors.TaskFuture;
import executors.ThreadSettings;

import extractor.UnsetSeekMap;

import fonts.FontCallback;

import futures.ResultFuture;

import handlers.RtspCallback;

import holders.FutureHolder;

import inject.ComponentProvider;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listeners.IntListener;

import messaging.RtspMessage;

import metadata.StreamHeaders;

import player.ArrayTimeline;
import player.ExoPlayerImpl;
import player.IndexedAction;
import player.ListenerAdapter;
import player.MediaItemHolder;
import app.pipeline.Options;
import player.ParserException;
import player.PeriodInfo;
import player.PlaybackCallback;
import player.PlaybackException;
import player.PlayerHandler;
import player.PlayerMessage;
import player.RendererHolder;
import app.pipeline.Result;

import playlist.PlaylistLoader;

import receivers.IntentReceiver;

import results.ResultCallback;

import rtsp.DescriptionParser;
import rtsp.KeepAliveTask;
import rtsp.RtpInfoParser;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspMessageUtil;
import rtsp.RtspRange;
import rtsp.RtspRequest;
import rtsp.RtspTransportException;
import rtsp.RtspWriter;

import screens.LifecycleActivity;
import screens.TaskQueue;

import app.loader.AppDataManager;

import source.FrameSink;
import source.MediaPeriodId;
import source.PlayerId;

import surfaces.TextureSurfaceHolder;

import text.HeaderValueParser;

import util.Assertions;
import util.Clock;
import util.ConditionVariable;
import util.Util;

import video.VideoInfo;

import work.Computation;

/**
 * The pair taskId, target and argument must agree: each case casts target and argument to fixed
 * types, so a task built with the wrong objects for its id fails with ClassCastException only when
 * run.
 */
public final class TaskRunner implements Runnable {
    /**
     * Flushes and releases the AudioTrack in target; the finally block runs even when flush or
     * release throws, so the ConditionVariable in argument still gets c() and the SharedExecutor
     * user count still drops by one.
     */
    private final void releaseAudioTrack() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        ConditionVariable conditionVariable = (ConditionVariable) this.argument;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            conditionVariable.c();
            // The decrement is read and written under SharedExecutor.lock so two releases at once
            // can't lose one; only the release that brings the count to 0 shuts the executor down
            // and clears it, e.g. with 2 users the first release leaves 1 and the second stops it.
            synchronized (SharedExecutor.lock) {
                int remaining = SharedExecutor.userCount - 1;
                SharedExecutor.userCount = remaining;
                if (remaining == 0) {
                    SharedExecutor.executor.shutdown();
                    SharedExecutor.executor = null;
                }
            }
        }
    }

    /**
     * Sends event 1020 through the EventDispatcher of the player reached from the
     * ListenerSession's holder, for a session made from the tracker's readingPeriod, with the
     * decoderStats wrapped in a CallbackTask of kind 11.
     */
    private final void dispatchRendererEvent() {
        ListenerSession listenerSession = (ListenerSession) this.target;
        DecoderStats decoderStats = (DecoderStats) this.argument;
        listenerSession.getClass();
        // The empty block only takes and drops the monitor of decoderStats, which waits for any
        // thread holding it and orders its last writes before the reads that follow.
        synchronized (decoderStats) {
        }
        RendererHolder rendererHolder = listenerSession.holder;
        int sdkLevel = Util.a;
        EventDispatcher eventDispatcher = rendererHolder.player.P;
        EventSession eventSession = eventDispatcher.createSession((PlayerId) eventDispatcher.tracker.readingPeriod);
        eventDispatcher.dispatch(eventSession, 1020, new CallbackTask(eventSession, decoderStats, 11));
    }

    /**
     * Handles one received message given as its text lines. If the first line matches
     * RtspMessageUtil.b it is taken as a response: its status code, headers (up to the first empty
     * line) and body (after it) are read, the request is found by CSeq and handled by status.
     * Otherwise the message is answered with status 405.
     */
    private final void handleRtspResponse() {
        RtspCallback callback = (RtspCallback) this.target;
        ImmutableList lines = (ImmutableList) this.argument;
        RtspClient rtspClient = (RtspClient) callback.client;
        rtspClient.getClass();
        Pattern pattern = RtspMessageUtil.a;
        Matcher matcher = RtspMessageUtil.b.matcher((CharSequence) lines.get(0));
        RtspMessage rtspMessage = rtspClient.E;
        if (matcher.matches()) {
            matcher.reset(((CharSequence) lines.get(0)).toString());
            Assertions.h(matcher.matches());
            String statusGroup = matcher.group(1);
            statusGroup.getClass();
            // A non-numeric status group makes parseInt throw here, before the try blocks below,
            // so the exception leaves run.
            int statusCode = Integer.parseInt(statusGroup);
            // The first empty line splits headers from body: lines [status, "CSeq: 3", "Session:
            // x", "", body] give blankIndex 3, header lines at indexes 1 and 2, and the body from
            // index 4.
            int blankIndex = lines.indexOf("");
            Assertions.h(blankIndex > 0);
            List<String> headerLines = lines.subList(1, blankIndex);
            TaggedDelegate taggedDelegate = new TaggedDelegate(27);
            taggedDelegate.parseHeaders(headerLines);
            RtspHeaders rtspHeaders = new RtspHeaders(taggedDelegate);
            HeaderValueParser headerValueParser = new HeaderValueParser(RtspMessageUtil.h_2);
            int bodyStart = blankIndex + 1;
            String json = headerValueParser.join(lines.subList(bodyStart, lines.size()));
            // CSeq is required: without the header getClass throws NullPointerException, and a
            // non-numeric value makes parseInt throw, both outside the try blocks.
            String cseqValue = rtspHeaders.b("CSeq");
            cseqValue.getClass();
            int cseq = Integer.parseInt(cseqValue);
            SparseArray sparseArray = rtspClient.D;
            RtspRequest rtspRequest = (RtspRequest) sparseArray.get(cseq);
            // A CSeq with no entry in the SparseArray rtspClient.D is ignored; a found entry is
            // removed at once, so a second response with the same CSeq is ignored too.
            if (rtspRequest == null) {
                return;
            }
            sparseArray.remove(cseq);
            AppDataManager appDataManager = rtspClient.y;
            int method = rtspRequest.b;
            // The two catches turn failures in the status handling into an RtspProtocolException
            // given to RtspClient.a: IllegalArgumentException, which includes
            // NumberFormatException, in the inner one and ParserException in the outer; the
            // IllegalStateException for an unknown method code is caught by neither.
            try {
                try {
                    switch (statusCode) {
                        case 200:
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    break;
                                case 2:
                                    callback.onDescribed(new RtspCallback(17, rtspHeaders, DescriptionParser.parse(json)));
                                    break;
                                case 4: {
                                    ImmutableList supportedMethods = ImmutableList.j(RtspMessageUtil.b(rtspHeaders.b("Public")));
                                    if (rtspClient.J == null) {
                                        if (!supportedMethods.isEmpty() && !supportedMethods.contains(2)) {
                                            appDataManager.onError("DESCRIBE not supported.", null);
                                        } else {
                                            rtspMessage.send(rtspMessage.buildRequest(2, rtspClient.I, RtspMethod.DEFAULT, rtspClient.F));
                                        }
                                    }
                                    break;
                                }
                                case 5:
                                    callback.onPaused();
                                    break;
                                case 6: {
                                    // A missing Range header gives RtspRange.DEFAULT, and a
                                    // missing or unparsable RTP-Info header gives RtpInfo.EMPTY,
                                    // so a ParserException from RtpInfoParser is absorbed here and
                                    // never reaches the outer catch.
                                    String rangeValue = rtspHeaders.b("Range");
                                    RtspRange rtspRange = rangeValue == null ? RtspRange.DEFAULT : RtspRange.parse(rangeValue);
                                    RtpInfo rtpInfo;
                                    try {
                                        String rtpInfoValue = rtspHeaders.b("RTP-Info");
                                        if (rtpInfoValue == null) {
                                            EmptyIterator emptyIterator = ImmutableList.z;
                                            rtpInfo = RtpInfo.EMPTY;
                                        } else {
                                            rtpInfo = RtpInfoParser.parse(rtspClient.F, rtpInfoValue);
                                        }
                                    } catch (ParserException parseError) {
                                        EmptyIterator emptyIterator = ImmutableList.z;
                                        rtpInfo = RtpInfo.EMPTY;
                                    }
                                    ImmutableList trackInfos = ImmutableList.j(rtpInfo);
                                    // Case 6 needs rtspClient.L to be 1 or 2, checked by
                                    // Assertions.l (case 10 sets 1), and leaves it at 2.
                                    int state = rtspClient.L;
                                    Assertions.l(state == 1 || state == 2);
                                    rtspClient.L = 2;
                                    // Only one KeepAliveTask is made per client; its scheduled
                                    // flag keeps it from being posted twice, and the first run
                                    // comes 30000 ms, i.e. 30 seconds, later.
                                    if (rtspClient.J == null) {
                                        KeepAliveTask keepAliveTask = new KeepAliveTask(rtspClient);
                                        rtspClient.J = keepAliveTask;
                                        if (!keepAliveTask.scheduled) {
                                            keepAliveTask.scheduled = true;
                                            keepAliveTask.handler.postDelayed(keepAliveTask, 30000L);
                                        }
                                    }
                                    // P is set to -9223372036854775807L, which is Long.MIN_VALUE +
                                    // 1, before onPlaybackStarted gets Util.J of the range start
                                    // and a one-element list holding the RTP info.
                                    rtspClient.P = -9223372036854775807L;
                                    rtspClient.z.onPlaybackStarted(Util.J(rtspRange.startTime), trackInfos);
                                    break;
                                }
                                case 10: {
                                    String sessionValue = rtspHeaders.b("Session");
                                    String transportValue = rtspHeaders.b("Transport");
                                    // Both Session and Transport headers must be present; if
                                    // either is missing the exception built by ParserException.b
                                    // is thrown.
                                    if (sessionValue == null || transportValue == null) {
                                        throw ParserException.b("Missing mandatory session or transport header", null);
                                    }
                                    HeaderValueParser sessionHeader = RtspMessageUtil.c(sessionValue);
                                    Assertions.l(rtspClient.L != -1);
                                    rtspClient.L = 1;
                                    rtspClient.I = sessionHeader.value;
                                    rtspClient.e();
                                    break;
                                }
                                default:
                                    throw new IllegalStateException();
                            }
                            break;
                        // A redirect sets L to 0 unless it is -1. With a Location header, F and H
                        // are taken from the new URI and the request with code 2 is sent again;
                        // without one only the error is reported.
                        case 301:
                        case 302: {
                            if (rtspClient.L != -1) {
                                rtspClient.L = 0;
                            }
                            String location = rtspHeaders.b("Location");
                            if (location == null) {
                                appDataManager.onError("Redirection without new location.", null);
                            } else {
                                Uri uri = Uri.parse(location);
                                rtspClient.F = RtspMessageUtil.f(uri);
                                rtspClient.H = RtspMessageUtil.d(uri);
                                rtspMessage.send(rtspMessage.buildRequest(2, rtspClient.I, RtspMethod.DEFAULT, rtspClient.F));
                            }
                            break;
                        }
                        // A 401 is answered at most once: when H is set and N is still false, each
                        // WWW-Authenticate value is parsed into K in turn until one has authType 2
                        // (if none does, the last stays), rtspMessage.resend() is called and N is
                        // set, so a second 401, or any 401 without H, fails with an
                        // RtspProtocolException.
                        case 401:
                            if (rtspClient.H == null || rtspClient.N) {
                                RtspClient.a(rtspClient, new RtspProtocolException(RtspMessageUtil.h(method) + " " + statusCode));
                            } else {
                                ImmutableList authHeaders = rtspHeaders.a.c(RtspHeaders.a("WWW-Authenticate"));
                                // A 401 with no WWW-Authenticate header throws the exception built
                                // by ParserException.b.
                                if (authHeaders.isEmpty()) {
                                    throw ParserException.b("Missing WWW-Authenticate header in a 401 response.", null);
                                }
                                for (int i = 0; i < authHeaders.size(); i++) {
                                    rtspClient.K = RtspMessageUtil.e((String) authHeaders.get(i));
                                    if (rtspClient.K.authType == 2) {
                                        break;
                                    }
                                }
                                rtspMessage.resend();
                                rtspClient.N = true;
                            }
                            break;
                        // 461 gives an RtspTransportException only for method 10 whose request
                        // Transport header does not contain "TCP"; any other method, or a
                        // Transport value with "TCP", gives an RtspProtocolException. The request
                        // must carry a Transport header, or getClass throws NullPointerException.
                        case 461: {
                            String message = RtspMessageUtil.h(method) + " " + statusCode;
                            String transport = rtspRequest.c.b("Transport");
                            transport.getClass();
                            RtspClient.a(rtspClient, (method != 10 || transport.contains("TCP")) ? new RtspProtocolException(message) : new RtspTransportException(message));
                            break;
                        }
                        default:
                            RtspClient.a(rtspClient, new RtspProtocolException(RtspMessageUtil.h(method) + " " + statusCode));
                            break;
                    }
                } catch (IllegalArgumentException e4) {
                    RtspClient.a(rtspClient, new RtspProtocolException(e4));
                }
            } catch (ParserException e5) {
                RtspClient.a(rtspClient, new RtspProtocolException(e5));
            }
        } else {
            // Incoming requests from the server are answered with 405 Method Not Allowed.
            CharSequence charSequence = (CharSequence) lines.get(0);
            // The request line must match RtspMessageUtil.a; its method and URI are parsed but the
            // results are dropped, so the reply depends only on the headers.
            Matcher requestMatcher = RtspMessageUtil.a.matcher(charSequence);
            Assertions.h(requestMatcher.matches());
            String methodGroup = requestMatcher.group(1);
            methodGroup.getClass();
            RtspMessageUtil.a(methodGroup);
            String uriGroup = requestMatcher.group(2);
            uriGroup.getClass();
            Uri.parse(uriGroup);
            int blankIndex = lines.indexOf("");
            Assertions.h(blankIndex > 0);
            List<String> headerLines = lines.subList(1, blankIndex);
            TaggedDelegate taggedDelegate = new TaggedDelegate(27);
            taggedDelegate.parseHeaders(headerLines);
            RtspHeaders rtspHeaders = new RtspHeaders(taggedDelegate);
            HeaderValueParser headerValueParser = new HeaderValueParser(RtspMessageUtil.h_2);
            int bodyStart = blankIndex + 1;
            String json2 = headerValueParser.join(lines.subList(bodyStart, lines.size()));
            String cseqValue = rtspHeaders.b("CSeq");
            cseqValue.getClass();
            int cseq = Integer.parseInt(cseqValue);
            RtspClient requestClient = (RtspClient) rtspMessage.data;
            // The reply repeats the incoming CSeq, carries requestClient.A and requestClient.I
            // through a TaggedDelegate, and always has status 405 and an empty body.
            TaggedDelegate responseValues = new TaggedDelegate(cseq, requestClient.A, requestClient.I);
            RtspMessage response = new RtspMessage(405, new RtspHeaders(responseValues), "");
            RtspHeaders responseHeaders = (RtspHeaders) response.data;
            Assertions.h(responseHeaders.b("CSeq") != null);
            RtspResponseBuilder rtspResponseBuilder = new RtspResponseBuilder();
            int status = response.number;
            String reason;
            // Only these statuses have a reason phrase and any other throws
            // IllegalArgumentException; with the fixed 405 the line reads "RTSP/1.0 405 Method Not
            // Allowed".
            switch (status) {
                case 200:
                    reason = "OK";
                    break;
                case 301:
                    reason = "Move Permanently";
                    break;
                case 302:
                    reason = "Move Temporarily";
                    break;
                case 400:
                    reason = "Bad Request";
                    break;
                case 401:
                    reason = "Unauthorized";
                    break;
                case 404:
                    reason = "Not Found";
                    break;
                case 405:
                    reason = "Method Not Allowed";
                    break;
                case 454:
                    reason = "Session Not Found";
                    break;
                case 455:
                    reason = "Method Not Valid In This State";
                    break;
                case 456:
                    reason = "Header Field Not Valid";
                    break;
                case 457:
                    reason = "Invalid Range";
                    break;
                case 461:
                    reason = "Unsupported Transport";
                    break;
                case 500:
                    reason = "Internal Server Error";
                    break;
                case 505:
                    reason = "RTSP Version Not Supported";
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            int sdkLevel = Util.a;
            Locale locale = Locale.US;
            // The reply is the status line, then one "name: value" line per value of each header
            // in the multimap's key order, then an empty line and the body, e.g. CSeq 4 gives a
            // line "CSeq: 4". Locale.US keeps the formatting independent of the device locale.
            rtspResponseBuilder.add("RTSP/1.0 " + status + " " + reason);
            ImmutableMultimap immutableMultimap = responseHeaders.a;
            Iterator it = immutableMultimap.B.keySet().unmodifiableIterator();
            while (it.hasNext()) {
                String headerName = (String) it.next();
                ImmutableList headerValues = immutableMultimap.c(headerName);
                for (int i = 0; i < headerValues.size(); i++) {
                    rtspResponseBuilder.add(String.format(Locale.US, "%s: %s", new Object[]{headerName, headerValues.get(i)}));
                }
            }
            rtspResponseBuilder.add("");
            rtspResponseBuilder.add((String) response.body);
            requestClient.G.send(rtspResponseBuilder.build());
            // rtspMessage.number only grows: number 3 with CSeq 5 becomes 6, while number 7 with
            // CSeq 5 stays 7.
            rtspMessage.number = Math.max(rtspMessage.number, cseq + 1);
        }
    }

    @Override
    public final void run() {
        // Used as a boolean by case 6 only: it starts at 1 and is set to 0 wherever no position
        // change is reported.
        int positionChanged = 1;
        switch (this.taskId) {
            // Tells the JobInfoSchedulerService that the JobParameters in argument are done,
            // passing false to jobFinished so the job is not rescheduled.
            case 0:
                int jobServiceInit = JobInfoSchedulerService.y;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            // Installs the ComponentProvider as the single delegate: a second call finds the
            // delegate no longer EMPTY and throws IllegalStateException. The handler is taken and
            // cleared under the provider's lock together with the delegate change, and must be
            // non-null or getClass throws NullPointerException.
            case 1:
                SingleProvider singleProvider = (SingleProvider) this.target;
                ComponentProvider componentProvider = (ComponentProvider) this.argument;
                if (singleProvider.delegate != SingleProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                PendingHandler pendingHandler;
                synchronized (singleProvider) {
                    pendingHandler = singleProvider.handler;
                    singleProvider.handler = null;
                    singleProvider.delegate = componentProvider;
                }
                pendingHandler.getClass();
                return;
            // Under the provider's lock, a ComponentProvider arriving while values is null waits
            // in pending; once values exists, get() is called at once and its result added.
            case 2:
                MultiProvider multiProvider = (MultiProvider) this.target;
                ComponentProvider componentProvider2 = (ComponentProvider) this.argument;
                synchronized (multiProvider) {
                    if (multiProvider.values == null) {
                        multiProvider.pending.add(componentProvider2);
                    } else {
                        multiProvider.values.add(componentProvider2.get());
                    }
                }
                return;
            // Sets the current thread's priority, and its StrictMode policy when one is given
            // (null keeps the old policy), then runs the Runnable in argument on this same thread.
            case 3:
                ThreadSettings threadSettings = (ThreadSettings) this.target;
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.argument).run();
                return;
            // Completes the future from the FutureHolder with the Callable's result; any Exception
            // from call() fails the future instead, while an Error is not caught and leaves run.
            case 4:
                Callable callable = (Callable) this.target;
                ResultFuture resultFuture = (TaskFuture) ((FutureHolder) this.argument).future;
                try {
                    resultFuture.complete(callable.call());
                    return;
                } catch (Exception e4) {
                    resultFuture.fail(e4);
                    return;
                }
            case 5:
                ((FontCallback) this.target).onTypeface((Typeface) this.argument);
                return;
            case 6:
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) this.target;
                PlaybackUpdateHolder:
                {
                }
                updates.PlaybackUpdate playbackUpdate = (updates.PlaybackUpdate) this.argument;
                // e0 is lowered by the acks this update carries, and the update is applied only
                // when e0 reaches 0: e0 3 with acks 2 leaves 1 and run returns.
                int pendingAcks = exoPlayerImpl.e0 - playbackUpdate.acks;
                exoPlayerImpl.e0 = pendingAcks;
                // A discontinuity reason and a change reason from updates that still wait are kept
                // in f0 and h0, with g0 set, until the update that brings e0 to 0.
                if (playbackUpdate.hasDiscontinuity) {
                    exoPlayerImpl.f0 = playbackUpdate.discontinuityReason;
                    exoPlayerImpl.g0 = true;
                }
                if (playbackUpdate.hasChangeReason) {
                    exoPlayerImpl.h0 = playbackUpdate.changeReason;
                }
                if (pendingAcks == 0) {
                    Result result = ((Options) playbackUpdate.state).timeline;
                    // When E0's timeline is non-empty and the new one is empty, F0 becomes -1 and
                    // G0 becomes 0.
                    if (!exoPlayerImpl.E0.timeline.isEmpty() && result.isEmpty()) {
                        exoPlayerImpl.F0 = -1;
                        exoPlayerImpl.G0 = 0L;
                    }
                    // A non-empty timeline must be an ArrayTimeline with one item per entry of M;
                    // each item is stored in the MediaItemHolder at the same index.
                    if (!result.isEmpty()) {
                        List listAsList = Arrays.asList(((ArrayTimeline) result).items);
                        Assertions.l(listAsList.size() == exoPlayerImpl.M.size());
                        for (int i = 0; i < listAsList.size(); i++) {
                            ((MediaItemHolder) exoPlayerImpl.M.get(i)).timeline = (Result) listAsList.get(i);
                        }
                    }
                    long position = -9223372036854775807L;
                    // Without a pending discontinuity positionChanged becomes 0; with one it also
                    // becomes 0 when period id and position equal those in E0. Otherwise the
                    // position is the update's own for an empty timeline or when periodId.a()
                    // holds, else the update position plus the offset fillPeriod writes into L,
                    // e.g. offset 5000 and position 200 give 5200.
                    if (exoPlayerImpl.g0) {
                        if (((Options) playbackUpdate.state).periodId.equals(exoPlayerImpl.E0.periodId) && ((Options) playbackUpdate.state).position == exoPlayerImpl.E0.currentPosition) {
                            positionChanged = 0;
                        }
                        if (positionChanged != 0) {
                            if (result.isEmpty() || ((Options) playbackUpdate.state).periodId.a()) {
                                position = ((Options) playbackUpdate.state).position;
                            } else {
                                Options options = (Options) playbackUpdate.state;
                                MediaPeriodId mediaPeriodId = options.periodId;
                                long requestedPosition = options.position;
                                Object periodUid = mediaPeriodId.a;
                                PeriodInfo periodInfo = exoPlayerImpl.L;
                                result.fillPeriod(periodUid, periodInfo);
                                position = periodInfo.offset + requestedPosition;
                            }
                        }
                    } else {
                        positionChanged = 0;
                    }
                    // g0 is cleared so the next update starts without a discontinuity; when no
                    // change is reported the position passed to u0 stays -9223372036854775807L.
                    exoPlayerImpl.g0 = false;
                    exoPlayerImpl.u0((Options) playbackUpdate.state, 1, exoPlayerImpl.h0, positionChanged != 0, exoPlayerImpl.f0, position, -1, false);
                    return;
                }
                return;
            // Calls playerMessage.a.handle with d and e on the current thread and then b(true) in
            // the finally block, even if handle throws; a PlaybackException is passed to
            // Assertions.t and rethrown wrapped in a RuntimeException.
            case 7:
                PlayerMessage playerMessage = (PlayerMessage) this.argument;
                PlayerHandler playerHandler = (PlayerHandler) this.target;
                playerHandler.getClass();
                try {
                    // Never taken; lets the checked exception be caught below.
                    if (false) {
                        throw (PlaybackException) null;
                    }
                    synchronized (playerMessage) {
                    }
                    try {
                        playerMessage.a.handle(playerMessage.d, playerMessage.e);
                        return;
                    } finally {
                        playerMessage.b(true);
                    }
                } catch (PlaybackException e5) {
                    Assertions.t("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e5);
                    throw new RuntimeException(e5);
                }
            case 8:
                int reading = ((Clock) this.target).read();
                ((IntListener) this.argument).onValue(reading);
                return;
            // Like dispatchRendererEvent, but sends event 1013 with an IndexedAction of kind 19 in
            // place of the decoderStats.
            case 9:
                ListenerSession listenerSession = (ListenerSession) this.target;
                DecoderStats decoderStats = (DecoderStats) this.argument;
                listenerSession.getClass();
                synchronized (decoderStats) {
                }
                RendererHolder rendererHolder = listenerSession.holder;
                int sdkLevel = Util.a;
                EventDispatcher eventDispatcher = rendererHolder.player.P;
                EventSession eventSession = eventDispatcher.createSession((PlayerId) eventDispatcher.tracker.readingPeriod);
                IndexedAction indexedAction = new IndexedAction(19);
                eventDispatcher.dispatch(eventSession, 1013, indexedAction);
                return;
            case 10:
                releaseAudioTrack();
                return;
            // The VideoInfo is stored in the player's C0 before event 25 is queued with a
            // ListenerAdapter around it.
            case 11:
                ListenerSession listenerSession2 = (ListenerSession) this.target;
                listenerSession2.getClass();
                int sdkLevel2 = Util.a;
                ExoPlayerImpl exoPlayerImpl2 = listenerSession2.holder.player;
                VideoInfo videoInfo = (VideoInfo) this.argument;
                exoPlayerImpl2.C0 = videoInfo;
                ListenerAdapter listenerAdapter = new ListenerAdapter(videoInfo);
                exoPlayerImpl2.J.queueEvent(25, listenerAdapter);
                return;
            case 12:
                dispatchRendererEvent();
                return;
            // Stores the new SurfaceTexture and a Surface made from it, gives the new surface to
            // the player of every listener through q0, and only after that releases the old
            // texture and surface; either old one may be null and is then skipped.
            case 13:
                TextureSurfaceHolder surfaceHolder = (TextureSurfaceHolder) this.target;
                SurfaceTexture surfaceTexture = surfaceHolder.texture;
                Surface surface = surfaceHolder.surface;
                SurfaceTexture surfaceTexture2 = (SurfaceTexture) this.argument;
                Surface surface2 = new Surface(surfaceTexture2);
                surfaceHolder.texture = surfaceTexture2;
                surfaceHolder.surface = surface2;
                Iterator it = surfaceHolder.listeners.iterator();
                while (it.hasNext()) {
                    ((RendererHolder) it.next()).player.q0(surface2);
                }
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            // A session is acquired only while the SessionManager's activeCount is not 0 and the
            // request is not released; it is stored in the request, which is added to the
            // manager's references. The manager's looper must be set, or getClass throws
            // NullPointerException.
            case 14:
                LoadRequest loadRequest = (LoadRequest) this.target;
                SessionManager sessionManager = loadRequest.manager;
                if (sessionManager.activeCount != 0 && !loadRequest.released) {
                    Looper looper = sessionManager.looper;
                    looper.getClass();
                    PlaybackCallback playbackCallback = (PlaybackCallback) this.argument;
                    loadRequest.session = sessionManager.acquire(looper, loadRequest.eventSource, playbackCallback, false);
                    sessionManager.references.add(loadRequest);
                    return;
                }
                return;
            case 15:
                ((IntentReceiver) this.target).onReceive((Intent) this.argument);
                return;
            // Like case 4 with a Computation: the result goes to accept, and any Exception,
            // including one thrown by accept itself, fails resultCallback.target.
            case 16:
                ResultCallback resultCallback = (ResultCallback) this.argument;
                Computation computation = (Computation) this.target;
                try {
                    resultCallback.accept(computation.compute());
                    return;
                } catch (Exception e6) {
                    resultCallback.target.fail(e6);
                    return;
                }
            case 18:
                LifecycleActivity activity = (LifecycleActivity) this.target;
                androidx.activity.y_2 dispatcher = (androidx.activity.y_2) this.argument;
                int activityInit = androidx.activity.n_2.P;
                androidx.activity.h observer = new androidx.activity.h(dispatcher, activity);
                activity.lifecycle.addObserver(observer);
                return;
            // scheduleNext runs in the finally block, so the TaskQueue moves on even when the
            // runnable throws.
            case 19:
                Runnable runnable = (Runnable) this.argument;
                TaskQueue taskQueue = (TaskQueue) this.target;
                taskQueue.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    taskQueue.scheduleNext();
                }
            // readable becomes the seek map only when headers is null, otherwise an UnsetSeekMap
            // with -9223372036854775807L is used. When hasLength is false and the duration equals
            // that same value, isLive is true and dataType 7; else isLive is false and dataType 1.
            // finishPrepare runs only while prepared is false.
            case 20:
                FrameSink frameSink = (FrameSink) this.target;
                StreamHeaders streamHeaders = frameSink.headers;
                extractor.Readable readable = (extractor.Readable) this.argument;
                frameSink.seekMap = streamHeaders == null ? readable : new UnsetSeekMap(-9223372036854775807L);
                frameSink.durationUs = readable.getDuration();
                boolean unknownDuration = !frameSink.hasLength && readable.getDuration() == -9223372036854775807L;
                frameSink.isLive = unknownDuration;
                frameSink.dataType = unknownDuration ? 7 : 1;
                frameSink.listener.onSourceInfo(frameSink.durationUs, readable.isSeekable(), frameSink.isLive);
                if (!frameSink.prepared) {
                    frameSink.finishPrepare();
                    return;
                }
                return;
            case 21:
                PlaylistLoader playlistLoader = (PlaylistLoader) this.target;
                playlistLoader.loadPending = false;
                playlistLoader.load((Uri) this.argument);
                return;
            case 22:
                handleRtspResponse();
                return;
            // taskId 23 from the constructor, like 17 or any other id not matched above, lands
            // here and writes the bytes in argument to rtspWriter.output; an exception from write
            // ends the task without being rethrown, whatever owner.closed holds.
            default:
                RtspWriter rtspWriter = (RtspWriter) this.target;
                byte[] bytes = (byte[]) this.argument;
                rtspWriter.getClass();
                try {
                    rtspWriter.output.write(bytes);
                    return;
                } catch (Exception e7) {
                    if (!rtspWriter.owner.closed) {
                        RtspCallback callback = rtspWriter.owner.callback;
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Builds the task that, when run, writes bytes through rtspWriter in the default branch of
     * run.
     */
    public TaskRunner(RtspWriter rtspWriter, byte[] bytes, RtpInfo rtpInfo) {
        this.taskId = 23;
        this.target = rtspWriter;
        this.argument = bytes;
    }

}
