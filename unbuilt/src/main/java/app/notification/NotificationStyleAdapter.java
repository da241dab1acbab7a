/*
 * Concrete style that renders as the platform BigTextStyle when styleKind is 0 and as InboxStyle
 * for any other value. It reads styleData as one text or as a list of lines to match, and reports
 * the matching compat class name for the extra that NotificationBuilder.build writes.
 */
package app.notification;

import android.app.Notification;

import java.util.ArrayList;

public final class NotificationStyleAdapter extends NotificationStyle {

  public final int styleKind;

  /** Either {@code CharSequence} (BigTextStyle) or {@code ArrayList<CharSequence>} (InboxStyle). */
  public Object styleData;

  public NotificationStyleAdapter(int styleKind) {
    this.styleKind = styleKind;
  }

  @Override
  public void applyToBuilder(platform.BuilderWrapper builderWrapper) {
    switch (styleKind) {
      case 0 -> {
        // Constructing the platform style with the builder attaches it to that builder, so no
        // reference needs keeping; the big content title is set to null.
        new Notification.BigTextStyle((Notification.Builder) builderWrapper.platformBuilder)
            .setBigContentTitle(null)
            .bigText((CharSequence) styleData);
      }
      default -> {
        Notification.InboxStyle inbox =
            new Notification.InboxStyle((Notification.Builder) builderWrapper.platformBuilder)
                .setBigContentTitle(null);
        // Lines are added in list order.
        for (CharSequence line : (ArrayList<CharSequence>) styleData) {
          inbox.addLine(line);
        }
      }
    }
  }

  @Override
  public String getTemplateClassName() {
    switch (styleKind) {
      case 0:
        return "androidx.core.app.NotificationCompat$BigTextStyle";
      default:
        return "androidx.core.app.NotificationCompat$InboxStyle";
    }
  }
}
