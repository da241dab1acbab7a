/*
 * Static helpers that forward calls to WebView and TracingController methods, so callers reach
 * these platform APIs through one class.
 */
package app.compat;

import support.Errors;

import tracing.TracingConfig;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class TracingCompat {

  public static TracingController getTracingController() {
    return TracingController.getInstance();
  }

  public static ClassLoader getWebViewClassLoader() {
    return WebView.getWebViewClassLoader();
  }

  public static Looper getWebViewLooper(WebView webView) {
    return webView.getWebViewLooper();
  }

  public static boolean isTracing(TracingController controller) {
    return controller.isTracing();
  }

  /**
   * The platform accepts a data directory suffix only before WebView is first used in the process.
   */
  public static void setDataDirectorySuffix(String suffix) {
    WebView.setDataDirectorySuffix(suffix);
  }

  public static void startTracing(TracingController controller, TracingConfig tracingConfig) {
    Errors.fail();
    throw null;
  }

  /**
   * The stream and executor go straight to TracingController.stop, and its boolean comes back
   * unchanged.
   */
  public static boolean stopTracing(
      TracingController controller, OutputStream stream, Executor executor) {
    return controller.stop(stream, executor);
  }
}
