/*
 * Holds one ImageActivity reference in a final field for other code.
 */
package app.wallpaper;

import beltalix.anime.live.wallpapers.ui.ImageActivity;

public final class ActivityHolder {
    public final ImageActivity activity;

    public ActivityHolder(ImageActivity activity) {
        this.activity = activity;
    }
}
