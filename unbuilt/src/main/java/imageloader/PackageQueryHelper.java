/*
 * Wraps PackageManager lookups on a stored Context. It also acts as a LoaderFactory whose build
 * ignores its argument and returns a ContextLoader for that context. The lookup methods pass
 * package names and flags straight to PackageManager, so an unknown package raises
 * NameNotFoundException to the caller.
 */
package imageloader;

import app.compat2.ParcelReader;

import app.loader.ContextLoader;
import app.loader.LoaderFactory;
import app.loader.ModelLoader;
import app.loader.MultiLoaderFactory;

import app.platform.ApiLevel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

public final class PackageQueryHelper implements LoaderFactory {
  public PackageQueryHelper(Context ctx) {
    this.context = ctx;
  }


  public final Context context;

  public PackageInfo getPackageInfo2(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    PackageManager pm = context.getPackageManager();
    return pm.getPackageInfo(packageName, flags);
  }

  public CharSequence getApplicationLabel2(String packageName)
      throws PackageManager.NameNotFoundException {
    // Flags 0 fetches only the base ApplicationInfo, which is all the label lookup needs.
    return context.getPackageManager().getApplicationLabel(
        context.getPackageManager().getApplicationInfo(packageName, 0));
  }

  /**
   * If the binder caller is this same process, the check goes to ParcelReader. Otherwise, from
   * Android O on, the calling uid is mapped to a package name and PackageManager is asked about
   * it. An unmapped uid or an older release gives false.
   */
  public boolean isCallerInstantApp() {
    if (Binder.getCallingUid() == Process.myUid()) {
      return ParcelReader.isInstantApp2(context);
    } else {
      if (ApiLevel.isAtLeastO()) {
        PackageManager pm = context.getPackageManager();
        String nameForUid = pm.getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
          return pm.isInstantApp(nameForUid);
        }
      }
      return false;
    }
  }

  public ApplicationInfo getApplicationInfo2(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  @Override
  public ModelLoader build(MultiLoaderFactory request) {
    return new ContextLoader(context, 1);
  }

}
