package app.wallpaper;

import android.util.Log;

import errors.AdError;
import beltalix.anime.live.wallpapers.ui.MainActivity;
import beltalix.anime.live.wallpapers.ui.SettingsActivity;

public final class LogResultHandler {
    public final int kind;

    public LogResultHandler(int kind) {
        this.kind = kind;
    }

    public final void logResult(AdError adError) {
        switch (kind) {
            case 0: {
                int value = MainActivity.DEFAULT_VALUE;
                if (adError != null) {
                    Log.w("ContentValues", adError.code + ": " + adError.message);
                    break;
                }
                break;
            }
            default: {
                int value = SettingsActivity.DEFAULT_VALUE;
                break;
            }
        }
    }
}
