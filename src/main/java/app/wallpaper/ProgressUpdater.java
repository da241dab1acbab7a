/*
 * Shows a VideoActivity's download progress as a percentage in both its progress bar and its
 * status text. It computes the value from the activity's downloadedBytes and the total size passed
 * in.
 */
package app.wallpaper;

import beltalix.anime.live.wallpapers.ui.VideoActivity;

public final class ProgressUpdater implements Runnable {
    public final VideoActivity activity;
    public final long duration;

    public ProgressUpdater(VideoActivity videoActivity, long duration) {
        this.activity = videoActivity;
        this.duration = duration;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoActivity videoActivity = this.activity;
        // Multiplies by 100 before dividing so integer division keeps the percent: 2,500,000 of
        // 10,000,000 bytes gives 25. duration must not be zero.
        videoActivity.progressBar.setProgress((int) ((videoActivity.downloadedBytes * 100L) / this.duration));
        videoActivity.statusText.setText(((int) ((videoActivity.downloadedBytes * 100L) / this.duration)) + "%");
    }
}
