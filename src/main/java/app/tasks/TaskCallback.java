package app.tasks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.wallpaper.LogResultHandler;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.ui.AboutUsActivity;
import beltalix.anime.live.wallpapers.ui.MainActivity;
import beltalix.anime.live.wallpapers.ui.PrivacyActivity;
import beltalix.anime.live.wallpapers.ui.SettingsActivity;

/** Success listener of a consent info update; {@code kind} selects the screen. kind 23: the Settings menu. */
public final class TaskCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    /**
     * Cast anew in each callback, so the caller must pass the activity type that matches the role.
     */
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        switch (kind) {
            // The form is shown only when the consent status requires it; LogResultHandler(0)
            // receives the result of dismissal.
            case 22 -> UserMessagingPlatform.loadAndShowConsentFormIfRequired((MainActivity) target, new LogResultHandler(0));
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
                // The cast does not depend on kind, so any target other than SettingsActivity
                // throws ClassCastException on any menu tap.
                SettingsActivity settings = (SettingsActivity) target;
                switch (item.getItemId()) {
                case R.id.btn_rate:
                    try {
                        // setPackage limits the intent to the Play Store app. If that app is
                        // missing, startActivity throws ActivityNotFoundException and the catch
                        // opens the web page: google_play_url followed by the package id.
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=beltalix.anime.live.wallpapers"));
                        rateIntent.setPackage("com.android.vending");
                        settings.startActivity(rateIntent);
                    } catch (ActivityNotFoundException exception) {
                        settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getString(R.string.google_play_url) + "beltalix.anime.live.wallpapers")));
                    }
                    // Runs after either rate path. It records "dontshowagain" = true in the
                    // "apprater" preferences, and commit writes synchronously on the UI thread.
                    SharedPreferences.Editor editor = settings.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
                    if (editor != null) { editor.putBoolean("dontshowagain", true); editor.commit(); }
                    break;
                case R.id.btn_privacy:
                    settings.startActivity(new Intent(settings, PrivacyActivity.class));
                    break;
                case R.id.btn_copyright:
                    settings.startActivity(new Intent(settings, PrivacyActivity.class).putExtra("copyright", true));
                    break;
                case R.id.btn_share:
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, settings.getString(R.string.google_play_url) + "beltalix.anime.live.wallpapers");
                    sharingIntent.setType("text/plain");
                    // createChooser shows the app picker, titled "Share via", on every share
                    // instead of using a default app.
                    settings.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    break;
                case R.id.btn_aboutus:
                    settings.startActivity(new Intent(settings, AboutUsActivity.class));
                    break;
                case R.id.btn_bupdate:
                    // Privacy options: show the consent form
                    final LogResultHandler handler = new LogResultHandler(1);
                    // Opens the form where the user can change consent choices; the handler
                    // receives its outcome.
                    UserMessagingPlatform.showPrivacyOptionsForm(settings, handler);
                    break;
                }
                // Returns true for every id, including ids with no case, so the item counts as
                // handled.
                return true;
    }
}
