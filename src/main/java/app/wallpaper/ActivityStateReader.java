package app.wallpaper;

import beltalix.anime.live.wallpapers.ui.ImagesActivity;
import beltalix.anime.live.wallpapers.ui.MainActivity;

public final class ActivityStateReader {
    public final int kind;

    public ActivityStateReader(int kind) {
        this.kind = kind;
    }

    public final void readState() {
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
