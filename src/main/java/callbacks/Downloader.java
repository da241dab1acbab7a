/*
 * onResponse runs on the main thread and moves the file copy to the activity's executor. Every
 * chunk posts a ProgressUpdater to the UI thread. Completion and failure are both handed back to
 * the UI thread. downloadedBytes is shared state: the copy thread writes it and the posted
 * updaters read it.
 */
package callbacks;

import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.wallpaper.ProgressUpdater;
import beltalix.anime.live.wallpapers.VideoLiveWallpaper;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

// Writes a downloaded video to path on the activity's executor with progress, then plays it, or,
// after the fallback download of file.mp4, sets it as the live wallpaper. A failure shows the
// reload layout.
public final class Downloader implements Callback<ResponseBody> {
    public final VideoActivity activity;
    public final String path;

    public Downloader(VideoActivity activity, String path, int kind, boolean flag) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit leaves body null for non-2xx responses, so a 404 takes the failure path with a
        // null error.
        ResponseBody body = response.body();
        if (body == null) {
            onFailure(call, null);
            return;
        }
        activity.executor.execute(() -> {
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
                // A 20000-byte body arrives as reads of up to 8192 bytes, for example 8192, 8192
                // and 3616, which posts three progress updates. The loop ends when read returns
                // -1.
                byte[] buffer = new byte[8192];
                int read;
                // Reset so that a second download, such as the fallback, counts from zero.
                activity.downloadedBytes = 0;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    activity.downloadedBytes += read;
                    // contentLength is -1 when the server sends no length, and the updater
                    // receives that value as the total.
                    activity.runOnUiThread(new ProgressUpdater(activity, body.contentLength()));
                }
            } catch (IOException e) {
                // Removes the partial file so no truncated video stays at path.
                new File(path).delete();
                // Posted because onFailure changes views, which only the UI thread may do.
                activity.runOnUiThread(() -> onFailure(call, e));
                return;
            }
            // fallbackDownload is read only after the file is fully written and closed.
            activity.runOnUiThread(() -> {
                if (activity.fallbackDownload) {
                    VideoLiveWallpaper.applyAsWallpaper(activity);
                } else {
                    activity.startPlayback();
                }
            });
        });
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable error) {
        // Brings back the main layout and hides the player and the reward button.
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.playerLayout.setVisibility(View.GONE);
        activity.rewardButton.setVisibility(View.GONE);
    }
}
