/*
 * Dispatcher is one adapter class behind many unrelated callback and loader interfaces. The
 * constructor records a kind code and a single untyped target object, and each interface method
 * casts that target to the type it needs. An instance can therefore only serve the methods that
 * match the target it was built with; any other call fails its cast. The methods group into
 * reading an InputStream target, copying a stream to a file with a pooled buffer, building model
 * loaders by kind, forwarding menu, insets, fragment-result and media-preparation events, and
 * sending a one-way binder request.
 */
package imageloader;

import app.adcallback.AdLoadCallback;

import app.adconfig.AdSettings;

import app.adexec.AdExecutors;

import app.adresult.AdResult;

import app.ads.AdRequest;

import app.binder.BaseProxy;

import app.client.ApiClient;
import app.client.ParcelableRequest;

import app.codec.EncodeOptions;
import app.codec.Encoder;

import app.engine.EntryMap;

import app.header.ByteReader;
import app.header.EndOfDataException;

import app.http.HttpCallback;

import app.insets.InsetsTracker;

import app.loader.AssetLoaderFactory;
import app.loader.AssetUriLoader;
import app.loader.LoaderCache;
import app.loader.LoaderFactory;
import app.loader.ModelLoader;
import app.loader.MultiLoaderFactory;
import app.loader.ResourceUriLoader;
import app.loader.UriFetcherFactory;

import app.media.ContinueLoadingCallback;
import app.media.LoadableSource;
import app.media.TrackGroup;
import app.media.TrackGroups;

import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.menu.SubMenuModel;

import app.parcel.ParcelCodec;

import app.playback.CompositePeriod;
import app.playback.SampleWrapper;

import app.pool.BytePool;

import app.remote.RemoteInvocation;

import app.result.ResultCallback;
import app.result.ResultData;

import app.runnables.TaskRunnable;

import app.service.ServiceClient;
import app.service.ServiceProxy;

import app.tasks.CompletionListener;
import app.tasks.PendingTask;
import app.tasks.TaskSource;

import app.uriloader.DelegatingLoader;

import app.view.InsetsListener;
import app.view.ViewInsets;

import app.widget.MenuPresenter;
import app.widget.WidgetCallback;
import app.widget.WidgetHost;
import app.widget.WidgetListener;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.E_2;

import com.bumptech.glide.manager.m_2;
import com.google.android.gms.internal.ads.Db;
import com.google.android.gms.internal.ads.Jc;
import com.google.android.gms.internal.ads.L4_2;
import com.google.android.gms.internal.ads.QB;
import com.google.android.gms.internal.ads.R7;
import com.google.android.gms.internal.ads.Xv;
import com.google.android.gms.internal.ads.o7;
import com.google.android.gms.internal.ads.oi;
import com.google.android.gms.internal.ads.t7;
import com.google.android.gms.internal.ads.tw;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public final class Dispatcher implements LoaderFactory,
        AssetLoaderFactory, Encoder, UriFetcherFactory,
        Xv, ResultCallback, HttpCallback, m_2, ByteReader, com.bumptech.glide.load.data.g_2,
        WidgetCallback, WidgetHost, CompletionListener, InsetsListener, MenuCallback,
        WidgetListener, ContinueLoadingCallback, RemoteInvocation {
    /**
     * Kind 29 leaves target null. Kind 9 wraps a nested Dispatcher(3), which itself takes the
     * default branch and gets its own LoaderCache(3, 500L). Every other kind gets a LoaderCache(3,
     * 500L) directly.
     */
    public Dispatcher(int i) {
        this.kind = i;
        switch (i) {
            case 29:
                return;

            default:
                this.target = new LoaderCache(3, 500L);
                return;

            case 9:
                this.target = new Dispatcher(3);
                return;
        }
    }

    public Dispatcher(EntryMap fetchers) {
        this.kind = 12;
        // The entries are copied into a new HashMap before being wrapped, so later changes to
        // fetchers.entries do not show up in this instance's map.
        this.target = Collections.unmodifiableMap(new HashMap(fetchers.entries));
    }

    /** Runs the load on the background executor when both flags allow it, otherwise loads directly. */
    public static void load(Context context, AdRequest request, AdLoadCallback callback) {
        t7.a(context);
        if ((Boolean) R7.j.p()) {
            o7 flag = t7.ib;
            if ((Boolean) AdSettings.instance.flags.readFlag(flag)) {
                // Returning here stops the direct Db load from also running, so each call starts
                // exactly one load: on the background executor or on the calling thread.
                AdExecutors.background.execute(new TaskRunnable(context, request, callback, 24));
                return;
            }
        }
        new Db(0, context, request.details).m(callback);
    }

    @Override
    public ModelLoader build(MultiLoaderFactory factory) {
        // Kind 2 passes this instance as the loader's fetcher factory, so its fetchers come from
        // createFetcher below. Any other kind except 5 expects target to be another Dispatcher, as
        // the kind 9 constructor sets up.
        switch (kind) {
            case 2:
                return new AssetUriLoader(0, (AssetManager) target, this);
            case 5:
                return new ResourceUriLoader(this);
            default:
                return new DelegatingLoader((Dispatcher) target);
        }
    }

    @Override // Xv
    public void B(Throwable throwable) {
        // The failure is reported by holding the target's monitor and handing n1 a tw built from
        // the throwable's message. That message may be null.
        QB target = (oi) this.target;
        String message = throwable.getMessage();
        synchronized (target) {
            target.n1(new tw(message, 6));
        }
    }

    @Override // ByteReader
    public final long skip(long byteCount) throws IOException {
        // A negative count skips nothing and returns 0, so callers never see a negative result.
        if (byteCount < 0) {
            return 0;
        }
        long remaining = byteCount;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) this.target;
            // InputStream.skip may return 0 without being at the end. In that case one byte is
            // read by hand, which both guarantees progress and detects the real end. For example,
            // with byteCount 10, a skip returning 0 and a read returning a byte, remaining drops
            // to 9.
            long skip = inputStream.skip(remaining);
            if (skip > 0) {
                remaining -= skip;
            } else if (inputStream.read() == -1) {
                break;
            } else {
                remaining--;
            }
        }
        // The result is the number of bytes actually passed over, which is less than byteCount
        // only when the stream ended first.
        return byteCount - remaining;
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Closing a submenu first closes its whole root menu with false, then forwards the
        // original menu to the presenter's callback, if one is set.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parent.getRoot().close(false);
        }
        MenuCallback callback = ((MenuPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void c() {

    }

    @Override // ByteReader
    public short readUnsignedByte() throws IOException {
        // The result is 0 to 255, widened to short. The stream's -1 end marker becomes
        // EndOfDataException, so it is never mistaken for data.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfDataException();
    }

    @Override
    public void onContinueLoadingRequested(LoadableSource source) {
        SampleWrapper wrapper = (SampleWrapper) source;
        CompositePeriod period = (CompositePeriod) this.target;
        // The listener is handed the composite period itself rather than the individual source
        // that asked to continue.
        period.callback.onLoadRequested(period);
    }

    @Override // ByteReader
    public int readUnsignedShort() throws IOException {
        // Big-endian: Java evaluates operands left to right, so the first byte read is the high
        // byte. Bytes 0x01 then 0x02 give 258.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    @Override
    public ViewInsets onApplyInsets(View v, ViewInsets insets) {
        InsetsTracker tracker = (InsetsTracker) this.target;
        // Only the left, top and right values are copied before refresh. The insets are returned
        // unchanged to the caller.
        tracker.left = insets.left();
        tracker.top = insets.top();
        tracker.right = insets.right();
        tracker.refresh();
        return insets;
    }

    @Override
    public com.bumptech.glide.load.data.e createFetcher(AssetManager assets, String assetPath) {
        return new com.bumptech.glide.load.data.k_2(assets, assetPath, 1);
    }

    @Override
    public void onResult(Object obj) {
        ResultData result = (ResultData) obj;
        E_2 fragmentManager = (E_2) this.target;
        // Pending requests are taken oldest first from the front of C. An empty queue means
        // nothing was started, and the result is dropped with a warning.
        androidx.fragment.app.B_2 poll = (androidx.fragment.app.B_2) fragmentManager.C.pollFirst();
        if (poll == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        Jc store = fragmentManager.c;
        String str = poll.y;
        // The polled entry's y string is the lookup key. If no fragment matches, the result is
        // logged and discarded rather than delivered.
        androidx.fragment.app.p_2 fragment = store.j(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            return;
        }
        fragment.p(poll.z, result.resultCode, result.data);
    }

    @Override
    public Object k() {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    @Override // ByteReader
    public int readBytes(int length, byte[] buffer) throws IOException {
        int total = 0;
        int read = 0;
        // The loop keeps reading until length bytes are in buffer or the stream ends. Each read
        // fills the space after what is already there.
        while (total < length && (read = ((InputStream) this.target).read(buffer, total, length - total)) != -1) {
            total += read;
        }
        // A short stream yields a partial count: asking for 8 bytes when 5 remain returns 5. A
        // length of 0 returns 0 without reading. The exception is thrown only when the stream was
        // already at its end and nothing was read.
        if (total != 0 || read != -1) {
            return total;
        }
        throw new EndOfDataException();
    }

    @Override // RemoteInvocation
    public void invoke(Object obj, Object obj2) {
        try {
            ApiClient client = (ServiceClient) obj;
            TaskSource taskSource = (TaskSource) obj2;
            BaseProxy proxy = (ServiceProxy) client.getService();
            Parcel obtain = Parcel.obtain();
            // The parcel layout is the interface token, then an int flag of 1 or 0 saying whether
            // a request follows, then the request itself when present.
            obtain.writeInterfaceToken(proxy.descriptor);
            int codecVersion = ParcelCodec.version;
            ParcelableRequest request = (ParcelableRequest) this.target;
            if (request == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                request.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1 is sent with flag 1 (IBinder.FLAG_ONEWAY) and no reply
                // parcel. The finally block recycles the parcel even if transact throws.
                proxy.remote.transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
            // The task is completed with null only after the transaction call returns.
            taskSource.setResult(null);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through rethrowUnchecked rather than
            // being wrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public com.bumptech.glide.load.data.e openFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.n_2(1, uri, (ContentResolver) this.target);
    }

    @Override // Xv
    public void o(Object obj) {
        QB target = (oi) this.target;
        AdResult result = (AdResult) obj;
        synchronized (target) {
            target.n1(new L4_2(15, result));
        }
    }


    @Override // Encoder
    public boolean encode(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        BytePool pool = (BytePool) target;
        // The 64 KB buffer is borrowed from the pool and returned in the finally block on every
        // path.
        byte[] buffer = (byte[]) pool.obtain(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a close failure count as a failed encode. The second
            // close in finally then only covers the paths where an exception came first. The input
            // stream is left open for the caller.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            pool.release(buffer);
        }
        return success;
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        MenuPresenter presenter = (MenuPresenter) this.target;
        // Returns false without recording anything when the menu is the presenter's own root menu.
        // Any other menu is treated as a SubMenuModel, and its item id is stored before
        // forwarding.
        if (menu == presenter.menu) {
            return false;
        }
        presenter.openSubMenuId = ((SubMenuModel) menu).item.id;
        MenuCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public void onComplete(PendingTask task) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public String toString() {
        // Only kind 13 adds its target to the default description.
        switch (kind) {
            case 13:
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append((com.bumptech.glide.manager.p_2) target);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public void flushPendingTransactions() {
        ((androidx.fragment.app.r_2) this.target).D.M();
    }

    public void buildCombinedBundle() {
        CompositePeriod period = (CompositePeriod) this.target;
        // Each call marks one more part of the period as prepared. Only the call that brings the
        // count to zero or below merges the track groups and notifies the callback, so onPrepared
        // fires once for the group of parts.
        int remaining = period.pendingPrepareCount - 1;
        period.pendingPrepareCount = remaining;
        if (remaining <= 0) {
            SampleWrapper[] wrappers = period.wrappers;
            int length = wrappers.length;
            int index = 0;
            int totalGroups = 0;
            // The first pass only totals the group counts, to size the combined array exactly.
            while (index < length) {
                SampleWrapper wrapper = wrappers[index];
                wrapper.assertPrepared();
                index++;
                totalGroups += wrapper.trackGroups.length;
            }
            TrackGroup[] groups = new TrackGroup[totalGroups];
            SampleWrapper[] allWrappers = period.wrappers;
            int wrapperCount = allWrappers.length;
            int position = 0;
            // The second pass copies groups in wrapper order. With wrappers holding 2 and 3
            // groups, slots 0 to 1 come from the first and slots 2 to 4 from the second.
            for (int w = 0; w < wrapperCount; w++) {
                SampleWrapper wrapper = allWrappers[w];
                wrapper.assertPrepared();
                int groupCount = wrapper.trackGroups.length;
                for (int g = 0; g < groupCount; g++) {
                    wrapper.assertPrepared();
                    groups[position] = wrapper.trackGroups.groupAt(g);
                    position++;
                }
            }
            period.trackGroups = new TrackGroups(groups);
            period.callback.onPrepared(period);
        }
    }

    /**
     * Generic erasure removes the cast to T, and T is inferred as RuntimeException at the call
     * site. The original throwable is thrown as-is without a checked declaration. The method never
     * returns; its return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
