package beltalix.anime.live.wallpapers.ui;

import tasks.DelayedBannerLoader;

import J2.g_2;

import callbacks.ImageListCallback;

import util.AppDataManager;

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

import listeners.ActivityClickListener;
import app.wallpaper.ActivityStateReader;

import com.google.android.gms.ads.MobileAds;

import g.i;

import java.util.ArrayList;

import w4.b_2;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.model.Image;

public class ImagesActivity extends i {
    public static final int DEFAULT_CODE = 0;
    public Toolbar toolbar;
    public ViewFlipper viewFlipper;
    public RecyclerView recyclerView;
    public Button retryButton;
    public ImageView backgroundImage;
    public TextView titleText;
    public String title, url;
    public AppConfig appConfig;
    public g_2 adHelper;
    public FrameLayout adContainer;


    public final void loadImages() {

        final ArrayList<Image> imageList = new ArrayList<>();

        viewFlipper.setDisplayedChild(0);
        titleText.setText(title);
        b_2.f().a(url)
                .e(new ImageListCallback(10,this));
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558430);
        this.toolbar = findViewById(R.id.toolbar);
        AppDataManager.getInstance(this);
        this.viewFlipper = findViewById(R.id.viewFlipper);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.retryButton = findViewById(2131362290);
        this.titleText = findViewById(2131362255);
        this.backgroundImage = findViewById(R.id.backgroundImage);
        this.adContainer = findViewById(R.id.adView_);

        com.bumptech.glide.b_2.c(this).c(this).k().A().x(backgroundImage);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(3);
        this.recyclerView.setLayoutManager(gridLayoutManager);

        if (getIntent().hasExtra("title")) {
            this.title = getIntent().getStringExtra("title");
            this.url = getIntent().getStringExtra("url");
        }

        this.retryButton.setOnClickListener(new ActivityClickListener(1, this));

        this.appConfig = AppDataManager.getInstance(this).getAppConfig();

        if(this.appConfig != null) {

            MobileAds.a(this, new ActivityStateReader(0));

            if (!this.appConfig.getBannerId().isEmpty()) {
                adContainer.post(new DelayedBannerLoader(18, this));
            }

        }

        R(this.toolbar);
        A().A(true);
        A().B();
        ((TextView) findViewById(R.id.title)).setText(this.title);

        loadImages();

    }


    @Override
    public final void onDestroy() {
        J2.i currentAdView = this.adHelper;
        if (currentAdView != null) {
            currentAdView.a();
        }
        super.onDestroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }


    @Override
    public final void onPause() {
        J2.i currentAdView = this.adHelper;
        if (currentAdView != null) {
            currentAdView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        J2.i currentAdView = this.adHelper;
        if (currentAdView != null) {
            currentAdView.d();
        }

    }
}
