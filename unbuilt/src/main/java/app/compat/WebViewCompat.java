/*
 * Static pass-throughs to WebView and WebSettings for the current WebView package, the chrome and
 * view clients, and the Safe Browsing setting; each returns or applies the platform value
 * unchanged.
 */
package app.compat;

import android.content.pm.PackageInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class WebViewCompat {

  public static PackageInfo getWebViewPackageInfo() {
    return WebView.getCurrentWebViewPackage();
  }

  public static boolean isSafeBrowsingEnabled(WebSettings settings) {
    return settings.getSafeBrowsingEnabled();
  }

  public static WebChromeClient getChromeClient(WebView webView) {
    return webView.getWebChromeClient();
  }

  public static WebViewClient getViewClient(WebView webView) {
    return webView.getWebViewClient();
  }

  public static void setSafeBrowsingEnabled(WebSettings settings, boolean enabled) {
    settings.setSafeBrowsingEnabled(enabled);
  }
}
