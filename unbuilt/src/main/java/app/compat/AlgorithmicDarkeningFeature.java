/*
 * Decides whether algorithmic darkening is available: the framework path needs API 33, and the
 * full check first requires the base feature check. From API 29 it then accepts outright. Below 29
 * it reads the current WebView package and accepts only when the leading number of its version
 * name is at least 105.
 */
package app.compat;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webviewcompat.WebViewPackages;

public final class AlgorithmicDarkeningFeature extends ApiFeature {
    /**
     * Anchored at the start of input, so only digits that begin the version name match; a name
     * starting with a letter gives no match and the feature is reported unsupported.
     */
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isSupported() {
        PackageInfo packageInfo;
        if (!super.isSupported()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        int initFlag = WebViewPackages.INIT_FLAG;
        Matcher matcher = null;
        // Below API 26 the lookup can throw reflection exceptions; any of them is treated the same
        // as having no package, which returns false.
        if (Build.VERSION.SDK_INT >= 26) {
            packageInfo = PackageInfoApi26.getCurrentPackage();
        } else {
            PackageInfo fallback = null;
            try {
                packageInfo = WebViewPackages.getCurrentPackage();
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                    | NoSuchMethodException unused) {
                packageInfo = fallback;
            }
        }
        if (packageInfo == null) {
            return false;
        }
        // Example: "104.0.5112.97" yields 104 and returns false, while "105.0" yields 105 and
        // returns true.
        Matcher candidate = this.versionPattern.matcher(packageInfo.versionName);
        if (candidate.find()) {
            matcher = candidate;
        }
        // the leading number of the version name is the major version
        if (matcher != null
                && Integer.parseInt(packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105) {
            return true;
        }
        return false;
    }
}
