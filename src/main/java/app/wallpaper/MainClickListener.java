/*
 * One listener class serves several MainActivity controls, with kind choosing the action. The
 * actions are closing or submitting the rating dialog, reloading content, or opening the search,
 * liked-wallpaper and settings screens. Submitting a rating writes the "dontshowagain" preference
 * through the activity's shared editor.
 */
package app.wallpaper;

import android.content.Intent;
import android.view.View;

import beltalix.anime.live.wallpapers.ui.LikedWallpaperActivity;
import beltalix.anime.live.wallpapers.ui.MainActivity;
import beltalix.anime.live.wallpapers.ui.SearchActivity;
import beltalix.anime.live.wallpapers.ui.SettingsActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                mainActivity.ratingDialog.dismiss();
                return;
            // Kinds 1 and 2 both reload the content.
            case 1:
                mainActivity.loadContent();
                return;
            case 2:
                mainActivity.loadContent();
                return;
            case 3:
                // Ratings of 4 or more open the store page; lower ratings only close the dialog.
                if (mainActivity.ratingValue >= 4.0f) {
                    mainActivity.openPlayStore();
                }
                // The flag is set for every rating; apply writes it in the background, so the
                // dialog closes without waiting.
                mainActivity.prefsEditor.putBoolean("dontshowagain", true);
                mainActivity.prefsEditor.apply();
                mainActivity.ratingDialog.dismiss();
                return;
            case 4:
                mainActivity.startActivity(new Intent(mainActivity, SearchActivity.class));
                return;
            case 5:
                mainActivity.startActivity(new Intent(mainActivity, LikedWallpaperActivity.class));
                return;
            // Any kind above 5 opens settings.
            default:
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                return;
        }
    }
}
