/*
 * Handles the two buttons of the splash screen's license dialog. Kind 0 declines: it closes the
 * dialog and finishes the activity. Any other kind accepts: it saves license = 1 in preferences,
 * then opens the main activity.
 */
package app.wallpaper;

import android.view.View;

import beltalix.anime.live.wallpapers.ui.SplashActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashClickListener(SplashActivity splashActivity, int kind) {
        this.kind = kind;
        activity = splashActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SplashActivity splashActivity = this.activity;
                splashActivity.licenseDialog.dismiss();
                splashActivity.finish();
                return;
            default:
                SplashActivity splashActivity2 = this.activity;
                splashActivity2.licenseDialog.dismiss();
                // A new editor is taken each time and kept on the activity. commit writes
                // synchronously, so the value is saved before openMainActivity runs.
                splashActivity2.preferencesEditor = splashActivity2.preferences.edit();
                splashActivity2.preferencesEditor.putInt("license", 1);
                splashActivity2.preferencesEditor.commit();
                splashActivity2.openMainActivity();
                return;
        }
    }
}
