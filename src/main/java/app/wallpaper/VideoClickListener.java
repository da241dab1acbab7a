/*
 * Routes clicks on VideoActivity controls by kind: closing the reward dialog, reloading and
 * preparing the video, going back, or two actions gated by ads. When the matching ad is ready, the
 * dialog button is bound to an AdDialogClickListener and the reward dialog is shown. With no ad,
 * the action runs directly.
 */
package app.wallpaper;

import android.view.View;

import beltalix.anime.live.wallpapers.ui.VideoActivity;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoActivity activity;
    public final int kind;

    public VideoClickListener(VideoActivity videoActivity, int kind) {
        this.kind = kind;
        activity = videoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoActivity videoActivity = this.activity;
        switch (kind) {
            case 0:
                videoActivity.rewardDialog.dismiss();
                return;
            case 1:
                // The image is read from the intent before prepareVideo runs.
                videoActivity.readImageFromIntent();
                videoActivity.prepareVideo();
                return;
            case 2:
                videoActivity.onBackPressed();
                return;
            case 3:
                // A ready rewarded interstitial gates the local-video path.
                if (videoActivity.rewardedInterstitialAd != null) {
                    // The dialog button's listener is replaced on each click, so it matches the ad
                    // shown last; false marks the interstitial case.
                    videoActivity.dialogButton.setOnClickListener(new AdDialogClickListener(videoActivity, false, 1));
                    videoActivity.rewardDialog.show();
                    return;
                } else {
                    videoActivity.prepareLocalVideo();
                    return;
                }
            default:
                // A ready rewarded ad gates the storage permission request; here the listener gets
                // true.
                if (videoActivity.rewardedAd != null) {
                    videoActivity.dialogButton.setOnClickListener(new AdDialogClickListener(videoActivity, true, 1));
                    videoActivity.rewardDialog.show();
                    return;
                } else {
                    videoActivity.requestStoragePermission();
                    return;
                }
        }
    }
}
