/*
 * Saves a downloaded image body on a background thread to the DCIM folder as fileName plus .jpg,
 * pushing percent progress into UiHelper.progressDialog, and asks the media scanner to index the
 * file. Back on the UI thread it counts successful saves in prefs. Once two or more are counted
 * and dontshowagain is unset, it shows a bottom rating dialog wired to DontShowAgainClickListener
 * and RatingChangeListener; otherwise it shows a saved or failed message. All five public fields
 * must be set before execute, since the background and UI steps read them.
 */
package app.download;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;

import app.wallpaper.OptionClickListener;

import helper.UiHelper;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.ui.ImageActivity;

public final class WallpaperDownloadTask extends AsyncTask {

    public ImageActivity activity;

    public SharedPreferences prefs;

    public SharedPreferences.Editor prefsEditor;

    public Context context;

    public String fileName;

    @Override
    public final Boolean doInBackground(Object[] objects) {
        // execute must be given a ResponseBody array; only element 0 is read, and the cast fails
        // for any other array type.
        ResponseBody response = ((ResponseBody[]) objects)[0];

        InputStream input = response.source().inputStream();
        FileOutputStream output = null;
        File file = null;
        Boolean result;
        try {
            // Copies in 4096-byte chunks; a read may fill less than that, so only byteCount bytes
            // are written each time.
            final int BUFFER_SIZE = 1024 * 4;
            //create buffer
            byte[] buffer = new byte[BUFFER_SIZE];
            long fileLength = response.contentLength();
            // The name comes only from fileName, so a later download with the same name truncates
            // and overwrites the earlier file.
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    + File.separator + fileName + ".jpg");
            output = new FileOutputStream(file);

            long total = 0;
            for (int byteCount = 0; (byteCount = input.read(buffer)) != -1; ) {
                total += byteCount;
                output.write(buffer, 0, byteCount);

                // Percent so far, e.g. 2048 of 8192 bytes gives 25; total is a long, so total *
                // 100 stays in range.
                // Without a content length (-1) there is no percent to show.
                if (fileLength > 0) {
                    int progress = (int) (total * 100 / fileLength);
                    //更新进度
                    publishProgress(new Integer[]{progress});
                }
            }

            //照片刷新到相册
            MediaScanListener mediaScanListener = new MediaScanListener();
            String[] filePath = {file.getAbsolutePath()};
            MediaScannerConnection.scanFile(context, filePath, null, mediaScanListener);
            output.flush();
            // True is returned only after every chunk has been copied without an IOException.
            result = true;
        } catch (IOException ignored) {
            // A partly written file is not left in the gallery folder.
            if (output != null) {
                file.delete();
            }
            result = false;
        } finally {
            // Close failures are only printed and do not change result, so a save already marked
            // true stays true.
            try {
                input.close();
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        super.onPostExecute(result);
        if (result) {

            // apply updates the in-memory preferences at once, so the getInt below already sees
            // this increment. For example, the first success stores 1 and shows the message, and
            // the second stores 2 and offers the rating dialog.
            int downloadCount = prefs.getInt("downloadCount", 0);
            downloadCount = downloadCount + 1;
            prefsEditor.putInt("downloadCount", downloadCount);
            prefsEditor.apply();

            UiHelper.hideProgress(activity);


            if (!prefs.getBoolean("dontshowagain", false) && prefs.getInt("downloadCount", 0) >= 2 && !activity.isFinishing()) {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_rating);
                ImageButton imgBtnClose = dialog.findViewById(R.id.popup_close);
                AppCompatButton rateAppBtn = dialog.findViewById(R.id.rate);
                RatingBar ratingBar = dialog.findViewById(R.id.ratingbar);
                imgBtnClose.setOnClickListener(new OptionClickListener(5, dialog));
                // The rate button starts faded and disabled until RatingChangeListener reports a
                // star value.
                rateAppBtn.setAlpha(0.2f);
                rateAppBtn.setEnabled(false);
                rateAppBtn.setOnClickListener(new DontShowAgainClickListener(activity, prefsEditor, dialog));
                ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(activity, prefsEditor, dialog, rateAppBtn));
                // Not cancelable, so back presses and outside taps leave it open.
                dialog.setCancelable(false);

                // Copies the window's current attributes so that only the width changes, to full
                // screen width.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.BOTTOM);

                // Checked again right before show, since showing a dialog for a finishing activity
                // can fail.
                if (!activity.isFinishing())
                    dialog.show();
            } else {
                UiHelper.showMessage(activity, activity.getString(R.string.wallpaper_saved), activity.getString(R.string.checkout_wallpaper_on_gallery), R.drawable.vector_drawable_done_animated);
            }
        } else {

            // A failed save hides the progress and shows the failure message; the counter is not
            // increased.
            UiHelper.hideProgress(activity);
            UiHelper.showMessage(activity, context.getString(R.string.download_failed), context.getString(R.string.download_fail_hint), R.drawable.vector_drawable_close_animated);
        }
    }

    @Override
    public final void onProgressUpdate(Object[] objects) {
        Integer[] ints = (Integer[]) objects;
        super.onProgressUpdate(ints);
        int progress = ints[0];
        // Progress is dropped when the shared dialog is absent or hidden, or when its activity is
        // finishing.
        if (UiHelper.progressDialog != null && UiHelper.progressDialog.isShowing() && !activity.isFinishing()) {
            UiHelper.progressDialog.setProgress(progress);
        }
    }
}
