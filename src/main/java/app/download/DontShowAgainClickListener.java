/*
 * Handles the rating dialog's rate button. It opens the rate page only when the star value last
 * stored in UiHelper.rating is 4 or higher. In every case it then stores dontshowagain as true, so
 * WallpaperDownloadTask stops offering the dialog, and dismisses it.
 */
package app.download;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import helper.UiHelper;

import beltalix.anime.live.wallpapers.ui.ImageActivity;

public final class DontShowAgainClickListener implements View.OnClickListener {
    public final ImageActivity activity;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public DontShowAgainClickListener(ImageActivity activity2, SharedPreferences.Editor editor2, Dialog dialog2) {
        this.activity = activity2;
        this.editor = editor2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        if (UiHelper.rating >= 4.0f) {
            UiHelper.openRatePage(this.activity);
        }
        this.editor.putBoolean("dontshowagain", true);
        this.editor.apply();
        this.dialog.dismiss();
    }
}
