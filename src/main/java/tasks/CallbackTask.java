/*
 * Handles the Retrofit answer to an image download. A successful response with a body goes to a
 * WallpaperDownloadTask, which writes it out under fileName. An HTTP error, a null body and a
 * transport failure all end in onFailure, which hides the progress dialog and shows the
 * download-failed message.
 */
package tasks;

import android.content.Context;

import app.download.WallpaperDownloadTask;

import helper.UiHelper;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.ui.ImageActivity;

/** The image download's callback: WallpaperDownloadTask saves the body as fileName; a failure says so. */
public final class CallbackTask implements Callback<ResponseBody> {
    public final ImageActivity activity;
    public final Context context;
    public final String fileName;

    public CallbackTask(ImageActivity activity, Context context, String fileName) {
        this.activity = activity;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit calls onResponse for any answer it gets, error codes included, so those are
        // routed to onFailure here with a null Throwable, which onFailure never reads.
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, null);
            return;
        }
        // The task is filled field by field before execute, so every field must be set above the
        // execute call.
        WallpaperDownloadTask task = new WallpaperDownloadTask();
        task.activity = activity;
        task.context = context;
        task.fileName = fileName;
        // The apprater file is the one the tests read downloadCount and dontshowagain from.
        task.prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        task.prefsEditor = task.prefs.edit();
        // The body is wrapped in a one-element array, and it is non-null here because of the check
        // above.
        task.execute(new ResponseBody[]{response.body()});
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        UiHelper.hideProgress(activity);
        UiHelper.showMessage(activity, context.getString(R.string.download_failed), context.getString(R.string.download_fail_hint), R.drawable.vector_drawable_close_animated);
    }
}
