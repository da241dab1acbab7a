/*
 * Receives the result of a rewarded ad load and stores the loaded ad, or null on failure, on the
 * activity that asked for it. The kind value decides which activity type the stored activity is
 * cast to: 0 means ImageActivity and any other value means VideoActivity. Only the image case
 * attaches a full-screen content callback to the loaded ad.
 */
package app.wallpaper;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

public final class AdLoadCallback extends RewardedAdLoadCallback {
    /**
     * Must match the activity's real type: 0 needs an ImageActivity and any other value a
     * VideoActivity, or the casts below throw ClassCastException.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public AdLoadCallback(AppCompatActivity baseActivity, int kind) {
        this.kind = kind;
        activity = baseActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (kind) {
            case 0:
                ((ImageActivity) activity).rewardedAd = null;
                return;
            default:
                Log.e("onAdFailedToLoad", adError.getMessage());
                ((VideoActivity) activity).rewardedAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        switch (kind) {
            case 0:
                ImageActivity imageActivity = (ImageActivity) activity;
                imageActivity.rewardedAd = rewardedAd;
                if (rewardedAd != null) {
                    // Full-screen events of the ad go to an AdCallbackAdapter of kind 1 bound to
                    // this image activity.
                    rewardedAd.setFullScreenContentCallback(new AdCallbackAdapter(1, imageActivity));
                    return;
                }
                return;
            default:
                ((VideoActivity) activity).rewardedAd = rewardedAd;
                Log.e("onAdLoaded", "Ad was loaded.");
                return;
        }
    }
}
