package app.wallpaper;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import beltalix.anime.live.wallpapers.ui.ImageActivity;

public final class AdDismissCallback implements OnUserEarnedRewardListener {
    public final int kind;
    public final ImageActivity activity;

    public AdDismissCallback(ImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            case 0: {
                ImageActivity imageActivity = this.activity;
                imageActivity.adLoaded = true;
                imageActivity.rewardedAd = null;
                break;
            }
            default: {
                ImageActivity imageActivity = this.activity;
                imageActivity.permissionGranted = true;
                imageActivity.interstitialAd = null;
            }
        }
    }
}
