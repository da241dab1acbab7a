/*
 * Shows a three-column grid of images fetched from a URL passed in the intent, under a title that
 * also comes from the intent. onCreate gets the views, reads the extras, optionally sets up ads
 * and a banner, configures the toolbar and then calls loadImages. loadImages shows flipper child 0
 * and enqueues the request; a Dispatcher built with this activity handles the response, and the
 * retry button's listener also receives the activity. The banner AdView follows the activity's
 * pause, resume and destroy.
 */
package beltalix.anime.live.wallpapers.ui;

import app.tasks.ViewTask;

import com.google.android.gms.ads.AdView;

import imageloader.Dispatcher;

import app.api.ContentLoader;
import app.loader.AppDataManager;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.OptionClickListener;
import app.wallpaper.AdsInitializationListener;

import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.AppConfig;

public class ImagesActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public ViewFlipper viewFlipper;
    public RecyclerView recyclerView;
    public Button retryButton;
    public ImageView backgroundImage;
    public TextView titleText;
    public String title, url;
    public AppConfig appConfig;
    public AdView adView;
    public FrameLayout adContainer;


    /**
     * The flipper goes back to child 0 before every request, retries included. If the "title" and
     * "url" extras were absent, both fields are still null at this point.
     */
    public final void loadImages() {
        viewFlipper.setDisplayedChild(0);
        titleText.setText(title);
        ContentLoader.getService().getImages(url)
                .enqueue(new Dispatcher(10,this));
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_images);
        this.toolbar = findViewById(R.id.toolbar);
        // The returned instance is discarded here; the same getInstance call is repeated below to
        // load the config.
        AppDataManager.getInstance(this);
        this.viewFlipper = findViewById(R.id.viewFlipper);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.retryButton = findViewById(R.id.retry_button);
        this.titleText = findViewById(R.id.header_title);
        this.backgroundImage = findViewById(R.id.backgroundImage);
        this.adContainer = findViewById(R.id.adView_);

        Glide.with(this).load(R.drawable.background).into(backgroundImage);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);

        if (getIntent().hasExtra("title")) {
            this.title = getIntent().getStringExtra("title");
            this.url = getIntent().getStringExtra("url");
        }

        this.retryButton.setOnClickListener(new OptionClickListener(1, this));

        this.appConfig = AppDataManager.getInstance(this).loadAppConfig();

        if(this.appConfig != null) {

            // The Mobile Ads SDK is initialized only when a config exists; the banner is then
            // added only if its id is non-empty.
            MobileAds.initialize(this, new AdsInitializationListener(0));

            if (!this.appConfig.getBannerId().isEmpty()) {
                adContainer.post(new ViewTask(18, this));
            }

        }

        // The toolbar must be set as the action bar first, or getSupportActionBar returns null.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.title)).setText(this.title);

        loadImages();

    }


    @Override
    public final void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's Up button is handled here; it acts like the back button, and any
        // other item goes to the default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }


    @Override
    public final void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }

    }
}
