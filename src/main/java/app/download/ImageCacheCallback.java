package app.download;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import common.AppServices;

/**
 * Holds the latest loaded ad in AppServices; a failure clears it so no stale ad remains.
 */
public final class ImageCacheCallback extends InterstitialAdLoadCallback {
	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		AppServices.interstitialAd = null;
	}

	@Override
	public final void onAdLoaded(InterstitialAd ad) {
		AppServices.interstitialAd = ad;
	}
}
