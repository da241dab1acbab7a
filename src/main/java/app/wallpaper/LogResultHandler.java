package app.wallpaper;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import beltalix.anime.live.wallpapers.ui.MainActivity;
import beltalix.anime.live.wallpapers.ui.SettingsActivity;

public final class LogResultHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;

    public LogResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentFormDismissed(FormError adError) {
        switch (kind) {
            case 0: {
                int value = MainActivity.DEFAULT_VALUE;
                if (adError != null) {
                    Log.w("ContentValues", adError.getErrorCode() + ": " + adError.getMessage());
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
