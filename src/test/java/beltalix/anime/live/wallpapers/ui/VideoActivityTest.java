/*
 * Tests the video screen against a served MP4 that every local copy must match at 1646 bytes. The
 * main test checks that the preview is downloaded into the app's external files, looped in the
 * player, and that the views switch as playback changes state. Other tests cover reloading after a
 * failed download, copying to "file.mp4" before opening the live-wallpaper picker, and saving into
 * an "AnimeWallpaper" folder with a media scan and a result dialog. Each test stores an ad config
 * first and opens the screen through open.
 */
package beltalix.anime.live.wallpapers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import app.loader.AppDataManager;
import beltalix.anime.live.wallpapers.TestContent;
import beltalix.anime.live.wallpapers.VideoLiveWallpaper;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.model.DaoSession;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * Port 8089 and the "videos/1.mp4" path match ContentServer's default port and its serving of
     * files by path.
     */
    private static final String VIDEO = "http://127.0.0.1:8089/videos/1.mp4";

    @Before
    public void serveWithTheConfig() throws Exception {
        TestContent.startServer();
        // The config Splash saves, so the ad gates run (and get no fill).
        ((DaoSession) AppDataManager.getInstance(RuntimeEnvironment.getApplication()).target).getAppConfigDao()
                .insert(new AppConfig("test-app", "test-banner", "test-native", "test-native-wall", "test-rewarded", "test-interstitial", "test-rewarded-interstitial"));
    }

    /**
     * Passes the URL as "image" with an empty "thumb" and status "free", then waits until the
     * player holds a media item or mainLayout is visible, so it returns for a failed download as
     * well as a good one.
     */
    private VideoActivity open(String url) throws Exception {
        Intent intent = new Intent().putExtra("image", url).putExtra("thumb", "").putExtra("status", "free");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        TestContent.idleUntil(() -> video.player.getMediaItemCount() > 0 || video.mainLayout.getVisibility() == View.VISIBLE);
        return video;
    }

    @Test
    public void downloadsThePreviewAndLoopsItInThePlayer() throws Exception {
        VideoActivity video = open(VIDEO);
        // The preview is stored under the URL's last segment, "1.mp4", in the external files
        // directory.
        File file = new File(video.getExternalFilesDir(null), "1.mp4");
        assertEquals(1646, file.length());
        assertEquals(100, video.progressBar.getProgress());
        assertEquals("100%", video.statusText.getText().toString());
        assertSame(video.player, video.playerView.getPlayer());
        assertEquals(Uri.fromFile(file), video.player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(Player.REPEAT_MODE_ALL, video.player.getRepeatMode());
        assertTrue(video.player.getPlayWhenReady());

        // The listener methods are called directly, without real playback: READY shows the reward
        // button and hides playerLayout, BUFFERING reverses both, and an error brings back
        // mainLayout, as a failed download does.
        video.onPlaybackStateChanged(Player.STATE_READY);
        assertEquals(View.VISIBLE, video.rewardButton.getVisibility());
        assertEquals(View.GONE, video.playerLayout.getVisibility());
        video.onPlaybackStateChanged(Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, video.playerLayout.getVisibility());
        assertEquals(View.GONE, video.rewardButton.getVisibility());
        video.onPlayerError(new PlaybackException("test", null, PlaybackException.ERROR_CODE_DECODING_FAILED));
        assertEquals(View.VISIBLE, video.mainLayout.getVisibility());
        assertEquals(View.GONE, video.playerLayout.getVisibility());
    }

    @Test
    public void aFailedDownloadShowsReloadWhichRetries() throws Exception {
        // This path is expected not to download, so open returns with the failure view up instead
        // of a loaded player.
        VideoActivity video = open("http://127.0.0.1:8089/videos/missing.mp4");
        assertEquals(View.VISIBLE, video.mainLayout.getVisibility());
        assertEquals(View.GONE, video.playerLayout.getVisibility());

        // The URL is swapped in the activity's own intent before the click, so the test relies on
        // the reload reading "image" from the intent again.
        video.getIntent().putExtra("image", VIDEO);
        video.reloadButton.performClick();
        // mainLayout must be hidden right at the click, before the new download has finished.
        assertEquals(View.GONE, video.mainLayout.getVisibility());
        TestContent.idleUntil(() -> video.player.getMediaItemCount() > 0);
        assertEquals(1646, new File(video.getExternalFilesDir(null), "1.mp4").length());
    }

    @Test
    public void setAsLiveWallpaperCopiesFileMp4AndOpensThePicker() throws Exception {
        VideoActivity video = open(VIDEO);
        video.onPlaybackStateChanged(Player.STATE_READY);
        // READY is set first so the reward button is shown; the click then copies the preview to
        // "file.mp4" and starts the picker aimed at VideoLiveWallpaper.
        video.rewardButton.performClick();

        assertEquals(1646, new File(video.getExternalFilesDir(null), "file.mp4").length());
        Intent picker = shadowOf(video).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(video, VideoLiveWallpaper.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void saveCopiesTheVideoToTheGalleryFolderThenBackLeaves() throws Exception {
        VideoActivity video = open(VIDEO);
        video.downloadButton.performClick();

        File[] saved = new File(video.getExternalFilesDir(null), "AnimeWallpaper").listFiles();
        assertEquals(1, saved.length);
        assertEquals(1646, saved[0].length());
        // The newest broadcast must be the media scan for the saved file, so the scan has to
        // follow any other broadcast the save sends.
        List<Intent> broadcasts = shadowOf(video.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Download successful", shadowOf(dialog).getTitle().toString());

        video.backButton.performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void withoutAVideoItOnlyFinishes() {
        // An intent without "image" makes the screen finish during setup.
        assertTrue(Robolectric.buildActivity(VideoActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void whenThePreviewIsGoneSaveReportsTheFailureAndSetFetchesItFirst() throws Exception {
        VideoActivity video = open(VIDEO);
        // With the preview deleted, save must report failure at once, while set as wallpaper has
        // to fetch the file again into "file.mp4".
        new File(video.getExternalFilesDir(null), "1.mp4").delete();
        video.downloadButton.performClick();
        assertEquals("Download failed!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        video.onPlaybackStateChanged(Player.STATE_READY);
        video.rewardButton.performClick();
        // Null here means the picker waits for that fetch; the picker intent is expected only once
        // file.mp4 reaches 1646 bytes.
        assertNull(shadowOf(video).getNextStartedActivity());
        File wallpaper = new File(video.getExternalFilesDir(null), "file.mp4");
        TestContent.idleUntil(() -> wallpaper.length() == 1646);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(video).getNextStartedActivity().getAction());
    }
}
