/*
 * Serves many unrelated callback interfaces through one class, and each method casts the shared
 * target object to what it needs; the int constructor builds a bounded map for kind 16, an XML
 * pull parser factory for kind 20, and an empty list otherwise. Methods that cast target to an
 * RTSP media period cover load errors, finished chunks, track timing updates and playback errors,
 * and they read and write that period's seek and retry fields. Other methods apply window insets
 * to a navigation drawer, measure recycler children, deliver activity results to fragments, log
 * profile installation results, track ad signal webview setup, look up encoders, and parse
 * streaming manifests. Several segment-index methods return fixed values.
 */
package app.loader;

import app.pipeline.ParserException;

import upstream.LoaderCallback;
import upstream.Loadable;
import upstream.Loader;
import upstream.ManifestParser;

import core.ViewCompat;
import core.WindowInsetsImpl;
import core.WindowInsetsCompat;

import android.content.ContentResolver;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.E_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.ads.Gk;
import com.google.android.gms.internal.ads.Jc;
import com.google.android.gms.internal.ads.Xv;
import com.google.android.gms.internal.ads.o7;
import com.google.android.gms.internal.ads.t7;
import com.google.android.material.navigation.NavigationView;

import text.Subtitle;

import java.io.IOException;
import java.io.Serializable;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ui.ViewCallback;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import recycler.LayoutManager;
import recycler.ItemLayoutParams;
import recycler.BoundsCheckCallback;

public class AppDataManager implements ModelLoaderFactory, UriFetcherFactory, Xv, result.ActivityResultCallback, core.OnApplyWindowInsetsListener, http.Callback, ViewCallback, chunk.LoadCallback, profile.DiagnosticsCallback, extractor.ExtractorOutput, LoaderCallback, Subtitle, BoundsCheckCallback, ManifestParser, dash.DashSegmentIndex {
    @Override
    public void onLoadCompleted(Loadable mediaPeriod, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        rtsp.RtpDataLoadable dataLoadable = (rtsp.RtpDataLoadable) mediaPeriod;
    }

    /**
     * Ignores the time and always returns target as the one RangedUri.
     */
    @Override
    public manifest.RangedUri getChunkSource(long nMs) {
        return (manifest.RangedUri) this.target;
    }

    /**
     * Records the system window insets in the drawer's rect z and sets the menu view's top padding
     * to the top inset only when the header is empty and the drawer sits behind the status bar. It
     * then pads the bottom by the bottom inset and passes the insets on to the header. Drawing is
     * enabled only for non-zero insets with y set, and the insets are returned with the system
     * insets consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        NavigationView navigationView = (NavigationView) this.target;
        if (navigationView.z == null) {
            navigationView.z = new Rect();
        }
        navigationView.z.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        menu.NavigationMenuPresenter headerManager = navigationView.G;
        headerManager.getClass();
        int topInset = insets.getSystemWindowInsetTop();
        // Top padding is recomputed only when the top inset changes, while bottom padding is
        // reapplied on every pass. Example: a header with children keeps a top padding of 0
        // whatever the inset.
        if (headerManager.paddingTopDefault != topInset) {
            headerManager.paddingTopDefault = topInset;
            int headerPaddingTop = (headerManager.headerLayout.getChildCount() > 0 || !headerManager.behindStatusBar) ? 0 : headerManager.paddingTopDefault;
            View menuView = headerManager.menuView;
            menuView.setPadding(0, headerPaddingTop, 0, menuView.getPaddingBottom());
        }
        View menuView = headerManager.menuView;
        menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getSystemWindowInsetBottom());
        ViewCompat.dispatchApplyWindowInsets(headerManager.headerLayout, insets);
        WindowInsetsImpl insetsImpl = insets.impl;
        boolean shouldDraw = !insetsImpl.getSystemWindowInsets().equals(graphics.Insets.NONE) && navigationView.y != null;
        // With willNotDraw true, onDraw is skipped, so drawing happens only when there is a
        // non-empty inset and y is set.
        navigationView.setWillNotDraw(!shouldDraw);
        navigationView.postInvalidateOnAnimation();
        return insetsImpl.consumeSystemWindowInsets();
    }

    /**
     * Posting the PeriodTask runs it on the period handler's thread instead of the caller's;
     * postUpdate uses variant 1 and scheduleRefresh uses variant 0.
     */
    @Override
    public void postUpdate() {
        rtsp.RtspMediaPeriod period = (rtsp.RtspMediaPeriod) this.target;
        period.handler.post(new rtsp.PeriodTask(period, 1));
    }

    @Override
    public void scheduleRefresh() {
        rtsp.RtspMediaPeriod period = (rtsp.RtspMediaPeriod) this.target;
        period.handler.post(new rtsp.PeriodTask(period, 0));
    }

    @Override
    public long getOffsetStep(long periodDurationUs, long nowUs) {
        return 0L;
    }
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Before preparation, any error is stored as the preparation error and loading stops. After
     * preparation, a BindException cause earns up to three retries counted across calls: counts 0,
     * 1 and 2 retry, and the fourth failure stops without recording an exception. Any other error
     * becomes an RtspPlaybackException naming the track URI.
     */
    @Override
    public upstream.LoadErrorAction onLoadErrorRetry(Loadable mediaPeriod, IOException error, int errorCount) {
        rtsp.RtpDataLoadable dataLoadable = (rtsp.RtpDataLoadable) mediaPeriod;
        rtsp.RtspMediaPeriod dashPlaybackInfo = (rtsp.RtspMediaPeriod) this.target;
        if (!dashPlaybackInfo.prepared) {
            dashPlaybackInfo.preparationError = error;
        } else if (error.getCause() instanceof BindException) {
            int retry = dashPlaybackInfo.portBindingRetryCount;
            dashPlaybackInfo.portBindingRetryCount = retry + 1;
            if (retry < 3) {
                return Loader.RETRY;
            }
        } else {
            dashPlaybackInfo.playbackException = new playback.RtspPlaybackException(dataLoadable.mediaTrack.uri.toString(), error);
        }
        return Loader.DONT_RETRY;
    }

    /**
     * An unsupported-UDP-transport error switches the period to RTP over TCP only while TCP is not
     * yet in use; once TCP is in use, the error is stored like any other.
     */
    public void setPlaybackError(playback.RtspPlaybackException playbackException) {
        if (playbackException instanceof rtsp.RtspUdpUnsupportedTransportException && !((rtsp.RtspMediaPeriod) this.target).usingRtpTcp) {
            rtsp.RtspMediaPeriod.retryWithRtpTcp((rtsp.RtspMediaPeriod) this.target);
        } else {
            ((rtsp.RtspMediaPeriod) this.target).playbackException = playbackException;
        }
    }

    /**
     * Returns the y coordinate where the padded content area ends. Example: height 1000 with
     * bottom padding 40 gives 960.
     */
    @Override
    public int getRemainingCount() {
        LayoutManager layoutManager = (LayoutManager) this.target;
        return layoutManager.height - layoutManager.getPaddingBottom();
    }

    @Override
    public List getItems(long mediaPeriodId) {
        return (List) this.target;
    }

    /**
     * Chains the cause only when one is given, so a null cause yields a message-only IOException.
     */
    public void setLoadError(String errorMessage, IOException cause) {
        IOException loadError;
        if (cause == null) {
            loadError = new IOException(errorMessage);
        } else {
            loadError = new IOException(errorMessage, cause);
        }
        rtsp.RtspMediaPeriod dashPlaybackInfo = (rtsp.RtspMediaPeriod) this.target;
        dashPlaybackInfo.preparationError = loadError;
    }

    /**
     * A finished load with a buffered position of 0 triggers a retry over TCP, unless TCP is
     * already in use. Otherwise the wrapper owning this loadable is cancelled and the client's
     * rtspState is set to 1.
     */
    @Override
    public void onChunkFinished(Loadable mediaPeriod, long elapsedRealtimeMs, long loadDurationMs) {
        rtsp.RtpDataLoadable dataLoadable = (rtsp.RtpDataLoadable) mediaPeriod;
        rtsp.RtspMediaPeriod dashPlaybackInfo = (rtsp.RtspMediaPeriod) this.target;
        if (dashPlaybackInfo.getBufferedPositionUs() == 0L) {
            if (!dashPlaybackInfo.usingRtpTcp) {
                rtsp.RtspMediaPeriod.retryWithRtpTcp(dashPlaybackInfo);
            }
            return;
        }
        ArrayList consumed = dashPlaybackInfo.loaderWrappers;
        for (int i = 0; i < consumed.size(); ++i) {
            rtsp.RtspLoaderWrapper period = (rtsp.RtspLoaderWrapper) consumed.get(i);
            // Matching is by object identity, and only the first matching wrapper is cancelled.
            if (period.loadInfo.loadable == dataLoadable) {
                period.cancelLoad();
                break;
            }
        }
        dashPlaybackInfo.rtspClient.rtspState = 1;
    }

    /**
     * Returns -9223372036854775807, the same value the period methods below store to clear seek
     * positions.
     */
    @Override
    public long getUnsetTime(long periodDurationUs, long nowUs) {
        return -9223372036854775807L;
    }

    /**
     * Handles a failed signal webview setup: it reports the error to the crash reporter, records
     * an "sgf" event with the reason and current retry count, and logs a warning. If flag K9 is on
     * and the generator is not initialized, it retries while the count before increment is below
     * the L9 limit. Example: with a limit of 2, the first two failures retry and the third stops.
     */
    @Override
    public void B(Throwable error) {
        adsservices.AdServices.instance.crashReporter.reportException("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        Pair[] pairArr = new Pair[6];
        signals.SignalGenerator generator = (signals.SignalGenerator) this.target;
        Gk gk = generator.eventTracker;
        pairArr[0] = new Pair("sgf_reason", error.getMessage());
        pairArr[1] = new Pair("se", "query_g");
        pairArr[2] = new Pair("ad_format", "BANNER");
        pairArr[3] = new Pair("rtype", Integer.toString(6));
        pairArr[4] = new Pair("scar", "true");
        pairArr[5] = new Pair("sgi_rn", Integer.toString(generator.retryCount.get()));
        adevents.EventReporter.report(gk, "sgf", pairArr);
        adlog.AdLogger.warn("Failed to initialize webview for loading SDKCore. ", error);
        o7 flag = t7.K9;
        adflags.ClientFlags clientFlags = adflags.ClientFlags.instance;

        // Retry the webview initialization until the configured limit is reached.
        if (((Boolean) clientFlags.reader.read(flag)).booleanValue()) {
            AtomicInteger atomicInteger = generator.retryCount;
            if (!generator.initialized.get()) {
                int i = atomicInteger.getAndIncrement();
                o7 retryLimitFlag = t7.L9;
                adflags.ClientFlags clientFlags2 = adflags.ClientFlags.instance;
                if (i < ((Integer) clientFlags2.reader.read(retryLimitFlag)).intValue()) {
                    generator.initializeWebView();
                }
            }
        }
    }

    /**
     * No time maps to an index, so the answer is always -1.
     */
    @Override
    public int getIndexForTime(long mediaPeriodId) {
        return -1;
    }

    @Override
    public long getEventTime(int index) {
        return 0L;
    }

    /**
     * Returns the top padding, the y coordinate where the padded content area begins; it pairs
     * with getRemainingCount.
     */
    @Override
    public int getItemCount() {
        return ((LayoutManager) this.target).getPaddingTop();
    }

    /**
     * On success, and only while flag K9 is on, records an "sgs" event and marks the generator
     * initialized, which stops further retries in B.
     */
    @Override
    public void o(Object obj) {
        signals.SignalWebView webView = (signals.SignalWebView) obj;
        adlog.AdLogger.info("Initialized webview successfully for SDKCore.");
        o7 flag = t7.K9;
        adflags.ClientFlags clientFlags = adflags.ClientFlags.instance;

        if (((Boolean) clientFlags.reader.read(flag)).booleanValue()) {
            Pair[] pairArr = new Pair[5];
            signals.SignalGenerator generator = (signals.SignalGenerator) this.target;
            Gk gk = generator.eventTracker;
            pairArr[0] = new Pair("se", "query_g");
            pairArr[1] = new Pair("ad_format", "BANNER");
            pairArr[2] = new Pair("rtype", Integer.toString(6));
            pairArr[3] = new Pair("scar", "true");
            pairArr[4] = new Pair("sgi_rn", Integer.toString(generator.retryCount.get()));
            adevents.EventReporter.report(gk, "sgs", pairArr);
            generator.initialized.set(true);
        }
    }

    /**
     * Adds the item's bottom decoration inset and bottom margin to its bottom edge. Example:
     * bottom 500, inset 8 and margin 4 give 512.
     */
    @Override
    public int getViewBottomWithMargin(View view) {
        ViewGroup.MarginLayoutParams layoutParams2 = (ItemLayoutParams) view.getLayoutParams();
        ((LayoutManager) this.target).getClass();
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + layoutParams2.bottomMargin;
    }

    /**
     * Applies a list of RTSP track timings. It collects the path of each timed track and marks the
     * source unseekable if any selected track has no timing. It then seeds each active loadable's
     * extractor with its first RTP timestamp and sequence number, and finally settles any pending
     * seek.
     */
    public void updateTracks(long startTimeMs, collect.ImmutableList trackTimings) {
        String str;
        ArrayList durificationPaths = new ArrayList(trackTimings.size());
        int size = trackTimings.size();

        for(int i = 0; i < size; ++i) {
            Uri trackUri = ((rtsp.RtspTrackTiming) trackTimings.get(i)).uri;
            str = trackUri.getPath();
            // getClass() fails fast on a track URI that has no path.
            str.getClass();
            durificationPaths.add(str);
        }

        // Tracks without timing information make the source unseekable.
        int i;
        for(i = 0; i < ((rtsp.RtspMediaPeriod) this.target).selectedLoadInfos.size(); ++i) {
            str = ((rtsp.RtpLoadInfo) ((rtsp.RtspMediaPeriod) this.target).selectedLoadInfos.get(i)).loadable.mediaTrack.uri.getPath();
            if (!durificationPaths.contains(str)) {
                rtsp.RtspMediaSource mediaSource = (rtsp.RtspMediaSource) ((rtsp.RtspMediaPeriod) this.target).listener.mediaSource;
                mediaSource.timelineIsSeekable = false;
                mediaSource.notifySourceInfoRefreshed();
                // With the timeline unseekable, a pending seek is dropped by clearing all three
                // positions, and a discontinuity is flagged instead.
                if (((rtsp.RtspMediaPeriod) this.target).isSeekPending()) {
                    rtsp.RtspMediaPeriod period = (rtsp.RtspMediaPeriod) this.target;
                    period.notifyDiscontinuity = true;
                    period.pendingSeekPositionUs = -9223372036854775807L;
                    period.requestedSeekPositionUs = -9223372036854775807L;
                    period.pendingSeekPositionUsForTcpRetry = -9223372036854775807L;
                }
            }
        }

        for(i = 0; i < trackTimings.size(); ++i) {
            rtsp.RtspTrackTiming timing = (rtsp.RtspTrackTiming) trackTimings.get(i);
            rtsp.RtspMediaPeriod period = (rtsp.RtspMediaPeriod) this.target;
            Uri timingUri = timing.uri;
            rtsp.RtpDataLoadable loadable = null;

            for(int k = 0; k < period.loaderWrappers.size(); ++k) {
                // Only the first non-cancelled wrapper whose track URI matches is used; a timing
                // for a track with no such wrapper is ignored.
                if (!((rtsp.RtspLoaderWrapper) period.loaderWrappers.get(k)).canceled) {
                    rtsp.RtpLoadInfo loadInfo = ((rtsp.RtspLoaderWrapper) period.loaderWrappers.get(k)).loadInfo;
                    if (loadInfo.loadable.mediaTrack.uri.equals(timingUri)) {
                        loadable = loadInfo.loadable;
                        break;
                    }
                }
            }

            if (loadable != null) {
                long timestamp = timing.rtpTimestamp;
                if (timestamp != -9223372036854775807L) {
                    rtsp.RtpExtractor rtpExtractor = loadable.extractor;
                    rtpExtractor.getClass();
                    // Seed values are written only before the extractor reads its first packet;
                    // after that it keeps its own. The sequence number is seeded even when no
                    // timestamp is given.
                    if (!rtpExtractor.firstPacketRead) {
                        loadable.extractor.firstTimestamp = timestamp;
                    }
                }

                int sequenceNumber = timing.sequenceNumber;
                rtsp.RtpExtractor sequenceExtractor = loadable.extractor;
                sequenceExtractor.getClass();
                if (!sequenceExtractor.firstPacketRead) {
                    loadable.extractor.firstSequenceNumber = sequenceNumber;
                }

                // When the pending seek still equals the requested one, the loadable resumes at
                // startTimeMs from this RTP timestamp.
                if (((rtsp.RtspMediaPeriod) this.target).isSeekPending() && ((rtsp.RtspMediaPeriod) this.target).pendingSeekPositionUs == ((rtsp.RtspMediaPeriod) this.target).requestedSeekPositionUs) {
                    timestamp = timing.rtpTimestamp;
                    loadable.pendingSeekPositionUs = startTimeMs;
                    loadable.nextRtpTimestamp = timestamp;
                }
            }
        }

        rtsp.RtspMediaPeriod period = (rtsp.RtspMediaPeriod) this.target;
        // A pending seek that was served clears both positions, while one whose request changed in
        // the meantime starts a new seekToUs to the requested position. Without a pending seek, a
        // position saved for a TCP retry is replayed once TCP is in use and is then cleared.
        if (period.isSeekPending()) {
            if (period.pendingSeekPositionUs == period.requestedSeekPositionUs) {
                period.pendingSeekPositionUs = -9223372036854775807L;
                period.requestedSeekPositionUs = -9223372036854775807L;
            } else {
                period.pendingSeekPositionUs = -9223372036854775807L;
                period.seekToUs(period.requestedSeekPositionUs);
            }
        } else if (period.pendingSeekPositionUsForTcpRetry != -9223372036854775807L && period.usingRtpTcp) {
            period.seekToUs(period.pendingSeekPositionUsForTcpRetry);
            ((rtsp.RtspMediaPeriod) this.target).pendingSeekPositionUsForTcpRetry = -9223372036854775807L;
        }

    }

    @Override
    public long getSyncTime(long timeUs) {
        return 0L;
    }

    @Override
    public long adjustSeekPosition(long mediaPeriodId) {
        return 1L;
    }

    /**
     * Takes the oldest launched-for-result record from the manager's queue and delivers its
     * request code, the result code and the data to the fragment found by the record's id y. A
     * missing record or an unknown fragment only logs a warning, and no later record is consumed.
     */
    @Override
    public void onActivityResult(Object o) {
        result.ActivityResult activityResult = (result.ActivityResult) o;
        E_2 fragmentManager = (E_2) this.target;
        androidx.fragment.app.B_2 launchedInfo = (androidx.fragment.app.B_2) fragmentManager.C.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            Jc fragmentStore = fragmentManager.c;
            String who = launchedInfo.y;
            androidx.fragment.app.p_2 fragment = fragmentStore.j(who);
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            } else {
                int requestCode = launchedInfo.z;
                int resultCode = activityResult.resultCode;
                fragment.p(requestCode, resultCode, activityResult.data);
            }
        }
    }

    @Override
    public void onPageChanged(int itemIndex) {
    }
    @Override
    public int getPriority() {
        return 1;
    }

    /**
     * Maps codes 1 to 8, 10 and 11 to their names; any other code leaves the message empty. Codes
     * 6 to 8 are logged as errors with the serializable cast to Throwable, so it must be one;
     * everything else is logged at debug level. The code is then set as the receiver's result
     * code.
     */
    @Override
    public void onInstallResult(int i, Serializable serializable) {
        String message = "";
        switch (i) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", message, (Throwable)serializable);
        } else {
            Log.d("ProfileInstaller", message);
        }

        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public void onTrackSelected(int itemIndex) {
    }
    /**
     * Scans the entries in target in order and returns the first encoder whose dataClass is the
     * given class or one of its supertypes, so registration order decides between overlapping
     * entries. Returns null when nothing matches.
     */
    public synchronized load.Encoder findFactory(Class cls) {
        ArrayList factories = (ArrayList) this.target;
        int size = factories.size();
        for (int i = 0; i < size; ++i) {
            registry.EncoderEntry entry = (registry.EncoderEntry) ((ArrayList) this.target).get(i);
            if (entry.dataClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    /**
     * Makes a new pull parser from the shared factory on each call, so calls do not share parser
     * state. A null encoding lets the parser detect it, and XML errors become malformed-manifest
     * ParserExceptions.
     */
    @Override
    public Object parseProfile(Uri uri, upstream.DataSourceInputStream inputStream) throws IOException {
        try {
            XmlPullParser parser = ((XmlPullParserFactory) this.target).newPullParser();
            parser.setInput(inputStream, null);
            return (smoothstreaming.SsManifest) new smoothstreaming.StreamingMediaParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            throw ParserException.createForMalformedManifest(null, e);
        }
    }
    @Override
    public long adjustOffset(long periodDurationUs, long nowUs) {
        return 1L;
    }

    @Override
    public long getSeekOffset(long periodDurationUs, long nowUs) {
        return 0L;
    }

    @Override
    public void onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new ResourceUriLoader(this);
    }

    /**
     * Builds the same fetcher as TaggedDelegate.createFetcher, but with variant 1.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher openFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 1);
    }

    @Override
    public void onScrollOffset(int itemIndex, float f) {
    }

    @Override
    public long getBufferedDuration() {
        return 0L;
    }

    /**
     * Kind 16 gets BoundedMap(5, 1.0, false). Kind 20 gets the XmlPullParserFactory that
     * parseProfile uses, and a failure to create it becomes a RuntimeException. Any other kind
     * gets an empty list, which findFactory and getItems read.
     */
    public AppDataManager(int kind) {
        switch (kind) {
            case 16:
                this.target = new cache.BoundedMap(5, 1.0F, false);
                return;
            case 20:
                try {
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    this.target = factory;
                    return;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            default:
                this.target = new ArrayList<>();
                return;
        }
    }

    @Override
    public void onMetadataChanged(extractor.SeekMap seekMap) {}

    @Override
    public View getViewAt(int itemIndex) {
        LayoutManager statFullSpanItemDecoration = (LayoutManager) this.target;
        return statFullSpanItemDecoration.getChildAt(itemIndex);
    }

    /**
     * The track id is used as an index into loaderWrappers, so ids must match wrapper order; the
     * type is ignored, and the wrapper's sample queue becomes the output.
     */
    @Override
    public extractor.TrackOutput getTrackAt(int id, int type) {
        rtsp.RtspLoaderWrapper wrapper = (rtsp.RtspLoaderWrapper) ((rtsp.RtspMediaPeriod) this.target).loaderWrappers.get(id);
        wrapper.getClass();
        return wrapper.sampleQueue;
    }

    /**
     * Subtracts the item's top decoration inset and top margin from its top edge. Example: top
     * 100, inset 8 and margin 4 give 88.
     */
    @Override
    public int getViewTop(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((LayoutManager) this.target).getClass();
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top - layoutParams.topMargin;
    }

    /**
     * Returns nowUs unchanged, so no clamping takes place.
     */
    @Override
    public long clampSeek(long periodDurationUs, long nowUs) {
        return nowUs;
    }
}
