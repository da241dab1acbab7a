/*
 * Runs one of several unrelated tasks when called, selected by kind, and returns that task's
 * result, or null for the cache task. Each branch casts payload to the type it expects, so a
 * payload of another type fails with ClassCastException inside call(). Both kind and payload are
 * fixed at construction and never change, so calling the same instance twice repeats the same
 * branch on the same object. IOException from the cache branch propagates out of call().
 */
package app.compat;

import service.ConfigSource;
import service.LocalStore;
import service.RemoteService;
import service.ServiceChecks;
import service.ServiceEvent;

import links.LinkHandler;
import links.LinkPolicy;

import android.net.Uri;

import com.google.android.gms.internal.ads.G4_2;
import com.google.android.gms.internal.ads.H4_2;
import com.google.android.gms.internal.measurement.K1_2;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** Callable whose work is chosen by {@code kind}; {@code payload} is its input. */
public final class DispatchCallable implements Callable<Object> {

  public final int kind;
  public final Object payload;

  public DispatchCallable(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public Object call() throws IOException {
    switch (kind) {
        case 0: // wraps the reply proxy in a holder
      { ReplyProxyHolder holder = new ReplyProxyHolder();
        holder.proxy = (JsReplyProxyBoundaryInterface) payload;
        return holder; }
        case 1:
      { ConfigSource node = (ConfigSource) payload;
        return new K1_2(node.config); }
        case 2: // only valid on the service side
      { RemoteService remote = (RemoteService) payload;
        // Runs the readiness, initialization and worker-thread checks in that order, then throws
        // IllegalStateException in every case; if a check fails first, its exception is the one
        // that escapes.
        remote.host.ensureReady();
        LocalStore store = remote.host.store;
        ServiceChecks.checkInitialized(store);
        store.assertWorkerThread();
        throw new IllegalStateException("Unexpected call on client side"); }
        case 3:
      { adsupport.AppInfoSource source = (adsupport.AppInfoSource) payload;
        String packageName = source.info.packageName;
        com.bumptech.glide.manager.o_2 input =
            new com.bumptech.glide.manager.o_2(packageName);
        G4_2 wrapped = G4_2.u(source.environment, input);
        return new H4_2(wrapped);
      }
        case 4: // trims the cache and rebuilds its journal when needed
      { disk.JournalCache target = (disk.JournalCache) payload;
        // Holding the cache's own lock makes the trim and any journal rebuild one step against
        // other code locking the same object; with a null journalWriter the branch does nothing
        // and returns null.
        synchronized (target) {
          disk.JournalCache cache = (disk.JournalCache) payload;
          if (cache.journalWriter != null) {
            cache.trimToSize();
            // redundantOpCount is reset only after rebuildJournal returns, so an IOException from
            // the rebuild leaves the count as it was.
            if (((disk.JournalCache) payload).journalRebuildRequired()) {
              ((disk.JournalCache) payload).rebuildJournal();
              ((disk.JournalCache) payload).redundantOpCount = 0;
            }
          }
        }
        return null;
      }
        case 5: // resolves the given URI
      {
        LinkPolicy policy = LinkHandler.POLICY;
        LinkHandler handler = adsupport.AdsRuntime.INSTANCE.linkHandler;
        return LinkHandler.resolve((Uri) payload);
      }
        default:
      { signals.SignalSource signalSource = (signals.SignalSource) payload;
        return signalSource.getViewSignals(); }
    }
  }

  /**
   * Always builds a kind-2 task over the remote service; a null remote fails here with
   * NullPointerException rather than later in call().
   */
  public DispatchCallable(RemoteService remote, ServiceEvent event, String name) {
    kind = 2;
    Objects.requireNonNull(remote);
    this.payload = remote;
  }
}
