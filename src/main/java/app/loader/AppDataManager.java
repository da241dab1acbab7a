/*
 * Acts as a singleton data helper whose single target field holds a different object per use: a
 * DaoSession for reading the stored AppConfig, a MainActivity for the Retrofit callbacks on paged
 * wallpaper lists, and a WeakReference to a Context for starting an image download. Each method
 * casts target to the type it needs, so an instance must be built with the object that matches the
 * methods called on it.
 */
package app.loader;

import app.adapter.WallpaperAdapter;
import app.api.ContentLoader;

import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.dataProcessing.DaoHelper;
import beltalix.anime.live.wallpapers.model.Anime;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.model.DaoSession;
import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.MainActivity;
public class AppDataManager implements Callback {
    /**
     * Each method casts this to its own type, so a target of another type makes that method throw
     * ClassCastException.
     */
    public Object target;
    public static AppDataManager instance;

    public AppDataManager(Object target) {
        this.target = target;
    }

    public static void initialize(Context context) {
        instance = new AppDataManager(((DaoHelper) context).daoSession);
    }

    /**
     * On first call, builds the instance from the application context, which must be the DaoHelper
     * whose daoSession becomes the target.
     */
    public static AppDataManager getInstance(Context context) {
        if (instance == null) {
            initialize(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Steps pageIndex back by one and clears isRefreshing.
     */
    @Override
    public void onFailure(Call call, Throwable error) {
        MainActivity mainActivity = (MainActivity) this.target;
        mainActivity.isRefreshing = false;
        mainActivity.pageIndex--;
    }

    /**
     * Appends the page to the activity's items, points the adapter at that list and refreshes it.
     * isLastPage comes from the final element: a 20-item page reads index 19. A failed response or
     * a null body instead steps pageIndex back by one.
     */
    @Override
    public void onResponse(Call call, Response response) {
        MainActivity mainActivity = (MainActivity) this.target;
        if (response.isSuccessful() && response.body() != null) {
            mainActivity.items.addAll((Collection) response.body());
            WallpaperAdapter adapter = mainActivity.adapter;
            adapter.data = mainActivity.items;
            adapter.notifyDataSetChanged();
            mainActivity.isLastPage = ((Anime) ((List) response.body()).get(((List) response.body()).size() - 1)).getIsLast();
        } else {
            mainActivity.pageIndex--;
        }
        mainActivity.isRefreshing = false;
    }

    /**
     * Returns the one stored AppConfig row; greenDAO's unique() gives null when there is none and
     * throws when more than one matches.
     */
    public AppConfig loadAppConfig() {
        DaoSession daoSession = (DaoSession) this.target;
        return daoSession.getAppConfigDao().queryBuilder().unique();
    }

    public AppDataManager() {
    }

    public void showDownloadDialog(ImageActivity imageActivity, String downloadUrl, String outputPath) {
        Context context = (Context) ((WeakReference) this.target).get();
        // If the referenced Context has been collected, neither the dialog nor the download
        // starts.
        if (context == null) {
            return;
        }
        String message = context.getString(R.string.downloading);
        if (!imageActivity.isFinishing()) {
            // The shared dialog belongs to the screen that made it; another ImageActivity gets its own.
            if (helper.UiHelper.progressDialog == null || helper.UiHelper.progressDialog.getOwnerActivity() != imageActivity) {
                helper.UiHelper.progressDialog = new ProgressDialog(imageActivity);
            }

            helper.UiHelper.progressDialog.setMessage(message);
            helper.UiHelper.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            helper.UiHelper.progressDialog.setCancelable(false);
            helper.UiHelper.progressDialog.setMax(100);
            helper.UiHelper.progressDialog.setProgress(0);
            helper.UiHelper.progressDialog.show();
        }
        // The download is queued even when the activity is finishing; CallbackTask receives the
        // activity, the context and the output path.
        ContentLoader.getService().downloadImage(downloadUrl)
                .enqueue(new tasks.CallbackTask(imageActivity, context, outputPath));
    }
}
