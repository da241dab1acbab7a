/*
 * Live wallpaper service that creates a new VideoWallpaperEngine on each onCreateEngine call. The
 * system may hold several engines at once, for example a preview and the home screen.
 * applyAsWallpaper asks the system to preview this service so the user can confirm it.
 */
package beltalix.anime.live.wallpapers;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;

import wallpaper.VideoWallpaperEngine;

public class VideoLiveWallpaper extends WallpaperService {

    public static void applyAsWallpaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // This extra names this service in the system live wallpaper preview; without it the
        // action would open a generic picker.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoLiveWallpaper.class));
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoWallpaperEngine(this);
    }
}
