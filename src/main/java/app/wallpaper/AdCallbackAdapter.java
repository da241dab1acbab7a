package app.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.uc;
import com.google.android.gms.internal.ads.va;
import com.google.android.gms.internal.ads.zc;

import ads.ContentCallback;
import ads.LoadRequest;
import checks.ThreadChecks;
import logging.AdLog;
import mediation.InterstitialListener;
import requests.RequestBuilder;

import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

// The kind selects which screen or mediation listener the callbacks are for.
public final class AdCallbackAdapter extends ContentCallback {
    public final int kind;
    public final Object target;

    public AdCallbackAdapter(int index, Object param) {
        this.kind = index;
        this.target = param;
    }

    public AdCallbackAdapter(AbstractAdViewAdapter abstractAdViewAdapter, InterstitialListener listener) {
        super();

        kind = 4;
        target = listener;
    }

    private void notifyAdOpened(kq mediationListener) {
        Object target = mediationListener.z;

        ThreadChecks.ensureMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdOpened.");

        try {
            ((va)target).a();
        } catch (RemoteException e) {
            String errorMessage = "#007 Could not call remote method.";
            AdLog.error(errorMessage, e);
        }
    }

    private void notifyAdClosed(kq mediationListener) {
        Object target = mediationListener.z;

        ThreadChecks.ensureMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdClosed.");

        try {
            ((va)target).b();
        } catch (RemoteException e) {
            String errorMessage = "#007 Could not call remote method.";
            AdLog.error(errorMessage, e);
        }
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            case 0:
                AdLoadCallback2 adLoadCallback = (AdLoadCallback2)this.target;
                ImageActivity activity = (ImageActivity)adLoadCallback.target;

                if (!activity.adLoaded) {
                    if (!activity.isFinishing()) {
                        Context context = (ImageActivity)adLoadCallback.target;

                        new AlertDialog.Builder(context)
                                .setIcon(2131230979)
                                .setTitle(2131951779)
                                .setMessage(context.getString(2131951970))
                                .setNegativeButton(2131951669, null)
                                .setPositiveButton(context.getString(2131951656), new ActionDialogListener(1, this))
                                .create().show();
                    }
                } else
                    activity.showImageOptions();

                break;

            case 1:
                ImageActivity activity_1 = (ImageActivity)this.target;
                activity_1.interstitialAd = null;

                if (!activity_1.permissionGranted) {
                    RequestBuilder builder = new RequestBuilder(15);

                    LoadRequest request = new LoadRequest(builder);

                    uc.a(activity_1, activity_1.appConfig.getVideoId(), request, new AdLoadCallback(activity_1, 0));

                    if (!activity_1.isFinishing()) {
                        new AlertDialog.Builder(activity_1)
                                .setIcon(2131230979)
                                .setTitle(activity_1.getString(2131951716))
                                .setMessage(2131951970)
                                .setNegativeButton(2131951669, null)
                                .setPositiveButton(activity_1.getString(2131951655), new ActionDialogListener(2, this))
                                .create().show();
                    }
                } else
                    activity_1.saveImage();
                break;

            case 2:
                Log.e("mRewardedAd", "Ad was dismissed.");

                VideoActivity videoActivity = (VideoActivity)this.target;
                if (!videoActivity.downloadPending) {

                    if (!videoActivity.isFinishing()) {
                        new AlertDialog.Builder(videoActivity)
                                .setIcon(2131230979)
                                .setTitle("Download failed!")
                                .setMessage("To download the live wallpaper you must watch the full video")
                                .setNegativeButton(2131951669, null)
                                .setPositiveButton("Download", new ActionDialogListener(3, this))
                                .create().show();
                    }

                    videoActivity.loadRewardedAd();
                }

                videoActivity.rewardedAd = null;
                break;

            case 3:
                AdLoadCallback2 adLoadCallback_1 = (AdLoadCallback2)this.target;
                VideoActivity videoActivity_1 = (VideoActivity)adLoadCallback_1.target;

                if (!videoActivity_1.downloadPending) {
                    if (!((VideoActivity)adLoadCallback_1.target).isFinishing()) {
                        videoActivity = (VideoActivity)adLoadCallback_1.target;
                        new AlertDialog.Builder(videoActivity)
                                .setIcon(2131230979)
                                .setTitle(videoActivity.getString(2131951716))
                                .setMessage(videoActivity.getString(2131951970))
                                .setNegativeButton(2131951669, null)
                                .setPositiveButton(videoActivity.getString(2131951655), new ActionDialogListener(4, this))
                                .create().show();
                    }

                    videoActivity_1 = (VideoActivity)adLoadCallback_1.target;
                    AppConfig appConfig = videoActivity_1.appConfig;
                    if (appConfig != null && !appConfig.getRewardedInterstitialAd().isEmpty()) {

                        String rewardedInterstitialAd = videoActivity_1.appConfig.getRewardedInterstitialAd();

                        RequestBuilder requestBuilder = new RequestBuilder(15);

                        zc.a(videoActivity_1, rewardedInterstitialAd, new LoadRequest(requestBuilder), new AdLoadCallback2(videoActivity_1, 1));
                    }
                } else
                    videoActivity_1.prepareLocalVideo();

                break;

            default:
                notifyAdClosed((kq)this.target);
        }
    }

    @Override
    public void onAdFailedToShow() {
        switch (kind) {
            case 2:
                Log.e("mRewardedAd", "Ad failed to show.");
                break;

            case 1:
                ((ImageActivity)this.target).interstitialAd = null;
                break;

            case 0:
                break;
        }
    }

    @Override
    public final void onAdShown() {
        switch (kind) {
            case 3:
                break;

            case 2:
                Log.e("mRewardedAd", "Ad was shown.");
                break;

            case 1:
                break;

            case 0:
                break;

            default:
                notifyAdOpened((kq)this.target);
        }
    }
}
