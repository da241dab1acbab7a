/*
 * Collects notification fields and turns them into a platform Notification. Callers set fields
 * directly or through setters, attach a NotificationStyle with setStyle, then call build. build
 * wraps this builder in a platform.BuilderWrapper, lets the style apply itself to the wrapped
 * platform builder, builds, and tags the result with the style's template class. The Notification
 * made in the constructor keeps the creation time, stream type and flags; setNoClear changes its
 * flags in place.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationBuilder {

  public final Context context;

  public CharSequence contentTitle;

  public CharSequence contentText;
  public IconCompat largeIcon;
  public PendingIntent contentIntent;
  public boolean showWhen = true;
  public final ArrayList<Object> actions = new ArrayList<>();
  public final ArrayList<Object> invisibleActions = new ArrayList<>();
  public final ArrayList<Object> people = new ArrayList<>();
  public boolean localOnly = false;
  public String groupKey;
  public int progress = 0;
  public int badgeCount;
  public int priority = 0;
  public Bundle extras;
  public final Notification notification;
  public NotificationStyle style;
  public final ArrayList<Object> history;
  public int number;
  public String channelId;
  public final boolean groupSummary;

  public NotificationBuilder(Context context, String channelId) {
    notification = new Notification();
    this.context = context;
    this.channelId = channelId;
    notification.when = System.currentTimeMillis();
    notification.audioStreamType = Notification.STREAM_DEFAULT;
    badgeCount = 0;
    history = new ArrayList<>();
    groupSummary = true;
  }

  /** Cuts the text down to at most 5120 characters. */
  public static CharSequence limitText(String text) {
    if (text == null) return text;
    // A 6000-character string comes back as its first 5120 characters, shorter text is returned as
    // is, and null passes through.
    return text.length() > 5 * 1024 ? text.subSequence(0, 5 * 1024) : text;
  }

  /**
   * Builds the platform notification and records the applied style's template class in its
   * extras.
   */
  public Notification build() {
    platform.BuilderWrapper builderWrapper = new platform.BuilderWrapper(this);
    NotificationBuilder source = (NotificationBuilder) builderWrapper.source;
    NotificationStyle s = source.style;
    if (s != null) {
      s.applyToBuilder(builderWrapper);
    }

    Notification.Builder platformBuilder = (Notification.Builder) builderWrapper.platformBuilder;
    Notification built;
    if (Build.VERSION.SDK_INT >= 26) {
      built = platformBuilder.build();
    } else {
      built = platformBuilder.build();
    }

    if (s != null) {
      Bundle extras2 = built.extras;
      // When the built notification has no extras bundle, the template name is simply not
      // recorded.
      if (extras2 != null) {
        extras2.putString(
            "androidx.core.app.extra.COMPAT_TEMPLATE", s.getTemplateClassName());
      }
    }

    return built;
  }

  /** Sets or clears the auto-cancel flag (0x10). */
  public void setNoClear(boolean value) {
    if (value) {
      // 16 is bit 0x10 and -17 is its complement (~16), so clearing leaves every other flag bit as
      // it was.
      notification.flags |= 16;
    } else {
      notification.flags &= -17;
    }
  }

  /** Sets the large icon, scaling the bitmap down first on API levels below 27. */
  public void setLargeIcon(Bitmap bitmap) {
    IconCompat icon;
    if (bitmap == null) {
      icon = null;
    } else {
      if (Build.VERSION.SDK_INT < 27) {
        Resources res = context.getResources();
        int maxWidth = res.getDimensionPixelSize(2131165278);
        int maxHeight = res.getDimensionPixelSize(2131165277);
        // The smaller ratio keeps both sides within the limits and the aspect ratio intact. For
        // example, a 400x200 bitmap against 200x200 limits gives scale 0.5 and a 200x100 result.
        // Math.max(1, ...) avoids division by zero, and ceil rounds each side up.
        if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
          double scale =
              Math.min(
                  maxWidth / (double) Math.max(1, bitmap.getWidth()),
                  maxHeight / (double) Math.max(1, bitmap.getHeight()));
          int newWidth = (int) Math.ceil(bitmap.getWidth() * scale);
          int newHeight = (int) Math.ceil(bitmap.getHeight() * scale);
          bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }
      }
      PorterDuff.Mode mode = IconCompat.DEFAULT_TINT_MODE;
      bitmap.getClass();
      IconCompat compat = new IconCompat(1);
      compat.mObj1 = bitmap;
      icon = compat;
    }
    largeIcon = icon;
  }

  public void setStyle(NotificationStyle s) {
    // Links the style back to this builder. When the style pointed at another builder, it is
    // repointed, and the recursive call returns at once because style already equals s.
    if (style != s) {
      style = s;
      NotificationBuilder b = (NotificationBuilder) s.builder;
      if (b != this) {
        s.builder = this;
        setStyle(s);
      }
    }
  }

}
