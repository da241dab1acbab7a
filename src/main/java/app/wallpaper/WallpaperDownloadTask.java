/*
 * Downloads an image from a URL on a background thread and sets it as the device wallpaper.
 * doInBackground decodes the first URL into a Bitmap and returns null on a read error.
 * onPostExecute runs on the UI thread: it applies the bitmap with the flag given at construction
 * and shows a success or error dialog. It then closes the activity's progress dialog.
 */
package app.wallpaper;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.ui.ImageActivity;

public final class WallpaperDownloadTask extends AsyncTask {
    /**
     * Passed as the which argument of WallpaperManager.setBitmap, choosing the system and/or lock
     * screen.
     */
    public final int wallpaperFlag;

    public final ImageActivity activity;

    public WallpaperDownloadTask(ImageActivity imageActivity, int wallpaperFlag) {
        this.activity = imageActivity;
        this.wallpaperFlag = wallpaperFlag;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // Only the first URL is used.
        String[] urls = (String[]) params;
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = new URL(urls[0]).openStream();
            // decodeStream returns null when the data is not an image, and onPostExecute handles
            // that like a failed download.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not decoding succeeded.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        ImageActivity imageActivity = this.activity;
        if (bitmap != null) {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(imageActivity.getApplicationContext());
                // On Android 12 and later the permission is checked at runtime. If it is missing,
                // a request with code 349 is made and the method returns early, so no result
                // dialog is shown and the progress dialog stays open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(imageActivity, "android.permission.SET_WALLPAPER") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(imageActivity, new String[]{"android.permission.SET_WALLPAPER"}, 349);
                        return;
                    }
                    // A null crop hint uses the whole bitmap; true allows the wallpaper to be
                    // backed up.
                    wallpaperManager.setBitmap(bitmap, null, true, this.wallpaperFlag);
                } else {
                    wallpaperManager.setBitmap(bitmap, null, true, this.wallpaperFlag);
                }
                // Reached only when setBitmap returns without an IOException.
                ImageActivity.showAlertDialog(imageActivity, R.drawable.ic_tick, imageActivity.getString(R.string.wallpaper_set));
            } catch (IOException e) {
                ImageActivity.showAlertDialog(imageActivity, R.drawable.ic_warning, imageActivity.getString(R.string.unknown_error));
                e.printStackTrace();
            }
        } else {
            ImageActivity.showAlertDialog(imageActivity, R.drawable.ic_warning, imageActivity.getString(R.string.unknown_error));
        }
        Dialog progressDialog = imageActivity.progressDialog;
        // Dismisses only while the dialog is showing and the activity is not finishing.
        if (progressDialog != null && progressDialog.isShowing() && !imageActivity.isFinishing()) {
            imageActivity.progressDialog.dismiss();
        }
    }
}
