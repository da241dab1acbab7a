/*
 * Stores the context, its ActivityManager and its display metrics, the last wrapped in a
 * Dispatcher of kind 0. It also sets memoryFactor: 4 below Android O, 1 from O on, and 0 on
 * low-RAM devices from O on.
 */
package imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizeCalculator {

  public static final int DEFAULT_POOL_SIZE =
      (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? 4 : 1;
  public final Dispatcher screenMetrics;
  public final ActivityManager activityManager;
  public float memoryFactor = DEFAULT_POOL_SIZE;
  public final Context context;

  public MemorySizeCalculator(Context context) {
    this.context = context;
    activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    screenMetrics = new Dispatcher(0, context.getResources().getDisplayMetrics());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
      memoryFactor = 0;
    }
  }
}
