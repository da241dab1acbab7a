package app.download;

import adrequest.AdLoadError;

import adstore.AdHolder;

import interstitial.AdCallback;
import interstitial.LoadedAd;

/**
 * Holds the latest loaded ad in AdHolder; a failure clears it so no stale ad remains.
 */
public final class ImageCacheCallback extends AdCallback {
	@Override
	public final void onFailedToLoad(AdLoadError loadAdError) {
		AdHolder.loadedAd = null;
	}

	@Override
	public final void onLoaded(Object ad) {
		AdHolder.loadedAd = (LoadedAd) ad;
	}
}
