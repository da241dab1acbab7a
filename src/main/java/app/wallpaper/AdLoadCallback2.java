package app.wallpaper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

public final class AdLoadCallback2 extends RewardedInterstitialAdLoadCallback {
    public final int kind;
    public final AppCompatActivity target;

    public AdLoadCallback2(AppCompatActivity param, int index) {
        this.kind = index;
        this.target = param;
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd value) {
        switch (kind) {
            case 0:
                RewardedInterstitialAd rewardedAd = (RewardedInterstitialAd)value;
                ((ImageActivity)target).rewardedAd = rewardedAd;
                AdCallbackAdapter adapter = new AdCallbackAdapter(0, this);
                rewardedAd.setFullScreenContentCallback(adapter);
                break;
            default:
                RewardedInterstitialAd rewardedAd_1 = (RewardedInterstitialAd)value;
                ((VideoActivity)target).rewardedInterstitialAd = rewardedAd_1;
                AdCallbackAdapter adapter_1 = new AdCallbackAdapter(3, this);
                rewardedAd_1.setFullScreenContentCallback(adapter_1);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int kind = this.kind;
    }
}
