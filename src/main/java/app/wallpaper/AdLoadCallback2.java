package app.wallpaper;

import com.google.android.gms.internal.ads.zc;

import adformats.FullScreenAdLoadCallback;
import ads.AdLoadError;
import base.BaseActivity;

import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

public final class AdLoadCallback2 extends FullScreenAdLoadCallback {
    public final int kind;
    public final BaseActivity target;

    public AdLoadCallback2(BaseActivity param, int index) {
        this.kind = index;
        this.target = param;
    }

    @Override
    public final void onAdLoaded(Object value) {
        switch (kind) {
            case 0:
                zc rewardedAd = (zc)value;
                ((ImageActivity)target).rewardedAd = rewardedAd;
                AdCallbackAdapter adapter = new AdCallbackAdapter(0, this);
                rewardedAd.c.y = adapter;
                break;
            default:
                zc rewardedAd_1 = (zc)value;
                ((VideoActivity)target).rewardedInterstitialAd = rewardedAd_1;
                AdCallbackAdapter adapter_1 = new AdCallbackAdapter(3, this);
                rewardedAd_1.c.y = adapter_1;
        }
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        int kind = this.kind;
    }
}
