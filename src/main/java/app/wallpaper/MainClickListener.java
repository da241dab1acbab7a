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
            case 1: {
                int value = MainActivity.DEFAULT_VALUE;
                mainActivity.loadContent();
                return;
            }
            case 2: {
                int value = MainActivity.DEFAULT_VALUE;
                mainActivity.loadContent();
                return;
            }
            case 3:
                if (mainActivity.ratingValue >= 4.0f) {
                    mainActivity.openPlayStore();
                }
                mainActivity.prefsEditor.putBoolean("dontshowagain", true);
                mainActivity.prefsEditor.apply();
                mainActivity.ratingDialog.dismiss();
                return;
            case 4: {
                int value = MainActivity.DEFAULT_VALUE;
                mainActivity.getClass();
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) SearchActivity.class));
                return;
            }
            case 5: {
                int value = MainActivity.DEFAULT_VALUE;
                mainActivity.getClass();
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) LikedWallpaperActivity.class));
                return;
            }
            default: {
                int value = MainActivity.DEFAULT_VALUE;
                mainActivity.getClass();
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) SettingsActivity.class));
                return;
            }
        }
    }
}
