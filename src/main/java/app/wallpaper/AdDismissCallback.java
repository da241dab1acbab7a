package app.wallpaper;

import J2.m_2;

import beltalix.anime.live.wallpapers.ui.ImageActivity;

public final class AdDismissCallback implements m_2 {
    public final int kind;
    public final ImageActivity activity;

    public AdDismissCallback(ImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void b() {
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
