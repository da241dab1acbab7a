/*
 * Shows one video wallpaper full screen and lets the user save it or use it as the live wallpaper.
 * onCreate reads the video address from the launching intent, then prepareVideo downloads the file
 * into the app's external files directory unless a file of that name is already there;
 * startPlayback then loops it in ExoPlayer, and the Player.Listener callbacks switch between the
 * loading layout, the main layout and the reward button. Ads are loaded only when a stored
 * AppConfig holds non-empty unit IDs. Saving and applying both go through copyVideoFile, which
 * copies the cached file named by fileName. Callers must set fileName first and must show
 * progressDialog before the copy, because the copy always dismisses that dialog.
 */
package beltalix.anime.live.wallpapers.ui;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import app.tasks.ViewTask;

import app.download.ImageCacheCallback;

import app.loader.AppDataManager;

import callbacks.Downloader;
import helper.UiHelper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.wallpaper.AdCallbackAdapter;
import app.wallpaper.AdLoadCallback;
import app.wallpaper.RewardedInterstitialCallback;
import app.wallpaper.VideoClickListener;
import app.wallpaper.VideoRewardListener;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import beltalix.anime.live.wallpapers.R;
import app.api.ContentLoader;
import beltalix.anime.live.wallpapers.VideoLiveWallpaper;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.model.DaoSession;
import beltalix.anime.live.wallpapers.model.Image;

public class VideoActivity extends AppCompatActivity implements Player.Listener {
    public ImageButton backButton, downloadButton;
    public TextView statusText;
    public ProgressBar progressBar;
    public FrameLayout adContainer;
    public ConstraintLayout mainLayout;
    public RelativeLayout playerLayout;
    /**
     * Runs 60 core threads and up to 80 in total, with idle threads above the core kept for 1000
     * seconds. The queue holds 80 tasks, and extra threads are only started once it is full.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(60,
            80, 1000, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(80));
    public ImageView thumbView;
    public PlayerView playerView;
    public ExoPlayer player;
    public boolean rewardEarned;
    public long downloadedBytes = 0;
    public Button rewardButton, reloadButton;
    public RewardedAd rewardedAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public ProgressDialog progressDialog;
    public AppDataManager database;
    public AppConfig appConfig;
    public AdView adView;
    public Image image;
    /**
     * localVideoFile is the downloaded cache copy. savedVideoFile is the timestamped copy made by
     * downloadWallpaper, which copyVideoFile later sends to the media scanner.
     */
    public File localVideoFile, savedVideoFile;
    public String wallpaperDir, fileName;
    public Dialog rewardDialog;
    public Button dialogButton;
    /**
     * Set when copying the cache to file.mp4 fails and the video is fetched straight into file.mp4
     * instead.
     */
    public boolean fallbackDownload;

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // READY hides both layouts and shows the reward button, while BUFFERING shows the player
        // layout and hides the button. IDLE and ENDED leave every visibility unchanged.
        if (playbackState == Player.STATE_READY) {
            mainLayout.setVisibility(View.GONE);
            playerLayout.setVisibility(View.GONE);
            rewardButton.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_BUFFERING) {
            mainLayout.setVisibility(View.GONE);
            playerLayout.setVisibility(View.VISIBLE);
            rewardButton.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Any playback failure brings back the main layout and hides the player layout and the
        // reward button, the same state startPlayback uses when there is no player.
        mainLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        rewardButton.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        rewardDialog = new Dialog(this);
        database = AppDataManager.getInstance(this);
        backButton = findViewById(R.id.backVideoButton);

        downloadButton = findViewById(R.id.videoDownloadButton);
        statusText = findViewById(R.id.status_textView);
        progressBar = findViewById(R.id.status_progress_bar);
        adContainer = findViewById(R.id.adContainerView);
        rewardButton = findViewById(R.id.videoDownload_rewardButton);
        mainLayout = findViewById(R.id.main_layout_item);
        playerLayout = findViewById(R.id.rl_player);
        reloadButton = findViewById(R.id.reload_btn);
        thumbView = findViewById(R.id.video_imageThumb);
        playerView = findViewById(R.id.video_playerView);
        // The player is built once per activity; onDestroy releases it and sets the field to null,
        // which startPlayback checks.
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // Each button gets the same listener class with a different integer code (0 to 4 across
        // this activity), and that code picks the action.
        reloadButton.setOnClickListener(new VideoClickListener(this, 1));
        downloadButton.setOnClickListener(new VideoClickListener(this, 4));
        rewardButton.setOnClickListener(new VideoClickListener(this, 3));
        backButton.setOnClickListener(new VideoClickListener(this, 2));
        Glide.with(this).load(R.drawable.background).into(thumbView);

        // Ads are set up only when the config table has at least one row. Each ad type is then
        // loaded on its own, and only when its unit ID is non-empty.
        if (((DaoSession) database.target).getAppConfigDao().count() != 0) {
            appConfig = database.loadAppConfig();
            if (appConfig != null) {
                if (!appConfig.getInterstitialId().isEmpty()) {
                    String adUnitId = appConfig.getInterstitialId();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, adUnitId, adRequest, new ImageCacheCallback());
                }
                if (!appConfig.getVideoId().isEmpty()) {
                    loadRewardedAd();
                }
                if (!appConfig.getBannerId().isEmpty()) {
                    // The banner setup is posted to the container's queue, so it runs after
                    // onCreate returns rather than inside it.
                    adContainer.post(new ViewTask(21, this));
                }
                if (!appConfig.getRewardedInterstitialAd().isEmpty()) {
                    String adUnitId = appConfig.getRewardedInterstitialAd();

                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedInterstitialAd.load(this, adUnitId, adRequest, new RewardedInterstitialCallback(this, 1));
                }
            }
        }

        // The reward dialog is a full-width panel anchored to the bottom with a transparent window
        // background. setCancelable(false) blocks back-press and outside-touch dismissal, leaving
        // the close button (code 0) to close it. dialogButton is kept as a field so other code can
        // reach it.
        rewardDialog.setContentView(R.layout.dialog_reward);
        ImageButton closeButton = rewardDialog.findViewById(R.id.rewardDialog_closeButton);
        dialogButton = rewardDialog.findViewById(R.id.rewardDialog_button);
        TextView titleText = rewardDialog.findViewById(R.id.rewardDialog_title);
        TextView contentText = rewardDialog.findViewById(R.id.rewardDialog_content);
        closeButton.setOnClickListener(new VideoClickListener(this, 0));
        titleText.setText(R.string.watchRewardVideo_str);
        contentText.setText(R.string.videoRewardContent_str);
        dialogButton.setText(R.string.goToReward_str);
        rewardDialog.setCancelable(false);
        // The current attributes are copied first so that only the width changes; MATCH_PARENT
        // makes the dialog span the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(rewardDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        rewardDialog.getWindow().setAttributes(lp);
        rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rewardDialog.getWindow().setGravity(Gravity.BOTTOM);
        // readImageFromIntent may call finish(), but finish() does not stop onCreate. The
        // isFinishing check keeps prepareVideo from running while image is still null.
        readImageFromIntent();
        if (!isFinishing()) {
            prepareVideo();
        }
    }

    public final void readImageFromIntent() {
        Intent intent = getIntent();
        // Only the "image" extra is checked, so thumb and status can be null when their extras are
        // absent.
        if (intent.hasExtra("image")) {
            image = new Image();
            image.setImage(getIntent().getStringExtra("image"));
            image.setThumb(getIntent().getStringExtra("thumb"));
            image.setStatus(getIntent().getStringExtra("status"));
        } else {
            finish();
        }
    }

    public final void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, appConfig.getVideoId(), adRequest, new AdLoadCallback(this, 1));
        Log.e("getVideoId", appConfig.getVideoId() + " d");
    }

    public final void prepareVideo() {
        playerLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        rewardButton.setVisibility(View.GONE);
        Pattern pattern = Pattern.compile(".*/\\s*(.*)");
        Matcher matcher = pattern.matcher(image.getImage());
        if (matcher.find()) {
            this.fileName = matcher.group(1);
        } else {
            this.fileName = System.currentTimeMillis() + ".mp4";
        }
        localVideoFile = new File(getExternalFilesDir(null),
                fileName);
        // The cache is keyed only by file name: an existing file of that name is played as it is,
        // with no download.
        if (!localVideoFile.exists()) {
            String validFilename = getExternalFilesDir(null) + File.separator + fileName;
            ContentLoader.getService().downloadImage(image.getImage()).enqueue(new Downloader(this,
                    validFilename,
                    23,
                    false));
        } else {
            startPlayback();
        }
    }

    public final void prepareLocalVideo() {
        // The dialog must be shown before the copy because copyVideoFile dismisses it in its
        // finally block. On success the cached video is copied to the fixed name file.mp4 and
        // applied through VideoLiveWallpaper.applyAsWallpaper.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.pleaseWait_str), true);
        try {
            String path = getExternalFilesDir(null) + File.separator + "file.mp4";
            copyVideoFile(path, false);
        } catch (IOException e) {
            // Any IOException, such as a missing cache file, switches to downloading the video
            // directly into file.mp4 and records that in fallbackDownload.
            fallbackDownload = true;
            String path = getExternalFilesDir(null) + File.separator + "file.mp4";
            ContentLoader.getService().downloadImage(image.getImage()).enqueue(new Downloader(this,
                    path,
                    23,
                    false));
            e.printStackTrace();
        }
    }

    public final void startPlayback() {
        // Builds the same path as localVideoFile from fileName, so prepareVideo must have set
        // fileName first.
        MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(
                getExternalFilesDir(null).getAbsoluteFile(), fileName)));

        // player is null only after onDestroy; in that case the main layout is shown instead.
        if (player != null) {
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setPlayWhenReady(true);
            // REPEAT_MODE_ALL loops the single item without end.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.addListener(this);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.GONE);
            rewardButton.setVisibility(View.GONE);
        }
    }

    public final void showRewardedAd() {
        // When an ad is stored, AdCallbackAdapter (code 2) handles the full-screen events and
        // VideoRewardListener receives the reward. When none is stored, the save goes ahead with
        // no ad.
        if (rewardedAd != null) {
            AdCallbackAdapter onPaidEventListener = new AdCallbackAdapter(2, this);
            rewardedAd.setFullScreenContentCallback(onPaidEventListener);
            rewardedAd.show(this, new VideoRewardListener(this, 0));
        } else {
            Log.e("showReward", "The rewarded ad wasn't ready yet.");
            requestStoragePermission();
        }
    }

    public final void requestStoragePermission() {
        // From Android 11 the save runs with no permission request. Below it,
        // WRITE_EXTERNAL_STORAGE is asked for with request code 1, and onRequestPermissionsResult
        // matches that code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android is 11 (R) or above
            downloadWallpaper();
        } else {
            //Below Android 11
            if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_GRANTED) {
                downloadWallpaper();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    public final void downloadWallpaper() {
        // Shown before the copy, which dismisses it whether the copy succeeds or fails.
        progressDialog = ProgressDialog.show(this, "",
                "Loading. Please wait...", true);
        wallpaperDir = getExternalFilesDir(null) + File.separator + "AnimeWallpaper";

        File file = new File(wallpaperDir);
        // The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream throws
        // and the catch below shows the failure message.
        if (!file.exists())
            file.mkdirs();

        // The timestamped name keeps repeated saves of the same video from overwriting each other.
        savedVideoFile = new File(wallpaperDir + File.separator + System.currentTimeMillis() + ".mp4");
        try {
            String path = savedVideoFile.getPath();
            copyVideoFile(path, true);
        } catch (IOException e) {
            e.printStackTrace();
            UiHelper.showMessage(this, getString(R.string.download_failed), e.getMessage(), R.drawable.vector_drawable_close_animated);
        }
    }

    public final void copyVideoFile(String savePath, boolean showMessage)
            throws IOException {
        // The source is always the cache file named by fileName; only the destination varies
        // between callers.
        String path = getExternalFilesDir(null) + File.separator + fileName;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(path);
            out = new FileOutputStream(savePath);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of file, so the loop copies up to 1024 bytes per pass until
            // the source is exhausted.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The finally block closes the streams and dismisses progressDialog even when the copy
            // throws, so progressDialog must not be null here.
            if (in != null)
                in.close();
            if (out != null)
                out.close();
            progressDialog.dismiss();
        }
        // Reached only when the copy did not throw. true sends savedVideoFile to the media scanner
        // and shows the success dialog, so only a caller that set savedVideoFile should pass true.
        // false applies the video as the wallpaper.
        if (showMessage) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(savedVideoFile);
            intent.setData(contentUri);
            sendBroadcast(intent);
            showDownloadSuccessDialog();
        } else
            VideoLiveWallpaper.applyAsWallpaper(this);
    }

    public final void showDownloadSuccessDialog() {
        // Skips the dialog when the activity is finishing, since a dialog cannot be attached to a
        // window that is going away.
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_check_circle_teal_24dp)
                    .setTitle("Download successful")
                    .setMessage("The Wallpaper have been successfully saved!")
                    .setNegativeButton(R.string.okay_strLabel, null).create()
                    .show();
        }
    }

    @Override
    public final void onDestroy() {
        // Playback is stopped and released, then the field is set to null so later startPlayback
        // calls take the fallback branch.
        ExoPlayer player = this.player;
        if (player != null) {
            player.stop();
            player.release();
            this.player.removeListener(this);
            this.player = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner pauses and resumes with the activity, and it is destroyed in onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // grantResults is empty when the request is interrupted. A denial does nothing, so
                // no save happens.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadWallpaper();
                }
            }
        }
    }

}
