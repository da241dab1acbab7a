/*
 * Records the star rating picked in MainActivity's rating dialog and enables the dialog's submit
 * button once any rating is made. A five-star rating skips the button: it saves "dontshowagain",
 * opens the store and closes the dialog at once.
 */
package app.wallpaper;

import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;

import beltalix.anime.live.wallpapers.ui.MainActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final AppCompatButton button;

    public final MainActivity activity;

    public RatingChangeListener(MainActivity mainActivity, AppCompatButton appCompatButton) {
        this.activity = mainActivity;
        this.button = appCompatButton;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        MainActivity mainActivity = this.activity;
        mainActivity.ratingValue = rating;
        if (rating == 5.0f) {
            mainActivity.prefsEditor.putBoolean("dontshowagain", true);
            // commit writes synchronously, so the flag is stored before the store page opens.
            mainActivity.prefsEditor.commit();
            mainActivity.openPlayStore();
            mainActivity.ratingDialog.dismiss();
        }
        // Runs for every rating change, the five-star case included.
        this.button.setAlpha(1.0f);
        this.button.setEnabled(true);
    }
}
