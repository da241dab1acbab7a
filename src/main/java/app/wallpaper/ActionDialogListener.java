/*
 * Handles clicks on dialog buttons: the kind fixed at construction picks the action, and target is
 * cast to the object that action needs. Kind 0 turns the chosen list item into wallpaper flags,
 * shows a progress dialog and starts a download task for the current image. Kinds 1 and 2 retry a
 * rewarded ad on the image screen after an ad closed without reward, and kind 3 and above retry on
 * the video screen. The target must have the exact wrapping that its kind unwraps, or a
 * ClassCastException is thrown.
 */
package app.wallpaper;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import common.AppServices;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;
public final class ActionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionDialogListener(int index, Object param) {
        this.kind = index;
        this.target = param;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ImageActivity activity = (ImageActivity)target;

                int action;

                // Item 0 sets the home screen only, item 1 the lock screen only, and any other
                // index sets both; for example which = 2 gives FLAG_SYSTEM | FLAG_LOCK.
                if (which != 0) {
                    if (which != 1) {
                        action = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                    } else {
                        action = WallpaperManager.FLAG_LOCK;
                    }
                } else {
                    action = WallpaperManager.FLAG_SYSTEM;
                }

                // The progress dialog is shown only while the activity is alive; it is created
                // once and then reused on later clicks.
                if (!activity.isFinishing()) {
                    String message = activity.getString(R.string.in_progress);

                    if (activity.progressDialog == null)
                        activity.progressDialog = new ProgressDialog(activity);

                    activity.progressDialog.setMessage(message);
                    activity.progressDialog.show();
                }

                // The download starts whether or not the progress dialog could be shown.
                WallpaperDownloadTask task = new WallpaperDownloadTask(activity, action);

                String[] urls = new String[] {activity.image.getImage()};

                task.execute(urls);
                break;

            case 1:
                // Unwraps the chain built by AdCallbackAdapter kind 0: adapter, then
                // RewardedInterstitialCallback, then the ImageActivity.
                ImageActivity activity_1 = (ImageActivity)((RewardedInterstitialCallback) ((AdCallbackAdapter) target).target).target;

                RewardedInterstitialAd rewardedAd = activity_1.rewardedInterstitialAd;
                if (rewardedAd != null)
                    rewardedAd.show(activity_1, new ImageRewardListener(activity_1, 0));
                else {
                    // With no rewarded interstitial loaded, the options are shown straight away
                    // and the shared interstitial is shown if one exists.
                    activity_1.showImageOptions();

                    InterstitialAd adsImpl = AppServices.interstitialAd;
                    if (adsImpl != null)
                        adsImpl.show(activity_1);
                }
                break;

            case 2:

                AdCallbackAdapter adapter = (AdCallbackAdapter)target;

                ImageActivity activity_2 = (ImageActivity)adapter.target;

                AppConfig appConfig = activity_2.appConfig;
                // Needs a non-empty video ad id and a loaded rewarded ad; otherwise the click does
                // nothing.
                if (appConfig != null && !appConfig.getVideoId().isEmpty()) {
                    RewardedAd rewardedVideoAd = activity_2.rewardedAd;
                    if (rewardedVideoAd != null)
                        rewardedVideoAd.show(activity_2, new ImageRewardListener(activity_2, 1));
                }
                break;

            // Built by AdCallbackAdapter kind 2, whose target is the VideoActivity itself.
            case 3:
                ((VideoActivity)((AdCallbackAdapter)target).target).showRewardedAd();

                break;

            // Covers kind 4 and above, built by AdCallbackAdapter kind 3, where the VideoActivity
            // sits two wrappers deep.
            default:
                ((VideoActivity)((RewardedInterstitialCallback)((AdCallbackAdapter)target).target).target).showRewardedAd();
        }
    }
}
