/*
 * When a broadcast arrives, the receiver relaunches the VideoLiveWallpaper service. On Android 8.0
 * (API 26) and later it first tries to stop the service, ignoring any exception, then posts a
 * TaskRunner built with the service intent to the main thread. On older releases it calls
 * startService directly.
 */
package beltalix.anime.live.wallpapers;

import app.tasks.TaskRunner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class BootBroadCast extends BroadcastReceiver {
    public final Handler handler;

    public BootBroadCast() {
        super();
        // Bound to the main looper, so work posted from onReceive runs on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.handler = mainHandler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, VideoLiveWallpaper.class);
        int sdkInt = Build.VERSION.SDK_INT;
        if(sdkInt >= Build.VERSION_CODES.O) {
            try {
                context.stopService(serviceIntent);
            }
            catch(Exception ignored) {
            }

            TaskRunner starter = new TaskRunner(17, context, serviceIntent);
            this.handler.post(starter);
        }
        else {
            context.startService(serviceIntent);
        }
    }
}
