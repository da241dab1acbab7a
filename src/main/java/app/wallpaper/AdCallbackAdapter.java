/*
 * Reacts to full-screen ad events on the image and video screens, with target cast to whatever
 * object that kind expects. When an ad is dismissed it reads the activity's reward flag: if the
 * reward was earned it carries on with the unlocked action, otherwise it shows a retry dialog
 * whose positive button is an ActionDialogListener pointing back at this adapter. Kinds 1 and 3,
 * and kind 2 through the video screen, may also request a fresh ad. Failure and shown events only
 * log or clear a field for some kinds.
 */
package app.wallpaper;

import android.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;
// The kind selects which screen the callbacks are for.
public final class AdCallbackAdapter extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    public AdCallbackAdapter(int index, Object param) {
        this.kind = index;
        this.target = param;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            // Kind 0 target is a RewardedInterstitialCallback wrapping the ImageActivity; retry
            // uses ActionDialogListener kind 1, which unwraps the same chain.
            case 0:
                RewardedInterstitialCallback adLoadCallback = (RewardedInterstitialCallback)this.target;
                ImageActivity activity = (ImageActivity)adLoadCallback.target;

                if (!activity.wallpaperRewardEarned) {
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(activity)
                                .setIcon(R.drawable.ic_error)
                                .setTitle(R.string.failed_to_set)
                                .setMessage(activity.getString(R.string.watch_full_video))
                                .setNegativeButton(R.string.close, null)
                                .setPositiveButton(activity.getString(R.string.again_set), new ActionDialogListener(1, this))
                                .create().show();
                    }
                } else
                    activity.showImageOptions();

                break;

            // The used rewarded ad is cleared first, then a new one is requested before the dialog
            // so a retry can find it loaded; appConfig must be non-null here, as it is read
            // without a check.
            case 1:
                ImageActivity activity_1 = (ImageActivity)this.target;
                activity_1.rewardedAd = null;

                if (!activity_1.downloadRewardEarned) {
                    AdRequest request = new AdRequest.Builder().build();

                    RewardedAd.load(activity_1, activity_1.appConfig.getVideoId(), request, new AdLoadCallback(activity_1, 0));

                    if (!activity_1.isFinishing()) {
                        new AlertDialog.Builder(activity_1)
                                .setIcon(R.drawable.ic_error)
                                .setTitle(activity_1.getString(R.string.download_failed))
                                .setMessage(R.string.watch_full_video)
                                .setNegativeButton(R.string.close, null)
                                .setPositiveButton(activity_1.getString(R.string.again_download), new ActionDialogListener(2, this))
                                .create().show();
                    }
                } else
                    activity_1.saveImage();
                break;

            // Kind 2 targets the VideoActivity directly; retry goes through ActionDialogListener
            // kind 3.
            case 2:
                Log.e("mRewardedAd", "Ad was dismissed.");

                VideoActivity videoActivity = (VideoActivity)this.target;
                if (!videoActivity.rewardEarned) {

                    if (!videoActivity.isFinishing()) {
                        new AlertDialog.Builder(videoActivity)
                                .setIcon(R.drawable.ic_error)
                                .setTitle("Download failed!")
                                .setMessage("To download the live wallpaper you must watch the full video")
                                .setNegativeButton(R.string.close, null)
                                .setPositiveButton("Download", new ActionDialogListener(3, this))
                                .create().show();
                    }

                    videoActivity.loadRewardedAd();
                }

                // Cleared on every dismissal, earned or not, after any reload request above.
                videoActivity.rewardedAd = null;
                break;

            // Kind 3 reloads a rewarded interstitial only when the config has a non-empty id; an
            // earned reward goes straight to preparing the video.
            case 3:
                RewardedInterstitialCallback adLoadCallback_1 = (RewardedInterstitialCallback)this.target;
                VideoActivity videoActivity_1 = (VideoActivity)adLoadCallback_1.target;

                if (!videoActivity_1.rewardEarned) {
                    if (!videoActivity_1.isFinishing()) {
                        new AlertDialog.Builder(videoActivity_1)
                                .setIcon(R.drawable.ic_error)
                                .setTitle(videoActivity_1.getString(R.string.download_failed))
                                .setMessage(videoActivity_1.getString(R.string.watch_full_video))
                                .setNegativeButton(R.string.close, null)
                                .setPositiveButton(videoActivity_1.getString(R.string.again_download), new ActionDialogListener(4, this))
                                .create().show();
                    }

                    AppConfig appConfig = videoActivity_1.appConfig;
                    if (appConfig != null && !appConfig.getRewardedInterstitialAd().isEmpty()) {

                        String rewardedInterstitialAd = videoActivity_1.appConfig.getRewardedInterstitialAd();

                        RewardedInterstitialAd.load(videoActivity_1, rewardedInterstitialAd, new AdRequest.Builder().build(), new RewardedInterstitialCallback(videoActivity_1, 1));
                    }
                } else
                    videoActivity_1.prepareLocalVideo();

                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Only kinds 1 and 2 react to a failed show; kind 1 drops the ad so it is not shown again,
        // every other kind ignores the error.
        switch (kind) {
            case 2:
                Log.e("mRewardedAd", "Ad failed to show.");
                break;

            case 1:
                ((ImageActivity)this.target).rewardedAd = null;
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Only kind 2 logs when the ad appears.
        switch (kind) {
            case 2:
                Log.e("mRewardedAd", "Ad was shown.");
                break;
        }
    }
}
