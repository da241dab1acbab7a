/*
 * Runs the main wallpaper list screen. It fetches a page of content when the device is online, or
 * shows an offline state with a snackbar, and attaches a scroll listener to the single-column
 * list. On creation it starts a consent update, sets up a banner ad only when ads may be requested
 * and a config with a banner id exists, and handles launch extras that open a store page or an
 * Instagram link. A preferences file counts launches and drives a rating prompt; once
 * dontshowagain is set, back press only asks for exit confirmation. Listeners built with this
 * activity can reach its public fields and methods.
 */
package beltalix.anime.live.wallpapers.ui;

import app.adapter.WallpaperAdapter;

import app.api.ContentLoader;

import app.callbacks.ResultCallback;

import app.dispatch.TaggedDelegate;

import app.loader.AppDataManager;

import app.tasks.TaskCallback;
import app.tasks.ViewTask;

import app.wallpaper.AdsInitializationListener;
import app.wallpaper.InfiniteScrollListener;
import app.wallpaper.MainClickListener;
import app.wallpaper.MainDialogClickListener;
import app.wallpaper.RatingChangeListener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.AppConfig;

public class MainActivity extends AppCompatActivity {

    public WallpaperAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList items;
    /**
     * Page number sent with each list request; loadContent reads it but does not change it.
     */
    public int pageIndex = 0;
    public GridLayoutManager gridLayoutManager;
    public boolean isRefreshing = false;
    public ViewFlipper viewFlipper;
    public Snackbar snackbar;
    public ImageButton settingsButton;
    public ImageButton menuButton;
    public Button retryButton;
    public ConsentInformation consentInformation;
    public FrameLayout adContainer;
    public AppConfig appConfig;
    public ImageView backgroundImage;
    public AdView adView;
    public boolean isLastPage = false;
    public SharedPreferences prefs;
    /**
     * Shared editor used by openPlayStore; onCreate's launch counting opens its own editor, and
     * both write to the same "apprater" file.
     */
    public SharedPreferences.Editor prefsEditor;
    public float ratingValue = 0f;
    public Dialog ratingDialog;
    public AppCompatButton actionButton;

    // Lets dialog listeners leave the activity without the exit/rate prompt
    public static void callSuperBackPressed(MainActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Shows flipper child 0 while a request is pending and child 2 when offline. With a connection
     * it asks the service for page pageIndex and leaves later view changes to the delegate that
     * receives the response.
     */
    public final void loadContent() {
        viewFlipper.setDisplayedChild(0);
        // Dismiss the connection snackbar if it is shown or queued
        snackbar.dismiss();
        // Each load starts with a new empty list, replacing any earlier items.
        items = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // comes first; for example, airplane mode leads to the snackbar branch.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Check for network connectivity
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            ContentLoader.getService().getAnime(pageIndex).enqueue(new TaggedDelegate(9, this));
            // Returning here skips the snackbar and child 2 whenever a request was sent.
            return;
        }
        // Show the connection snackbar
        snackbar.show();
        viewFlipper.setDisplayedChild(2);
    }

    /**
     * Builds a new dialog on each call and stores it in ratingDialog; the dialog is
     * bottom-anchored and spans the full width.
     */
    public final void showRatingDialog() {
        ratingDialog = new Dialog(this);
        ratingDialog.setContentView(R.layout.rate_dialog);
        ImageButton closeButton = ratingDialog.findViewById(R.id.popup_close_button);
        AppCompatButton ratePlayStoreButton = ratingDialog.findViewById(R.id.btn_rate_now);
        RatingBar popupRatingBar = ratingDialog.findViewById(R.id.popup_rate_bar);
        closeButton.setOnClickListener(new MainClickListener(this, 0));
        // The Rate button starts disabled and drawn at 20% opacity; the rating bar listener is
        // given this button.
        ratePlayStoreButton.setAlpha(.2F);
        ratePlayStoreButton.setEnabled(false);
        ratePlayStoreButton.setOnClickListener(new MainClickListener(this, 3));
        popupRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, ratePlayStoreButton));
        // The back key and taps outside do not dismiss it.
        ratingDialog.setCancelable(false);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Copies the window's current attributes first so only the width changes when they are set
        // back; MATCH_PARENT makes the dialog span the screen.
        wmlp.copyFrom(ratingDialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        ratingDialog.getWindow().setAttributes(wmlp);
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ratingDialog.getWindow().setGravity(Gravity.BOTTOM);
        ratingDialog.show();

    }

    /**
     * Opens this app's listing in the Play Store app through a market URI. If no activity handles
     * that intent, ActivityNotFoundException leads to a web URL built from the google_play_url
     * string plus the package id.
     */
    public final void openPlayStore() {
        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=beltalix.anime.live.wallpapers"));
            goToMarket.setPackage("com.android.vending");
            startActivity(goToMarket);
        } catch (ActivityNotFoundException exc) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_url) +
                    "beltalix.anime.live.wallpapers")));
        }
        //Close and never show again dialog if user goes to google play market
        prefsEditor.putBoolean("dontshowagain", true);
        // commit writes synchronously, so the flag is stored before the user leaves. With it set,
        // onCreate skips launch counting and onBackPressed shows only the exit confirmation.
        prefsEditor.commit();
    }

    @Override
    public void onBackPressed() {
        // Until dontshowagain is true, back press offers Exit or Rate instead of a plain
        // confirmation.
        if (!prefs.getBoolean("dontshowagain", false)) {
            new AlertDialog.Builder(this)
                    .setTitle("Rate anime live wallpaper")
                    .setMessage("If you enjoy using Anime live wallpaper, please take a moment to rate it. Thanks for your support!")
                    .setNegativeButton("Exit", new MainDialogClickListener(this, 1))
                    .setPositiveButton("Rate", new MainDialogClickListener(this, 2))
                    .create()
                    .show();
        } else {
            // The null listener on "No" only dismisses the dialog, so the activity stays open.
            new AlertDialog.Builder(this)
                    .setTitle("Really Exit?")
                    .setMessage("Are you sure you want to exit?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new MainDialogClickListener(this, 0)).create().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Consent information is fetched first so the ad check below can use it.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        AppDataManager.getInstance(this);

        backgroundImage = findViewById(R.id.background_image);

        Glide.with(this).load(R.drawable.background).into(backgroundImage);

        // This file holds dontshowagain, launch_count and date_firstlaunch.
        prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        settingsButton = findViewById(R.id.btn_settings);
        menuButton = findViewById(R.id.menu_option);
        viewFlipper = findViewById(R.id.view_flipper);
        actionButton = findViewById(R.id.action_button);
        recyclerView = findViewById(R.id.rv_listing);
        retryButton = findViewById(R.id.btn_retry_something_wrong);

        View view = findViewById(R.id.main_content);
        // LENGTH_INDEFINITE keeps the snackbar up until loadContent dismisses it on the next
        // attempt.
        snackbar = Snackbar.make(view, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.settings, new MainClickListener(this, 2));
        snackbar.setActionTextColor(Color.BLUE);

        // A span count of 1 lays the grid out as a single column.
        gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new WallpaperAdapter(this);
        recyclerView.setAdapter(adapter);
        // The scroll listener gets the same layout manager that the list uses.
        recyclerView.addOnScrollListener(new InfiniteScrollListener(this, gridLayoutManager));
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        TaskCallback successCallback = new TaskCallback(22, this);
        ResultCallback failureCallback = new ResultCallback(6);
        // The update runs asynchronously, and its outcome goes to the success or failure callback.
        consentInformation.requestConsentInfoUpdate(this, params, successCallback, failureCallback);

        // canRequestAds is read right after the request starts, so it reflects the status held
        // before that update completes.
        if (consentInformation.canRequestAds()) {
            adContainer = findViewById(R.id.ad_container);
            appConfig = AppDataManager.getInstance(this).loadAppConfig();

            if (appConfig != null) {
                MobileAds.initialize(this, new AdsInitializationListener(1));

                // The banner is set up only for a non-empty banner id. Posting queues the task on
                // the container's message queue instead of running it now.
                if (!appConfig.getBannerId().isEmpty()) {
                    adContainer.post(new ViewTask(19, this));
                }
            }
        }

        // The first page load starts after the ad setup and before the click handlers below are
        // attached.
        loadContent();

        actionButton.setOnClickListener(new MainClickListener(this, 4));

        if (getIntent().getExtras() != null) {
            if ((getIntent().getExtras().containsKey("rate")) || (getIntent().getExtras().containsKey("rateThisApp"))) {
                // A "rate" extra names the package to rate, and "rateThisApp" alone falls back to
                // this app's package, so {"rateThisApp": true} opens this app's page. The name is
                // URI-encoded before it goes into the query string.
                String ratePackage = Uri.encode(String.valueOf(getIntent().getExtras().containsKey("rate") ? getIntent().getExtras().get("rate") : getPackageName()));
                try {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + ratePackage));
                    goToMarket.setPackage("com.android.vending");
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException exc) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_url) + ratePackage)));
                }
            } else if (getIntent().getExtras().containsKey("insta")) {
                Intent insta;
                // Tries the Instagram app first, using the "insta" extra as the link.
                insta = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getExtras().get("insta").toString()));
                insta.setPackage("com.instagram.android");
                try {
                    startActivity(insta);
                } catch (ActivityNotFoundException exc) {
                    // If that app is absent, the "instaWeb" extra is used instead. A missing extra
                    // becomes the string "null", whose scheme is null, so nothing opens; only http
                    // and https links reach the browser.
                    Uri instaWeb = Uri.parse(String.valueOf(getIntent().getExtras().get("instaWeb")));
                    String scheme = instaWeb.getScheme();
                    if ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, instaWeb);
                        webIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(webIntent);
                    }
                }
            }
        }
        menuButton.setOnClickListener(new MainClickListener(this, 5));
        settingsButton.setOnClickListener(new MainClickListener(this, 6));
        retryButton.setOnClickListener(new MainClickListener(this, 1));

        // Launch counting stops once dontshowagain is set.
        if (!prefs.getBoolean("dontshowagain", false)) {
            SharedPreferences.Editor editor = prefs.edit();

            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // A stored 0 means no first launch has been recorded yet, so the current time is
            // saved.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // 60*60*1000 is 3,600,000 ms, one hour. For example, first launch at T and a third
            // launch at T+2h gives count 3 and 2h ≥ 1h, so the dialog shows; a third launch at
            // T+30min does not show it.
            if (launch_count >= 3 && (System.currentTimeMillis() >= date_firstLaunch +
                    (60 * 60 * 1000))) {
                showRatingDialog();
            }
            // The new count and the first-launch time are committed whether or not the dialog
            // appears.
            editor.commit();
        }


    }

    @Override
    public void onDestroy() {
        // Called before super in onPause and onDestroy, and after super in onResume, mirroring the
        // activity lifecycle. The ad view may be null.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    /**
     * Calls the inherited back handling directly, skipping the prompts in onBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
