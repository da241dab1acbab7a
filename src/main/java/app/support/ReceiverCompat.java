package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

// Registers a runtime receiver with the export flag that API 33 asks for.
public final class ReceiverCompat {
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
