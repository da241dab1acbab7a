package app.tasks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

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
            case 17 -> {
                ImageActivity activity = (ImageActivity) target;
                AdView adView = new AdView(activity);
                adView.setAdUnitId(activity.appConfig.getBannerId());
                adView.setAdSize(AdSize.BANNER);
                activity.adContainer.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                activity.adView = adView;
            }
            case 18 -> {
                ImagesActivity activity = (ImagesActivity) target;
                AdView adView = new AdView(activity);
                adView.setAdUnitId(activity.appConfig.getBannerId());
                adView.setAdSize(AdSize.BANNER);
                activity.adContainer.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                activity.adHelper = adView;
            }
            case 19 -> {
                MainActivity activity = (MainActivity) target;
                AdView adView = new AdView(activity);
                adView.setAdUnitId(activity.appConfig.getBannerId());
                adView.setAdSize(AdSize.BANNER);
                activity.adContainer.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                activity.lifecycleListener = adView;
            }
            case 21 -> {
                VideoActivity activity = (VideoActivity) target;
                AdView adView = new AdView(activity);
                adView.setAdUnitId(activity.appConfig.getBannerId());
                adView.setAdSize(AdSize.BANNER);
                activity.adContainer.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                activity.adLifecycleHelper = adView;
            }
        }
    }
}
