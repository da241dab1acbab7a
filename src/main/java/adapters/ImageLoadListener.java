/*
 * Glide listener that switches ImageActivity's layouts when one image request ends. Both callbacks
 * hide the loading layout. Failure then shows the error layout, and success shows the content
 * layout. Both return false, so Glide still does its own handling of the target afterwards.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import beltalix.anime.live.wallpapers.ui.ImageActivity;

/** Swaps ImageActivity's loading view for the image, or for the error view when the load fails. */
public final class ImageLoadListener implements RequestListener<Drawable> {
    /**
     * The screen whose public layout fields are toggled; it must have inflated all three layouts
     * before the request finishes.
     */
    public final ImageActivity activity;

    public ImageLoadListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        // False lets Glide go on to the target's failure handling, so an error drawable set on the
        // request still appears.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        // False lets Glide put the drawable into the target itself; true would leave the image
        // view empty while the content layout is visible.
        return false;
    }
}
