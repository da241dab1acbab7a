package boot;

import android.content.Context;
import android.content.Intent;

/** Starts a service the way API 26 and later ask for, from BootBroadCast's task. */
public final class IntentStarter {
    public static void start(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
