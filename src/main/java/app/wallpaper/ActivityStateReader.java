package app.wallpaper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import beltalix.anime.live.wallpapers.ui.ImagesActivity;
import beltalix.anime.live.wallpapers.ui.MainActivity;

public final class ActivityStateReader implements OnInitializationCompleteListener {
    public final int kind;

    public ActivityStateReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (kind) {
            case 0: {
                int value = ImagesActivity.DEFAULT_CODE;
                break;
            }
            default: {
                int value = MainActivity.DEFAULT_VALUE;
                break;
            }
        }
    }
}
