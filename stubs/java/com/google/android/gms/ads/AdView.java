// Stand-in for the Google Mobile Ads SDK, which is not served by Maven: no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

/** A banner that never fills: nothing is loaded, nothing is shown. */
public final class AdView extends ViewGroup {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    /** No ad is ever shown, so the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
