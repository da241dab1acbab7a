/*
 * Handles the OK button of the info dialog shown before an ad. It dismisses the dialog, then on
 * the image screen (kind 0) or the video screen (every other kind) shows the rewarded ad or the
 * rewarded interstitial, picked by the rewarded flag. When the needed ad is not loaded it falls
 * back to the action the ad would unlock, except on the image rewarded path, where nothing more
 * happens.
 */
package app.wallpaper;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import common.AppServices;

import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

public final class AdDialogClickListener
        implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;
    /**
     * True selects the rewarded ad, false the rewarded interstitial.
     */
    public final boolean rewarded;

    public AdDialogClickListener(AppCompatActivity activity, boolean rewarded, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.rewarded = rewarded;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Placed first but still only reached for kinds other than 0, since Java matches case
            // 0 before default.
            default: {
                VideoActivity videoActivity = (VideoActivity) this.activity;
                videoActivity.rewardDialog.dismiss();
                boolean rewarded = this.rewarded;
                if (rewarded) {
                    videoActivity.showRewardedAd();
                    break;
                }
                // Without a loaded rewarded interstitial the video is prepared with no ad.
                RewardedInterstitialAd rewardedInterstitialAd = videoActivity.rewardedInterstitialAd;
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.show(videoActivity, new VideoRewardListener(videoActivity, 1));
                } else {
                    videoActivity.prepareLocalVideo();
                }
                break;
            }
            case 0: {
                ImageActivity imageActivity = (ImageActivity) this.activity;
                imageActivity.infoDialog.dismiss();
                boolean rewarded = this.rewarded;
                if (rewarded) {
                    // The rewarded ad is shown only with a non-empty video id and a loaded ad;
                    // otherwise the click just closes the dialog.
                    AppConfig appConfig = imageActivity.appConfig;
                    if (appConfig != null && !appConfig.getVideoId().isEmpty()) {
                        RewardedAd rewardedVideoAd = imageActivity.rewardedAd;
                        if (rewardedVideoAd != null) {
                            rewardedVideoAd.show(imageActivity, new ImageRewardListener(imageActivity, 1));
                        }
                    }
                } else {
                    // Same fallback as ActionDialogListener kind 1: show options, then the shared
                    // interstitial if present.
                    RewardedInterstitialAd rewardedAd = imageActivity.rewardedInterstitialAd;
                    if (rewardedAd != null) {
                        rewardedAd.show(imageActivity, new ImageRewardListener(imageActivity, 0));
                    } else {
                        imageActivity.showImageOptions();
                        InterstitialAd adsImpl = AppServices.interstitialAd;
                        if (adsImpl != null) {
                            adsImpl.show(imageActivity);
                        }
                    }
                }
            }
        }
    }
}
