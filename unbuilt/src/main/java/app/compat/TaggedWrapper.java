/*
 * One wrapper type serves many unrelated callback interfaces, each keeping a single untyped value
 * and an int tag. Each method casts value to the type it needs, and a few methods (get, the HTTP
 * callbacks, logAnalyticsEvent, toString) branch on the tag as well. Constructors fix the tag and
 * usually the value, so a caller must pair each method with a wrapper built for it. Calling a
 * method on a wrapper whose value has another type fails with ClassCastException. Parts of it
 * adapt content info, scrolling, swipe dismissal, insets, measurement logging, ID3 parsing and
 * WebView messages.
 */
package app.compat;

import action.Task;

import async.Continuation;

import behavior.DismissListener;

import component.AppScope;
import component.EntrySpec;
import component.Gate;
import component.Node;
import component.NodeWrapper;
import component.Result;
import component.StateListener;
import component.ValueListener;

import coordinator.ChildParams;

import display.DisplayCallback;

import extractor.InputReader;

import flags.FlagStore;

import http.Call;
import http.Callback;
import http.CallFuture;
import http.Response;

import id3.FramePredicate;
import id3.Id3Decoder;

import lang.Checks;

import listener.EventListener;

import measurement.EventLogger;
import measurement.Flag;
import measurement.Flags;
import measurement.LogChannel;
import measurement.LogEventTask;
import measurement.LogHelper;
import measurement.Logger;
import measurement.MeasurementService;
import measurement.Preferences;
import measurement.Scheduler;
import measurement.ServiceHost;
import measurement.StateCode;
import measurement.StateCodes;

import media.IntList;
import media.ParsableBytes;

import metadata.Metadata;

import model.Model;

import overlay.OverlayBridge;

import provider.Factory;
import provider.Provider;

import result.Failure;

import screen.DisplayRequester;

import session.SessionRegistry;

import store.StoreHandle;
import store.StoreOptions;

import support.Helpers;

import util.Holder;

import viewcompat.ContentInfoImpl;
import viewcompat.InsetsImpl;
import viewcompat.OnApplyWindowInsetsListener;
import viewcompat.ViewCommand;
import viewcompat.ViewSupport;
import viewcompat.WindowInsetsWrapper;

import webviewcompat.MessageData;

import widgetcompat.FlingTarget;

import android.app.Application;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.internal.ads.Ir;
import com.google.android.gms.internal.ads.ZA;
import com.google.android.gms.internal.ads.cq;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.t7;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.EOFException;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedWrapper
        implements
        WebMessageListenerBoundaryInterface,
        OnApplyWindowInsetsListener,
        ValueListener,
        Provider,
        StateListener,
        Factory,
        DisplayRequester,
        ContentInfoImpl,
        FlingTarget,
        EventListener,
        ViewCommand,
        Callback,
        Task {
    /**
     * Only get (2), the HTTP callbacks (26), logAnalyticsEvent (11) and toString (18) test
     * specific tags; every other method depends only on the runtime type of value.
     */
    public final int tag;
    /**
     * The (int, boolean) constructor leaves this null, so value must be assigned before any method
     * that casts it runs.
     */
    public Object value;

    @Override
    public Object get() {
        // Tag 2 expects a Node and wraps its inner node in a NodeWrapper; any other tag expects a
        // Holder containing an Application and returns a new AppScope for it.
        switch (tag) {
            case 2:
                Node node = (Node) ((Node) value).inner;
                return new NodeWrapper(node);

            default:
                Application application = (Application) ((Holder) value).value;
                return new AppScope(application);
        }
    }

    @Override
    public Object create() {
        // Each call builds a new StoreHandle from the EntrySpec's model and options.
        EntrySpec entrySpec = ((EntrySpec) value);
        return new StoreHandle((Model) entrySpec.model, (StoreOptions) entrySpec.options);
    }

    /**
     * Peeks consecutive ID3 tags from the current input and decodes only the first into Metadata,
     * returning null when no tag starts the input. The value must be a ParsableBytes with room for
     * the 10-byte header, as the tag 17 constructor provides.
     */
    public Metadata parseId3Metadata(InputReader input, FramePredicate framePredicate) {
        ParsableBytes buffer = (ParsableBytes) value;
        Metadata metadata = null;
        int i = 0;
        while (true) {
            try {
                // Reaching end of input while reading a header ends the scan instead of failing
                // the call.
                input.peekFully(buffer.data, 0, 10, false);
            } catch (EOFException unused) {
                break;
            }
            buffer.setPosition(0);
            // 0x494433 is the "ID3" tag marker
            if (buffer.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the version and flags bytes so the next read lands on the size field.
            buffer.skipBytes(3);
            // The synchsafe size leaves out the 10-byte header, so tagSize adds it back; for
            // example, a size of 1000 gives a tagSize of 1010.
            int frameSize = buffer.readSynchsafeInt();
            int tagSize = frameSize + 10;
            if (metadata == null) {
                // The header already sits in the buffer, so it is copied to the front and only the
                // body is peeked after it, giving the decoder the whole tag.
                byte[] tagBytes = new byte[tagSize];
                System.arraycopy(buffer.data, 0, tagBytes, 0, 10);
                input.peekFully(tagBytes, 10, frameSize, false);
                metadata = new Id3Decoder(framePredicate).decode(tagSize, tagBytes);
            } else {
                // Later tags are skipped over without being decoded.
                input.advancePeekPosition(frameSize, false);
            }
            i += tagSize;
        }
        // Resets peeking and re-advances by the total length of all tags found; tags of 1010 and
        // 510 bytes leave the peek position at 1520.
        input.peekPosition = 0;
        input.advancePeekPosition(i, false);
        return metadata;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // Tag 26 completes a CallFuture exceptionally; any other tag requires a non-null call and
        // resumes a Continuation with a Failure wrapping the throwable.
        switch (tag) {
            case 26:
                ((CallFuture) value).completeExceptionally(throwable);
                break;
            default:
                Checks.checkNotNullParameter(call, "call");
                Failure failure = Helpers.createFailure(throwable);
                ((Continuation) value).resumeWith(failure);
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Mirrors onFailure: tag 26 completes the CallFuture with the response, and other tags
        // resume the Continuation with it.
        switch (tag) {
            case 26:
                ((CallFuture) value).complete(response);
                break;
            default:
                Checks.checkNotNullParameter(call, "call");
                ((Continuation) value).resumeWith(response);
                break;
        }
    }

    /**
     * A false flag leaves the IntList unchanged, though getClass still throws if the list is null.
     */
    public void applyIfSet(int index, boolean set) {
        IntList list = (IntList) value;
        if (set) {
            list.add(index);
            return;
        }
        list.getClass();
    }

    /**
     * Each outcome replaces the previous one held in the AtomicReference value.
     */
    @Override
    public void onValue(Result outcome) {
        ((AtomicReference) value).set(outcome);
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void clearPending() {
        // The flag is cleared under the gate's own lock, so code synchronizing on that lock sees
        // the change.
        Gate gate = (Gate) value;
        synchronized (gate.lock) {
            gate.pending = false;
        }
    }

    /**
     * These four accessors need value to be the platform ContentInfo given to the tag 18
     * constructor, and they forward to it.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) value).getClip();
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) value;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) value).getSource();
    }

    @Override
    public boolean flingScroll(float velocity) {
        // A zero velocity returns false and leaves any running scroll alone; otherwise the current
        // animation is aborted before the new fling starts.
        if (velocity == 0.0F) {
            return false;
        }
        stopScrolling();
        ((NestedScrollView) value).j((int) velocity);
        return true;
    }

    @Override
    public float getScaledScrollFactor() {
        return -((NestedScrollView) value).getVerticalScrollFactorCompat();
    }

    @Override
    public void stopScrolling() {
        ((NestedScrollView) value).B.abortAnimation();
    }

    @Override
    public boolean dismissView(View view) {
        // When the behavior's check returns false, the view is left unchanged and false is
        // returned.
        if (!((SwipeDismissBehavior) value).r(view)) {
            return false;
        }
        boolean offsetRight = true;
        WeakHashMap viewMap = ViewSupport.VIEW_MAP;
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = view.getLayoutDirection() == 1;
        int i = ((SwipeDismissBehavior) value).e_2;
        // An e_2 of 0 under RTL, or 1 under LTR, shifts the view left by its width, and every
        // other combination shifts it right. For example, a width of 300 with e_2 0 under LTR
        // gives an offset of +300.
        if ((i == 0 && isRtl) || (i == 1 && !isRtl)) {
            offsetRight = false;
        }
        view.offsetLeftAndRight(offsetRight ? view.getWidth() : -view.getWidth());
        // The view is shifted off by its width and made fully transparent before the optional
        // listener is told.
        view.setAlpha(0.0f);
        DismissListener listener = ((SwipeDismissBehavior) value).b;
        if (listener != null) {
            listener.onDismiss(view);
        }
        return true;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout layout = (CoordinatorLayout) value;
        // Equal insets skip all work, including the relayout; only changed insets are stored and
        // acted upon.
        if (!Objects.equals(layout.L, insets)) {
            layout.L = insets;
            boolean hasTopInset = insets.getTopInset() > 0;
            layout.M = hasTopInset;
            // Drawing is turned off only when there is no top inset and no background to paint.
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    WeakHashMap viewMap = ViewSupport.VIEW_MAP;
                    if (child.getFitsSystemWindows() && ((ChildParams) child.getLayoutParams()).behavior != null
                            && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // The insets are returned as given after relayout is requested.
            layout.requestLayout();
        }
        return insets;
    }

    /**
     * Needs value to be a MeasurementService, and the call must run on its scheduler thread.
     */
    public void logScreenUrl(String path, Bundle bundle) {
        MeasurementService service = (MeasurementService) value;
        Scheduler scheduler = service.scheduler;
        MeasurementService.checkInitialized(scheduler);
        scheduler.checkOnThread();
        // When the service reports ready, nothing is stored.
        if (service.isReady()) {
            return;
        }
        String url = null;
        // An empty bundle leaves url null, so nothing is stored. An empty path becomes "auto", and
        // path "home" with key a set to "1" gives "home?a=1".
        if (!bundle.isEmpty()) {
            if (true == path.isEmpty()) {
                path = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(path);
            Iterator it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            url = builder.build().toString();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Preferences prefs = service.prefs;
        MeasurementService.checkPresent(prefs);
        // The timestamp written next is the one read by hasStoredUri and isStoredUriExpired.
        prefs.pendingUri.set(url);
        service.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        prefs.pendingUriTimestamp.set(currentTimeMillis);
    }

    public void logAnalyticsEvent(String appId, String eventName, Bundle bundle) {
        switch (tag) {
            // Tag 11 expects an EventLogger. An empty appId logs an "_err" event under origin
            // "auto" stamped with the current time, while a non-empty appId throws.
            case 11:
                boolean isEmpty = TextUtils.isEmpty(appId);
                EventLogger eventLogger = (EventLogger) value;
                if (isEmpty) {
                    ((MeasurementService) eventLogger.service).clock.getClass();
                    eventLogger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
                    return;
                }
                eventLogger.getClass();
                throw new IllegalStateException("Unexpected call on client side");
            // Other tags expect a ServiceHost. An empty appId only logs an error when the service
            // exists, and any other appId is posted to the host's scheduler as a LogEventTask that
            // carries this wrapper.
            default:
                if (TextUtils.isEmpty(appId)) {
                    MeasurementService service = ((ServiceHost) value).service;
                    if (service != null) {
                        Logger logger = service.logger;
                        MeasurementService.checkInitialized(logger);
                        logger.error.logWithArg(eventName, "AppId not known when logging event");
                        return;
                    }
                    return;
                }
                ((ServiceHost) value).getScheduler().post(new LogEventTask(this, appId, eventName, bundle));
        }
    }

    public void handleLmdOverlayEvent(jt event) {
        // A non-empty token from the event is stored unless the FlagStore flag reads true. The
        // event code then selects what happens next.
        OverlayBridge bridge = (OverlayBridge) value;
        bridge.getClass();
        String token = event.b;
        if (!TextUtils.isEmpty(token) && !((Boolean) FlagStore.INSTANCE.reader.read(t7.yb)).booleanValue()) {
            bridge.token = token;
        }
        int code = event.a;
        // Because the token is stored first, an 8157 event that carries a token still ends with
        // token, payload and active all cleared, and nothing is dispatched.
        if (code == 8157) {
            bridge.token = null;
            bridge.payload = null;
            bridge.active = false;
        } else {
            switch (code) {
                case 8152:
                    bridge.dispatch("onLMDOverlayOpened", new HashMap());
                    break;
                case 8153:
                    bridge.dispatch("onLMDOverlayClicked", new HashMap());
                    break;
                case 8155:
                    bridge.dispatch("onLMDOverlayClose", new HashMap());
                    break;
                default:
                    // Codes 8160 to 8162 dispatch a failure event whose "error" entry is the code
                    // as a string; any code not listed is ignored.
                    switch (code) {
                        case 8160:
                        case 8161:
                        case 8162:
                            HashMap hashMap = new HashMap();
                            hashMap.put("error", String.valueOf(event.a));
                            bridge.dispatch("onLMDOverlayFailedToOpen", hashMap);
                            break;
                    }
            }
        }
    }

    /**
     * Returns false when nothing is stored. For example, a timestamp of 1000 ms, a current time of
     * 7000 ms and a configured timeout of 5000 give 6000 elapsed, which returns true.
     */
    public boolean isStoredUriExpired() {
        if (hasStoredUri()) {
            MeasurementService service = (MeasurementService) value;
            service.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Preferences prefs = service.prefs;
            MeasurementService.checkPresent(prefs);
            long elapsed = currentTimeMillis - prefs.pendingUriTimestamp.get();
            Flag timeout = Flags.PENDING_URI_TIMEOUT;
            if (elapsed > service.config.getLong(null, timeout)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasStoredUri() {
        Preferences prefs = ((MeasurementService) value).prefs;
        MeasurementService.checkPresent(prefs);
        // A stored timestamp of zero or less counts as no stored URI.
        return prefs.pendingUriTimestamp.get() > 0;
    }

    @Override
    public void provideDisplay(DisplayCallback callback) {
        // The default display is handed to the callback synchronously.
        callback.onDisplay(((WindowManager) value).getDefaultDisplay());
    }

    @Override
    public String[] getSupportedFeatures() {
        // These are the capabilities advertised to the WebView boundary for this listener.
        return new String[] { "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER" };
    }

    /**
     * Each port is wrapped in a Holder, and the payload is read as a string or ArrayBuffer when
     * MESSAGE_PAYLOAD is supported, or from the raw data otherwise. A JSON body carrying method
     * and data.adSessionId then starts or finishes a session in the listener's registry.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler message, Uri uri, boolean mainFrame,
            InvocationHandler replyProxyHandler) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) Helpers.cast(WebMessageBoundaryInterface.class,
                message);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        Holder[] portWrappers = new Holder[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler portHandler = ports[i];
            Holder port = new Holder(4, false);
            port.value = (WebMessagePortBoundaryInterface) Helpers.cast(WebMessagePortBoundaryInterface.class, portHandler);
            portWrappers[i] = port;
        }
        MessageData messageData = null;
        if (Features.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) Helpers.cast(WebMessagePayloadBoundaryInterface.class,
                    webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            // Payload type 0 is read as a string and type 1 as an ArrayBuffer; any other type
            // leaves messageData null and the message is dropped.
            if (type != 0) {
                if (type == 1) {
                    messageData = new MessageData(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
                }
            } else {
                messageData = new MessageData(webMessagePayloadBoundaryInterface.getAsString());
            }
        } else {
            messageData = new MessageData(webMessageBoundaryInterface.getData());
        }
        if (messageData != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) Helpers.cast(JsReplyProxyBoundaryInterface.class,
                    replyProxyHandler);
            // The reply proxy is fetched or created as a peer of the boundary object before the
            // JSON is handled.
            ReplyProxy replyProxy = (ReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(new ProxyFactory(0, jsReplyProxyBoundaryInterface));
            cq sessionListener = (cq) value;
            int dataType = messageData.type;
            // Only string data is accepted; ArrayBuffer data throws IllegalStateException naming
            // the type found.
            if (dataType != 0) {
                throw new IllegalStateException("Wrong data accessor type detected. "
                        + (dataType != 0 ? dataType != 1 ? "Unknown" : "ArrayBuffer" : "String")
                        + " expected, but got " + "String");
            }
            String json = messageData.text;
            try {
                JSONObject object = new JSONObject(json);
                String method = object.getString("method");
                String sessionId = object.getJSONObject("data").getString("adSessionId");
                boolean isStart = method.equals("startSession");
                SessionRegistry registry = (SessionRegistry) sessionListener.z;
                // startSession registers the id. finishSession calls a() on the tracker for that
                // id and removes it, and unknown ids or other method names are ignored.
                if (isStart) {
                    SessionRegistry.startSession(registry, sessionId);
                    return;
                }
                if (!method.equals("finishSession")) {
                    return;
                }
                HashMap map = (HashMap) registry.sessions;
                Ir tracker = (Ir) map.get(sessionId);
                if (tracker != null) {
                    tracker.a();
                    map.remove(sessionId);
                }
            } catch (JSONException e) {
                // Malformed JSON or missing keys make the JSON calls throw, and the error is
                // logged without being passed on.
                ZA.j("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    @Override
    public String toString() {
        // Tag 18 formats as ContentInfoCompat around the platform object; other tags use the
        // default Object form.
        switch (tag) {
            case 18:
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            default:
                return super.toString();
        }
    }

    public void logMessageWithArgs(int level, String str, List list, boolean primary, boolean secondary) {
        final LogHelper logHelper = (LogHelper) value;
        final LogChannel channel;

        Logger logger = ((MeasurementService) logHelper.service).logger;
        MeasurementService.checkInitialized(logger);
        // Levels map as 1 to verbose, 2 to an error channel, 4 to debug and 5 to a warn channel;
        // level 3 or any other value goes to info.
        int i = (level - 1);
        switch (i) {
            case 0:
                channel = logger.verbose;
                break;

            case 1:
                // For error and warning levels, primary selects the primary channel; otherwise a
                // false secondary selects the secondary channel and a true one selects the plain
                // channel.
                if (primary) {
                    channel = logger.errorPrimary;
                } else if (!secondary) {
                    channel = logger.errorSecondary;
                } else {
                    channel = logger.error;
                }
                break;

            case 2:
            default:
                channel = logger.info;
                break;

            case 3:
                channel = logger.debug;
                break;

            case 4:
                if (primary) {
                    channel = logger.warnPrimary;
                } else if (!secondary) {
                    channel = logger.warnSecondary;
                } else {
                    channel = logger.warn;
                }
                break;
        }

        // One to three list items use the matching argument form with str as the message. An empty
        // list or one with more than three items, for example four, logs str alone and drops the
        // items.
        final int size = list.size();
        if (size == 1) {
            channel.logWithArg(list.get(0), str);
        } else if (size != 2) {
            if (size != 3) {
                channel.log(str);
            } else {
                channel.logWithThreeArgs(str, list.get(0), list.get(1), list.get(2));
            }
        } else {
            channel.logWithTwoArgs(list.get(0), list.get(1), str);
        }
    }

    public TaggedWrapper(int tag, boolean flag) {
        this.tag = tag;
    }

    /**
     * Only a string of exactly one character is mapped; null, empty or longer text gives
     * UNINITIALIZED. The result carries tag 9 with the StateCode as its value.
     */
    public static TaggedWrapper forSingleChar(String text) {
        String candidate = text;
        StateCode stateCode = (!TextUtils.isEmpty(candidate) && text.length() <= 1) ? StateCodes.fromChar(text.charAt(0)) : StateCode.UNINITIALIZED;
        return new TaggedWrapper(9, stateCode);
    }

    public TaggedWrapper(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * Tag 18 is the form toString recognizes; getClass throws NullPointerException for a null
     * argument.
     */
    public TaggedWrapper(ContentInfo contentInfo) {
        this.tag = 18;
        contentInfo.getClass();
        value = (ContentInfo) contentInfo;
    }

    /**
     * Tags 10, 11 and 12 bind the logging helpers, and each constructor's getClass call throws
     * NullPointerException on a null argument.
     */
    public TaggedWrapper(LogHelper logHelper) {
        this.tag = 10;
        logHelper.getClass();
        value = logHelper;
    }

    public TaggedWrapper(EventLogger eventLogger) {
        this.tag = 11;
        eventLogger.getClass();
        value = eventLogger;
    }

    public TaggedWrapper(ServiceHost serviceHost) {
        this.tag = 12;
        serviceHost.getClass();
        value = serviceHost;
    }

    public TaggedWrapper(int tag) {
        this.tag = tag;
        // Tag 17 gets a 10-byte buffer sized for one ID3 header, 22 a ConcurrentHashMap and 29 an
        // ArrayDeque; any other tag gets an empty IntList.
        switch (tag) {
            case 17:
                value = new ParsableBytes(10);
                break;
            case 22:
                value = new ConcurrentHashMap();
                new AtomicInteger(0);
                break;
            case 29:
                value = new ArrayDeque();
                break;
            default:
                value = new IntList(0);
        }
    }
}
