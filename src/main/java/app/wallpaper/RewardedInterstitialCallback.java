/*
 * Load callback for a rewarded interstitial. Kind 0 stores the ad in ImageActivity, and any other
 * kind stores it in VideoActivity. The ad then gets an AdCallbackAdapter with code 0 or 3 and this
 * callback. A failed load changes nothing.
 */
package app.wallpaper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

public final class RewardedInterstitialCallback extends RewardedInterstitialAdLoadCallback {
    public final int kind;
    public final AppCompatActivity target;

    public RewardedInterstitialCallback(AppCompatActivity param, int index) {
        this.kind = index;
        this.target = param;
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd value) {
        switch (kind) {
            case 0:
                ((ImageActivity)target).rewardedInterstitialAd = value;
                // Attached right at load, so the full-screen callback is in place before any show.
                value.setFullScreenContentCallback(new AdCallbackAdapter(0, this));
                break;
            default:
                ((VideoActivity)target).rewardedInterstitialAd = value;
                value.setFullScreenContentCallback(new AdCallbackAdapter(3, this));
        }
    }

    /**
     * Empty: the activity's ad field keeps whatever it held before.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
