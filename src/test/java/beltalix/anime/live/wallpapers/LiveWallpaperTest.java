/*
 * Exercises the video wallpaper service and its engine under Robolectric's media player shadow.
 * Two tests register what the player finds at file.mp4 in the app's external files folder, either
 * a one-second clip or an IOException. They then call the engine's surface and visibility
 * callbacks by hand, in the framework's order. A third test checks that a boot broadcast starts
 * the service.
 */
package beltalix.anime.live.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import wallpaper.VideoWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    @Test
    public void loopsFileMp4MutedPausesWhenHiddenAndTheControlBroadcastUnmutes() throws Exception {
        // setupService builds the service and calls its onCreate.
        VideoLiveWallpaper service = Robolectric.setupService(VideoLiveWallpaper.class);
        // MediaInfo(1000, 0) gives the shadow player a 1000 ms clip with no preparation delay, so
        // it can start playing at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service.getExternalFilesDir(null) + File.separator + "file.mp4"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        SurfaceHolder holder = new SurfaceView(service).getHolder();
        // The cast is needed because the test reads the engine's player field.
        VideoWallpaperEngine engine = (VideoWallpaperEngine) service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);

        assertTrue(engine.player.isPlaying());
        assertTrue(engine.player.isLooping());
        // Volume 0 on the left channel shows that playback starts muted.
        assertEquals(0f, shadowOf(engine.player).getLeftVolume(), 0f);
        // Hiding the wallpaper must pause the player.
        engine.onVisibilityChanged(false);
        assertFalse(engine.player.isPlaying());

        // An empty file named unmute in internal storage, together with the broadcast whose action
        // is the package name, must raise the volume to 1.
        new File(service.getFilesDir(), "unmute").createNewFile();
        service.sendBroadcast(new Intent("beltalix.anime.live.wallpapers"));
        // Idling the main looper delivers the broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, shadowOf(engine.player).getLeftVolume(), 0f);
    }

    @Test
    public void withoutFileMp4ThereIsNothingToStartOrStop() throws Exception {
        VideoLiveWallpaper service = Robolectric.setupService(VideoLiveWallpaper.class);
        // Setting the data source now throws, so there is no prepared player; the test passes as
        // long as none of the later callbacks throws.
        ShadowMediaPlayer.addException(DataSource.toDataSource(service.getExternalFilesDir(null) + File.separator + "file.mp4"),
                new IOException("no file.mp4"));
        SurfaceHolder holder = new SurfaceView(service).getHolder();
        VideoWallpaperEngine engine = (VideoWallpaperEngine) service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        engine.onSurfaceDestroyed(holder);
    }

    @Test
    public void bootRestartsTheLiveWallpaperService() {
        Application app = RuntimeEnvironment.getApplication();
        // The BOOT_COMPLETED receiver runs once the main looper idles, and the next started
        // service must be the wallpaper service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoLiveWallpaper.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
