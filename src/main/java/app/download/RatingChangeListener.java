/*
 * Reacts to star changes in the rating dialog by saving the value to UiHelper.rating, where
 * DontShowAgainClickListener later reads it.
 */
package app.download;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;

import helper.UiHelper;

import beltalix.anime.live.wallpapers.ui.ImageActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ImageActivity activity;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final AppCompatButton ratingButton;

    public RatingChangeListener(ImageActivity activity2, SharedPreferences.Editor editor2, Dialog dialog2, AppCompatButton button) {
        this.activity = activity2;
        this.editor = editor2;
        this.dialog = dialog2;
        this.ratingButton = button;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        UiHelper.rating = rating;
        // A full five stars skips the button: the rate page opens, dontshowagain is stored and the
        // dialog closes at once.
        if (rating == 5.0f) {
            UiHelper.openRatePage(this.activity);
            this.editor.putBoolean("dontshowagain", true);
            this.editor.apply();
            this.dialog.dismiss();
        }
        // Any rating unlocks the button that WallpaperDownloadTask showed faded and disabled,
        // including one set from code, since fromUser is not checked.
        this.ratingButton.setAlpha(1.0f);
        this.ratingButton.setEnabled(true);
    }
}
