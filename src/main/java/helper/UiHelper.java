/*
 * Static helpers shared by screens: dismissing the shared progress dialog, showing a result dialog
 * and opening the store page. Callers create and assign progressDialog; hideProgress only
 * dismisses it. Each dialog helper skips its work once the activity is finishing.
 */
package helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import beltalix.anime.live.wallpapers.R;

/** The download's shared progress dialog, its result message and the rating dialog's rating. */
public final class UiHelper {
    /**
     * Static, so it keeps a reference to the activity it was built for until replaced.
     */
    public static ProgressDialog progressDialog;
    public static float rating;

    public static void hideProgress(Activity activity) {
        // Dismissing a dialog whose activity window is already gone throws
        // IllegalArgumentException, so a finishing activity is skipped.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public static void showMessage(Activity activity, String title, String message, int icon) {
        if (!activity.isFinishing()) {
            // Showing a dialog on a finishing activity can throw BadTokenException, so nothing is
            // shown then. The close button has a null listener and only dismisses.
            new AlertDialog.Builder(activity)
                    .setIcon(icon)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(R.string.close, null)
                    .show();
        }
    }

    public static void openRatePage(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.google_play_url) + activity.getPackageName())));
        }
    }
}
