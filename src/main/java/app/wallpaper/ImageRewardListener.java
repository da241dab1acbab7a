/*
 * When the user earns a reward, this records it on ImageActivity and drops the ad object. Kind 0
 * stands for the rewarded interstitial and sets wallpaperRewardEarned. Any other kind stands for
 * the rewarded ad and sets downloadRewardEarned.
 */
package app.wallpaper;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import beltalix.anime.live.wallpapers.ui.ImageActivity;

public final class ImageRewardListener implements OnUserEarnedRewardListener {
    public final int kind;
    public final ImageActivity activity;

    public ImageRewardListener(ImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            case 0: {
                ImageActivity imageActivity = this.activity;
                imageActivity.wallpaperRewardEarned = true;
                // Cleared because a full-screen ad object can be shown only once.
                imageActivity.rewardedInterstitialAd = null;
                break;
            }
            default: {
                ImageActivity imageActivity = this.activity;
                imageActivity.downloadRewardEarned = true;
                // Same reason as kind 0: the used rewarded ad is dropped.
                imageActivity.rewardedAd = null;
            }
        }
    }
}
