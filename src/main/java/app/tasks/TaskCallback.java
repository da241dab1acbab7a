package app.tasks;

import app.wallpaper.LogResultHandler;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import beltalix.anime.live.wallpapers.ui.MainActivity;

/** Success listener of a consent info update; {@code kind} selects the screen. */
public final class TaskCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        switch (kind) {
            case 22 -> UserMessagingPlatform.loadAndShowConsentFormIfRequired((MainActivity) target, new LogResultHandler(0));
        }
    }
}
