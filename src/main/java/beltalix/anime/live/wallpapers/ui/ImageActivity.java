/*
 * Full-screen viewer for one wallpaper: onCreate sets up the views, click listeners, ads, bottom
 * sheet and unlock dialog, then reads the image from the intent extras and starts loading it with
 * Glide. The fields are public, and the listener, callback and task objects are built with this
 * activity passed in. While the image loads, exactly one of the loading, content and error layouts
 * is visible, and an ImageLoadListener receives the Glide result. Saving checks the storage
 * permission first, and a granted request re-enters saveImage. The banner AdView, when one exists,
 * is paused, resumed and destroyed along with the activity.
 */
package beltalix.anime.live.wallpapers.ui;

import app.tasks.ViewTask;

import adapters.ImageLoadListener;

import app.loader.AppDataManager;

import imagedata.ImageDataManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.wallpaper.AdLoadCallback;
import listeners.BottomSheetListener;
import app.wallpaper.DialogDismissListener;
import app.wallpaper.ImageActivityClickListener;
import app.wallpaper.ActionDialogListener;
import app.wallpaper.RewardedInterstitialCallback;

import app.download.ImageCacheCallback;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.ref.WeakReference;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.model.DaoSession;
import beltalix.anime.live.wallpapers.model.Image;

public class ImageActivity extends AppCompatActivity  {
    public ImageView imageView;
    public FloatingActionButton fab;
    public Button retryButton;
    public Image image;
    public String reportMessage;
    public String reportText;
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
    public boolean wallpaperRewardEarned;
    public LinearLayout bottomSheetLayout;
    public ImageDataManager imageDataManager;
    public ImageButton favoriteButton;
    public ImageButton backButton;
    public boolean downloadRewardEarned;
    public ImageView backgroundImageView;
    public Dialog reportDialog;
    public AppConfig appConfig;
    public AdView adView;
    public RewardedAd rewardedAd;
    public FrameLayout adContainer;
    public RewardedInterstitialAd rewardedInterstitialAd;


    /**
     * The activity is passed in explicitly, and nothing is shown once it is finishing or
     * destroyed, because a dialog cannot be attached to the window of a dead activity.
     */
    public static void showAlertDialog(ImageActivity imageActivity, int drawable, String title) {
        if (!imageActivity.isFinishing() && !imageActivity.isDestroyed()) {
            new AlertDialog.Builder(imageActivity)
                    .setIcon(drawable)
                    .setTitle(title)
                    .setNegativeButton(R.string.close, new DialogDismissListener(1))
                    .show();
        }
    }

    /**
     * Only the "image" extra is checked; a missing "thumb" or "status" extra leaves that field
     * null. Without "image" the activity finishes, and onCreate tests isFinishing right after this
     * call so that loadImage never runs with a null image.
     */
    public final void loadIntentData(){
        if (getIntent().hasExtra("image")) {
            Image newImage = new Image();
            this.image = newImage;
            newImage.setImage(getIntent().getStringExtra("image"));
            this.image.setThumb(getIntent().getStringExtra("thumb"));
            this.image.setStatus(getIntent().getStringExtra("status"));
            // The raw extra is embedded, so an extra of "abc.jpg" gives "Report this image id
            // (abc.jpg)".
            reportMessage = "Report this image id (" + getIntent().getStringExtra("image") + ")";

            // A non-zero id from the local image data means the image is already stored, so the
            // filled heart is shown; 0 gives the outlined one.
            if (this.imageDataManager.getImageId(this.image.getImage()) != 0) {
                favoriteButton.setImageResource(R.drawable.ic_favorite);
            } else {
                favoriteButton.setImageResource(R.drawable.ic_favorite_border);
            }
        }else {
            finish();
        }
    }

    /**
     * Requires image to be set by loadIntentData, since image.getImage() is dereferenced. The
     * loading layout stays visible until ImageLoadListener, which is given this activity, handles
     * the outcome.
     */
    public final void loadImage() {
        loadingLayout.setVisibility(RelativeLayout.VISIBLE);
        contentLayout.setVisibility(RelativeLayout.GONE);
        errorLayout.setVisibility(RelativeLayout.GONE);
        Glide.with(this).load(image.getImage()).listener(new ImageLoadListener(this)).into(imageView);
    }


    /**
     * On API 30 (R) and later the download dialog opens without a storage permission check;
     * earlier versions need WRITE_EXTERNAL_STORAGE. Both paths name the file from the current time
     * in milliseconds written as a decimal string.
     */
    public final void saveImage() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.wallpaperSaver.showDownloadDialog(this, this.image.getImage(), "" + System.currentTimeMillis());
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            this.wallpaperSaver.showDownloadDialog(this, this.image.getImage(), "" + System.currentTimeMillis());
        } else {
            // Request code 1 must match the check in onRequestPermissionsResult, which calls
            // saveImage again once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }


    /**
     * The options appear in the order home, lock, both, so the ActionDialogListener receives the
     * chosen item index 0, 1 or 2.
     */
    public final void showImageOptions() {

        String[] options = {getString(R.string.home_screen), getString(R.string.lock_screen), getString(R.string.both)};

        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_screen)
                .setItems(options, new ActionDialogListener(0, this))
                .setNegativeButton(R.string.close, new DialogDismissListener(0))
                .show();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image);
        this.infoDialog = new Dialog(this);
        // This is a separate AppDataManager from the one returned by getInstance below; its target
        // holds only a weak reference to the activity.
        AppDataManager appDataManager = new AppDataManager();
        appDataManager.target = new WeakReference<android.content.Context>(this);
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
        this.retryButton = findViewById(R.id.retry_button);
        this.shareButton = findViewById(R.id.share_button);
        this.backgroundImageView = findViewById(R.id.backgroundImage);
        this.reportDialog = new Dialog(this);
        this.imageDataManager = ImageDataManager.getInstance(null);


        findViewById(R.id.btn_back).setOnClickListener(new ImageActivityClickListener(this,5));
        this.fab.setOnClickListener(new ImageActivityClickListener(this,6));
        this.retryButton.setOnClickListener(new ImageActivityClickListener(this,7));
        this.shareButton.setOnClickListener(new ImageActivityClickListener(this,8));
        Glide.with(this).load(R.drawable.background).into(backgroundImageView);

        AppDataManager configManager = AppDataManager.getInstance(this);

        // Ads load only when the config table has at least one row and loadAppConfig returns a
        // non-null config. Each of the four ad ids is handled on its own, and each getter must
        // return a non-null string because isEmpty is called on it.
        if (((DaoSession) configManager.target).getAppConfigDao().count() != 0L) {
            this.appConfig = configManager.loadAppConfig();
            if (this.appConfig != null) {
                if (!this.appConfig.getInterstitialId().isEmpty()) {
                    String interstitialId = this.appConfig.getInterstitialId();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    ImageCacheCallback callback = new ImageCacheCallback();
                    InterstitialAd.load(this, interstitialId, adRequest, callback);
                }
                if (!this.appConfig.getRewardedInterstitialAd().isEmpty()) {
                    String rewardedInterstitialAd = this.appConfig.getRewardedInterstitialAd();
                    RewardedInterstitialAd.load(this, rewardedInterstitialAd, new AdRequest.Builder().build(), new RewardedInterstitialCallback(this,0));
                }
                if (!this.appConfig.getVideoId().isEmpty()) {
                    String videoId = this.appConfig.getVideoId();
                    AdRequest adRequest = new AdRequest.Builder().build();

                    RewardedAd.load(this, videoId, adRequest, new AdLoadCallback(this,0));
                }
                if (!this.appConfig.getBannerId().isEmpty()) {
                    // post queues the ViewTask on the container's message queue, so it runs after
                    // onCreate has returned.
                    this.adContainer.post(new ViewTask(17, this));
                }

            }
        }


        this.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        // The sheet must not be hideable
        this.bottomSheetBehavior.setHideable(false);
        // Replace all sheet callbacks with this activity's listener
        this.bottomSheetBehavior.setBottomSheetCallback(new BottomSheetListener(this));
        // The sheet starts collapsed and cannot be hidden, so some part of it always stays on
        // screen.
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.infoDialog.setContentView(R.layout.dialog_info);
        ImageButton imageButton = this.infoDialog.findViewById(R.id.close_button);
        this.dialogOkButton = this.infoDialog.findViewById(R.id.ok_button);
        TextView titleView = this.infoDialog.findViewById(R.id.title);
        TextView messageView = this.infoDialog.findViewById(R.id.message);
        imageButton.setOnClickListener(new ImageActivityClickListener(this,9));
        titleView.setText(R.string.unlock_title);
        messageView.setText(R.string.unlock_message);
        this.dialogOkButton.setText(R.string.watch_video);
        this.infoDialog.setCancelable(false);
        // The dialog's current attributes are copied first, so widening it to full width keeps
        // every other window setting.
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.copyFrom(this.infoDialog.getWindow().getAttributes());
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.infoDialog.getWindow().setAttributes(windowParams);
        // A transparent window background lets the dialog layout's own background show, and bottom
        // gravity places the dialog along the bottom edge.
        this.infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.infoDialog.getWindow().setGravity(Gravity.BOTTOM);

        // This must run before loadImage, which reads the image set here; returning early also
        // leaves the back, favorite and report buttons without listeners.
        loadIntentData();
        if (isFinishing()) {
            return;
        }

        loadImage();

        backButton.setOnClickListener(new ImageActivityClickListener(this,0));
        favoriteButton.setOnClickListener(new ImageActivityClickListener(this,3));
        reportButton.setOnClickListener(new ImageActivityClickListener(this,4));
    }

    @Override
    public final void onDestroy() {
        // adView stays null unless a banner was created, so every lifecycle hook checks it first.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so the length is checked
        // before reading index 0.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The ad is resumed after super.onResume, the reverse of onPause, which pauses it before
        // calling super.
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
