/*
 * Runnable that adds a banner ad to one activity's ad container. kind picks the activity type to
 * cast target to. The new AdView is stored in that activity's adView field for later use. Arrow
 * cases do not fall through, and kinds without a case do nothing.
 */
package app.tasks;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.ImagesActivity;
import beltalix.anime.live.wallpapers.ui.MainActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

/** Posted to a screen's ad container: loads the banner ad into it; {@code kind} selects the screen. */
public final class ViewTask implements Runnable {
    public final int kind;
    public final Object target;

    public ViewTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kinds 17, 18, 19 and 21 map to ImageActivity, ImagesActivity, MainActivity and
            // VideoActivity; kind 20 and all others are ignored.
            case 17 -> {
                ImageActivity activity = (ImageActivity) target;
                activity.adView = loadBanner(activity.adContainer, activity.appConfig);
            }
            case 18 -> {
                ImagesActivity activity = (ImagesActivity) target;
                activity.adView = loadBanner(activity.adContainer, activity.appConfig);
            }
            case 19 -> {
                MainActivity activity = (MainActivity) target;
                activity.adView = loadBanner(activity.adContainer, activity.appConfig);
            }
            case 21 -> {
                VideoActivity activity = (VideoActivity) target;
                activity.adView = loadBanner(activity.adContainer, activity.appConfig);
            }
        }
    }

    /**
     * Built with the container's context, so the ad view belongs to the same activity. The unit id
     * comes from appConfig and the size is the fixed 320x50 dp banner.
     */
    private static AdView loadBanner(FrameLayout container, AppConfig appConfig) {
        AdView adView = new AdView(container.getContext());
        adView.setAdUnitId(appConfig.getBannerId());
        adView.setAdSize(AdSize.BANNER);
        // The ad view is added before loadAd, so the ad appears in place once the asynchronous
        // load completes.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
