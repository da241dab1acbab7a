package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import wallpaper.VideoWallpaperEngine;

// The live wallpaper's control receiver (kind 6, the only kind the app creates): it sets the sound
// of the playing video again from the "unmute" file, as the engine does when it starts.
public final class DispatchReceiver extends BroadcastReceiver {
    public final VideoWallpaperEngine engine;

    public DispatchReceiver(int kind, VideoWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (engine.player != null) {
            float volume = new File(context.getFilesDir() + "/unmute").exists() ? 1 : 0;
            engine.player.setVolume(volume, volume);
        }
    }
}
