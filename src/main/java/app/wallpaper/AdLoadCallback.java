package app.wallpaper;

import android.util.Log;

import com.google.android.gms.internal.ads.uc;

import adload.AdCallback;
import ads.AdLoadError;
import base.BaseActivity;
import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

public final class AdLoadCallback extends AdCallback {
    public final int kind;
    public final BaseActivity activity;

    public AdLoadCallback(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        activity = baseActivity;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError adError) {
        switch (kind) {
            case 0:
                ((ImageActivity) activity).interstitialAd = null;
                return;
            default:
                Log.e("onAdFailedToLoad", (String) adError.message);
                ((VideoActivity) activity).rewardedAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        switch (kind) {
            case 0:
                uc interstitial = (uc) obj;
                ImageActivity imageActivity = (ImageActivity) activity;
                imageActivity.interstitialAd = interstitial;
                if (interstitial != null) {
                    interstitial.c.y = new PaidEventListener(1, imageActivity);
                    return;
                }
                return;
            default:
                uc rewarded = (uc) obj;
                ((VideoActivity) activity).rewardedAd = rewarded;
                Log.e("onAdLoaded", "Ad was loaded.");
                return;
        }
    }
}
