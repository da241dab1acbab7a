/*
 * Plays a looping video on a live wallpaper surface and keeps a broadcast receiver registered
 * while the engine lives. onCreate registers a DispatchReceiver built around this engine, and
 * onDestroy unregisters it and releases any player. Each new surface gets a new MediaPlayer that
 * loads file.mp4 from the app's external files directory and plays muted unless an unmute file
 * exists in internal storage. onSurfaceDestroyed releases the player and onVisibilityChanged
 * pauses or resumes it. player is null before the first surface, after a surface is destroyed and
 * after a failed load, so each use checks it first.
 */
package wallpaper;

import app.broadcast.DispatchReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

import beltalix.anime.live.wallpapers.VideoLiveWallpaper;

public final class VideoWallpaperEngine extends WallpaperService.Engine {
    public final VideoLiveWallpaper service;
    public DispatchReceiver receiver;
    public MediaPlayer player;

    public VideoWallpaperEngine(VideoLiveWallpaper service) {
        // Engine is a non-static inner class of WallpaperService, so its constructor must be bound
        // to the enclosing service instance with this syntax.
        service.super();
        this.service = service;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        IntentFilter filter = new IntentFilter("beltalix.anime.live.wallpapers");
        receiver = new DispatchReceiver(6,this);
        // Android 13 (API 33) added export flags for runtime receivers. From that level on,
        // registration passes RECEIVER_EXPORTED, while older versions register directly.
        if (Build.VERSION.SDK_INT >= 
                Build.VERSION_CODES.TIRAMISU) {
            service.registerReceiver(receiver,filter,Context.RECEIVER_EXPORTED);
        } else {
            service.registerReceiver(receiver,filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(player!=null) {
          player.release();
        }
        // This undoes the registration from onCreate, so receiver must still be the instance that
        // was registered there.
        service.unregisterReceiver(receiver);
    }


    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        Context context = service;
        super.onSurfaceCreated(surfaceHolder);
        // A new player is made for each surface, because the previous one was released and cleared
        // in onSurfaceDestroyed.
        player = new MediaPlayer();
        player.setSurface(surfaceHolder.getSurface());
        try {
            player.reset();
            // If the file is missing or unreadable, an IOException is caught below and the player
            // is released and set to null.
            player.setDataSource(context.getExternalFilesDir(null) + File.separator + "file.mp4");
            player.setLooping(true);
            // Fills the whole surface and crops whatever does not fit the video's aspect ratio.
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // prepare blocks until the source is ready, and start is only valid after it.
            player.prepare();
            player.start();
            // Sound depends only on whether this marker file exists when the surface is created:
            // volume 1 on both channels if it does, 0 otherwise.
            File file = new File(context.getFilesDir()+"/unmute");
            if (file.exists()) {
                player.setVolume(1,1);
            } else {
                player.setVolume(0,0);
            }
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
    }
    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder);
        // player is null when onSurfaceCreated could not open file.mp4.
        if(player == null){
            return;
        }
        // stop is called only while playing, and release follows in either case.
        if(player.isPlaying()){
            player.stop();
        }
        player.release();
        player = null;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Visibility changes that arrive with no player, such as after a failed load, are ignored.
        if(player!=null){
            if(visible){
                player.start();

            }else {
                player.pause();

            }
        }
    }


}
