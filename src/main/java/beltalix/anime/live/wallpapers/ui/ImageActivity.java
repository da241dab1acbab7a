package beltalix.anime.live.wallpapers.ui;

import tasks.DelayedBannerLoader;

import J2.e;
import J2.g_2;

import adapters.ImageLoadListener;

import util.AppDataManager;

import db.ImageDataManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import listeners.VideoAdLoadCallback;
import listeners.BottomSheetListener;
import listeners.DialogButtonListener;
import listeners.ImageClickListener;
import listeners.ImageOptionsListener;
import listeners.RewardedInterstitialCallback;

import ads.InterstitialAdCallback;

import com.bumptech.glide.j_2;
import com.bumptech.glide.m_2;
import com.google.android.gms.internal.ads.uc;
import com.google.android.gms.internal.ads.zc;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import g.i;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.model.DaoSession;
import beltalix.anime.live.wallpapers.model.Image;

public class ImageActivity extends i  {
    public static final int DEFAULT_CODE = 0;
    public ImageView imageView;
    public FloatingActionButton fab;
    public Button downloadButton;
    public Image image;
    public String reportMessage;
    public String imageUrl;
    public AppDataManager wallpaperSaver;
    public BottomSheetBehavior bottomSheetBehavior;
    public Button dialogOkButton;
    public Dialog infoDialog;
    public AppCompatButton reportButton;
    public ProgressDialog progressDialog;
    public Button shareButton;
    public RelativeLayout contentLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout errorLayout;
    public boolean adLoaded;
    public LinearLayout bottomSheetLayout;
    public ImageDataManager imageDataManager;
    public ImageButton favoriteButton;
    public ImageButton backButton;
    public boolean permissionGranted;
    public ImageView backgroundImageView;
    public Dialog loadingDialog;
    public AppConfig appConfig;
    public g_2 adView;
    public uc videoAd;
    public FrameLayout adContainer;
    public zc rewardedAd;


    public static void showAlertDialog(ImageActivity imageActivity, int drawable, String title) {
        if (!imageActivity.isFinishing() && !imageActivity.isDestroyed()) {
            new AlertDialog.Builder(imageActivity)
                    .setIcon(drawable)
                    .setTitle(title)
                    .setNegativeButton(2131951669, new DialogButtonListener(1))
                    .show();
        }
    }

    public final void loadIntentData(){
        if (getIntent().hasExtra("image")) {
            Image newImage = new Image();
            this.image = newImage;
            newImage.setImage(getIntent().getStringExtra("image"));
            this.image.setThumb(getIntent().getStringExtra("thumb"));
            this.image.setStatus(getIntent().getStringExtra("status"));
            reportMessage = "Report this image id (" + getIntent().getStringExtra("image") + ")";

            if (this.imageDataManager.findImageId(this.image.getImage()) != 0) {
                favoriteButton.setImageResource(2131230980);
            } else {
                favoriteButton.setImageResource(2131230984);
            }
        }else {
            finish();
        }
    }

    public final void loadImage() {
        loadingLayout.setVisibility(RelativeLayout.VISIBLE);
        contentLayout.setVisibility(RelativeLayout.GONE);
        errorLayout.setVisibility(RelativeLayout.GONE);
        m_2 requestManager = com.bumptech.glide.b_2.c(this).c(this);
        new j_2(requestManager.y, requestManager, Drawable.class, requestManager.z).B(image.getImage()).z(new ImageLoadListener(1,this)).x(imageView);
    }


    public final void saveImage() {


        if (Build.VERSION.SDK_INT >= 30) {
            this.wallpaperSaver.downloadImage(this, this.image.getImage(), "" + System.currentTimeMillis());
        } else if (E.f_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            this.wallpaperSaver.downloadImage(this, this.image.getImage(), "" + System.currentTimeMillis());
        } else {
            D.c_2.d(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }


    public final void showImageOptions() {

        String[] options = {getString(2131951792), getString(2131951798), getString(2131951648)};

        new AlertDialog.Builder(this)
                .setTitle(2131951667)
                .setItems(options, new ImageOptionsListener(0, this))
                .setNegativeButton(2131951669, new DialogButtonListener(0))
                .show();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(2131558429);
        this.infoDialog = new Dialog(this);
        AppDataManager appDataManager = new AppDataManager();
        appDataManager.data = new WeakReference<android.content.Context>(this);
        this.wallpaperSaver = appDataManager;
        this.adContainer = findViewById(R.id.adView_);
        this.errorLayout = findViewById(R.id.errorLayout);
        this.contentLayout = findViewById(R.id.contentLayout);
        this.loadingLayout = findViewById(R.id.loadingLayout);
        this.imageView = findViewById(R.id.image);
        this.fab = findViewById(R.id.fab);
        this.bottomSheetLayout = findViewById(R.id.bottomSheetLayout);
        this.backButton = findViewById(R.id.back_button);
        this.favoriteButton = findViewById(R.id.favorite_button);
        this.reportButton = findViewById(R.id.report_button);
        this.downloadButton = findViewById(2131362290);
        this.shareButton = findViewById(R.id.share_button);
        this.backgroundImageView = findViewById(R.id.backgroundImage);
        this.loadingDialog = new Dialog(this);
        this.imageDataManager = ImageDataManager.getInstance(null);


        findViewById(2131361904).setOnClickListener(new ImageClickListener(this,5));
        this.fab.setOnClickListener(new ImageClickListener(this,6));
        this.downloadButton.setOnClickListener(new ImageClickListener(this,7));
        this.shareButton.setOnClickListener(new ImageClickListener(this,8));
        com.bumptech.glide.b_2.c(this).c(this).k().A().x(backgroundImageView);

        AppDataManager configManager = AppDataManager.getInstance(this);
        this.adContainer = findViewById(R.id.adView_);

        if (((DaoSession) configManager.data).getAppConfigDao().count() != 0L) {
            this.appConfig = configManager.getAppConfig();
            AppConfig loadedConfig = this.appConfig;
            if (loadedConfig != null) {
                if (!loadedConfig.getInterstitialId().isEmpty()) {
                    String interstitialId = this.appConfig.getInterstitialId();
                    V4.c_2 adListener = new V4.c_2(15);
                    e adRequest = new e(adListener);
                    InterstitialAdCallback callback = new InterstitialAdCallback();
                    V2.a_2.a(this, interstitialId, adRequest, callback);
                }
                if (!this.appConfig.getRewardedInterstitialAd().isEmpty()) {
                    String rewardedInterstitialAd = this.appConfig.getRewardedInterstitialAd();
                    V4.c_2 adListener = new V4.c_2(15);
                    zc.a(this, rewardedInterstitialAd, new e(adListener), new RewardedInterstitialCallback(this,0));
                }
                if (!this.appConfig.getVideoId().isEmpty()) {
                    String videoId = this.appConfig.getVideoId();
                    V4.c_2 adListener = new V4.c_2(15);
                    e adRequest = new e(adListener);

                    uc.a(this, videoId, adRequest, new VideoAdLoadCallback(this,0));
                }
                if (!this.appConfig.getBannerId().isEmpty()) {
                    this.adContainer.post(new DelayedBannerLoader(17, this));
                }

            }
        }


        ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
        if (!(layoutParams instanceof B.f_2)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        B.c_2 behavior = ((B.f_2) layoutParams).a;
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        this.bottomSheetBehavior = (BottomSheetBehavior) behavior;
        // The sheet must not be hideable; a hidden sheet is moved back to the collapsed state
        if (this.bottomSheetBehavior.I) {
            this.bottomSheetBehavior.I = false;
            if (this.bottomSheetBehavior.L == 5) {
                this.bottomSheetBehavior.B(4);
            }
            this.bottomSheetBehavior.F();
        }
        // Replace all sheet callbacks with this activity's listener
        BottomSheetBehavior sheetBehavior = this.bottomSheetBehavior;
        BottomSheetListener bottomSheetListener = new BottomSheetListener(this);
        Log.w("BottomSheetBehavior",
                "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        ArrayList callbacks = sheetBehavior.W;
        callbacks.clear();
        callbacks.add(bottomSheetListener);
        this.bottomSheetBehavior.B(4);
        this.infoDialog.setContentView(2131558458);
        ImageButton imageButton = this.infoDialog.findViewById(R.id.close_button);
        this.dialogOkButton = this.infoDialog.findViewById(R.id.ok_button);
        TextView titleView = this.infoDialog.findViewById(R.id.title);
        TextView messageView = this.infoDialog.findViewById(R.id.message);
        imageButton.setOnClickListener(new ImageClickListener(this,9));
        titleView.setText(2131951966);
        messageView.setText(2131951951);
        this.dialogOkButton.setText(2131951969);
        this.infoDialog.setCancelable(false);
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.copyFrom(this.infoDialog.getWindow().getAttributes());
        windowParams.width = -1;
        this.infoDialog.getWindow().setAttributes(windowParams);
        this.infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.infoDialog.getWindow().setGravity(80);

        loadIntentData();

        loadImage();

        backButton.setOnClickListener(new ImageClickListener(this,0));
        favoriteButton.setOnClickListener(new ImageClickListener(this,3));
        reportButton.setOnClickListener(new ImageClickListener(this,4));
    }

    @Override
    public final void onDestroy() {
        J2.i currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        J2.i currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.c();
        }
        super.onPause();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0) {
            saveImage();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        J2.i currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.d();
        }
    }
}
