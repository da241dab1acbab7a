/*
 * Reacts when the user earns a reward in VideoActivity by setting rewardEarned. Kind 0 also logs
 * and requests storage permission at once; any other kind clears rewardedInterstitialAd.
 */
package app.wallpaper;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import beltalix.anime.live.wallpapers.ui.VideoActivity;

public final class VideoRewardListener implements OnUserEarnedRewardListener {
    public final VideoActivity activity;
    public final int kind;

    public VideoRewardListener(VideoActivity videoActivity, int kind) {
        this.kind = kind;
        activity = videoActivity;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        VideoActivity videoActivity = this.activity;
        switch (kind) {
            case 0:
                Log.e("showReward", "The user earned the reward.");
                videoActivity.rewardEarned = true;
                videoActivity.requestStoragePermission();
                return;
            default:
                videoActivity.rewardEarned = true;
                // With this null, later kind-3 clicks in VideoClickListener run prepareLocalVideo
                // directly.
                videoActivity.rewardedInterstitialAd = null;
                return;
        }
    }
}
