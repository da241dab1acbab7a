package beltalix.anime.live.wallpapers.ui;

import app.dispatch.TaggedDelegate;

import app.loader.AppDataManager;

import app.wallpaper.SplashClickListener;

import app.api.ContentLoader;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import beltalix.anime.live.wallpapers.R;

public class SplashActivity extends AppCompatActivity {
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public Dialog licenseDialog;
    public AppDataManager appSettings;
    public Intent mainIntent;

    /**
     * Carries the launch extras (such as "rate" or "insta") to MainActivity, then requests the
     * app config. This method does not start the intent; the result goes to the delegate.
     */
    public final void openMainActivity() {
        appSettings = AppDataManager.getInstance(this);
        mainIntent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            mainIntent.putExtras(getIntent().getExtras());
        }
        ContentLoader.getService().getConfig().enqueue(new TaggedDelegate(10, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Fullscreen hides the status bar for the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        licenseDialog = new Dialog(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        mainIntent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            mainIntent.putExtras(getIntent().getExtras());
        }

        // Any non-zero stored value skips the dialog. A missing key reads as 0, so first launches
        // always show it.
        if (preferences.getInt("license", 0) != 0) {

            openMainActivity();

        } else {

            licenseDialog.setContentView(R.layout.popup_license);

            Button confirmButton = licenseDialog.findViewById(R.id.btn_confirm);
            Button notConfirmButton = licenseDialog.findViewById(R.id.btn_not_confirm);

            // Tag 1 handles confirm and tag 0 handles decline. The dialog stays up until one of
            // them acts.
            confirmButton.setOnClickListener(new SplashClickListener(this, 1));

            notConfirmButton.setOnClickListener(new SplashClickListener(this, 0));

            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            //Copy all previous params to local
            wmlp.copyFrom(licenseDialog.getWindow().getAttributes());

            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            //Set local params to dialog
            licenseDialog.getWindow().setAttributes(wmlp);
            licenseDialog.show();
        }

    }

}
