/*
 * Completion listener for the ads SDK start-up; the status and kind are ignored.
 */
package app.wallpaper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    public final int kind;

    public AdsInitializationListener(int kind) {
        this.kind = kind;
    }

    /**
     * Empty: the SDK goes on without any check of adapter statuses.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
