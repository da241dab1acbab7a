package app.wallpaper;

import android.view.View;

import com.google.android.gms.internal.ads.uc;
import com.google.android.gms.internal.ads.zc;

import adformats.FullScreenAd;
import base.BaseActivity;
import common.AppServices;

import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

public final class AdDialogClickListener
        implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final boolean rewarded;

    public AdDialogClickListener(BaseActivity activity, boolean rewarded, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.rewarded = rewarded;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                VideoActivity videoActivity = (VideoActivity) this.activity;
                videoActivity.rewardDialog.dismiss();
                boolean rewarded = this.rewarded;
                if (rewarded) {
                    videoActivity.showRewardedAd();
                    break;
                }
                zc rewardedInterstitialAd = videoActivity.rewardedInterstitialAd;
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.b(videoActivity, new VideoRewardListener(videoActivity, 1));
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
                    AppConfig appConfig = imageActivity.appConfig;
                    if (appConfig != null && !appConfig.getVideoId().isEmpty()) {
                        uc rewardedVideoAd = imageActivity.interstitialAd;
                        if (rewardedVideoAd != null) {
                            rewardedVideoAd.b(imageActivity, new AdDismissCallback(imageActivity, 1));
                        }
                    }
                } else {
                    zc rewardedAd = imageActivity.rewardedAd;
                    if (rewardedAd != null) {
                        rewardedAd.b(imageActivity, new AdDismissCallback(imageActivity, 0));
                    } else {
                        imageActivity.showImageOptions();
                        FullScreenAd adsImpl = AppServices.interstitialAd;
                        if (adsImpl != null) {
                            adsImpl.show(imageActivity);
                        }
                    }
                }
            }
        }
    }
}
