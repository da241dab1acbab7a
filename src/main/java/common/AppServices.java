package common;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** App-wide services; the executor runs background work off the UI thread; the loaded interstitial ad. */
public final class AppServices {
    public static InterstitialAd interstitialAd;
    private static final AppServices instance = new AppServices();
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static AppServices getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
