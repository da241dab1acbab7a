/*
 * Passes two ad events on to a mediation listener. onAdShown and onAdDismissed cast the stored
 * target and pass it to a private helper. Each helper checks for the main UI thread, logs the
 * event and calls a method on the listener's field. If that call throws a RemoteException, the
 * helper logs it and does not rethrow it.
 */
package app.wallpaper;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.va;

import ads.ContentCallback;
import checks.ThreadChecks;
import logging.AdLog;
import mediation.InterstitialListener;

// The library-only part of app/wallpaper/AdCallbackAdapter (kind 4: the AdMob mediation
// adapter's interstitial listener), moved out of the build unchanged.
public final class AdCallbackAdapter extends ContentCallback {
    public final int kind;
    public final Object target;

    public AdCallbackAdapter(AbstractAdViewAdapter abstractAdViewAdapter, InterstitialListener listener) {
        super();

        kind = 4;
        target = listener;
    }

    private void notifyAdOpened(kq mediationListener) {
        Object target = mediationListener.z;

        // The thread check runs before the debug log and the remote call, so it sees every call
        // before the listener's field is used.
        ThreadChecks.ensureMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdOpened.");

        // A RemoteException here is logged under the #007 message and swallowed, so onAdShown
        // still returns normally.
        try {
            ((va)target).a();
        } catch (RemoteException e) {
            String errorMessage = "#007 Could not call remote method.";
            AdLog.error(errorMessage, e);
        }
    }

    private void notifyAdClosed(kq mediationListener) {
        Object target = mediationListener.z;

        ThreadChecks.ensureMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdClosed.");

        // Same sequence as notifyAdOpened, but it calls b() on the field instead of a().
        try {
            ((va)target).b();
        } catch (RemoteException e) {
            String errorMessage = "#007 Could not call remote method.";
            AdLog.error(errorMessage, e);
        }
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            default:
                // The switch has only a default branch, so every kind value comes here, and the
                // stored target must be a kq at runtime for this cast to pass.
                notifyAdClosed((kq)this.target);
        }
    }

    @Override
    public final void onAdShown() {
        switch (kind) {
            default:
                notifyAdOpened((kq)this.target);
        }
    }
}
