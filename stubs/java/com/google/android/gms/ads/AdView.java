// Stand-in for the Google Mobile Ads SDK, which is not served by Maven: no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** A banner that never fills: loadAd reports "no fill" (code 3) to its AdListener on the main thread. */
public final class AdView extends ViewGroup {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(
                    new LoadAdError(3, "No fill.")));
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
