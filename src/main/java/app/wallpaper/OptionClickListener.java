/*
 * Routes view clicks to one action per kind, casting target to the type that action needs: a
 * feedback email from the about screen, reloading images, going back from the liked screen,
 * resetting search, or dismissing a dialog. Kind 4 and any kind above 5 do nothing.
 */
package app.wallpaper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import common.AppServices;
import tasks.DispatchRunnable;

import beltalix.anime.live.wallpapers.ui.AboutUsActivity;
import beltalix.anime.live.wallpapers.ui.ImagesActivity;
import beltalix.anime.live.wallpapers.ui.LikedWallpaperActivity;
import beltalix.anime.live.wallpapers.ui.SearchActivity;

// The kind selects which action runs on the object passed in.
public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OptionClickListener(int index, Object param) {
        this.kind = index;
        this.target = param;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                sendFeedbackEmail((AboutUsActivity)target);
                break;

            case 1:
                reloadImages((ImagesActivity) target);
                break;

            case 2:
                goBack((LikedWallpaperActivity) target);
                break;

            case 3:
                resetSearch((SearchActivity) target);
                break;

            case 5:
                dismissDialog((Dialog) target);
                break;
        }
    }

    private void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private void goBack(LikedWallpaperActivity activity) {
        activity.onBackPressed();
    }

    private void sendFeedbackEmail(AboutUsActivity activity) {
        Intent emailintent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type asks the chooser for apps that handle email; if none can be
        // started the exception is swallowed.
        emailintent.setType("message/rfc822");
        emailintent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        emailintent.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
        emailintent.putExtra(Intent.EXTRA_TEXT, "body of email");

        try {
            activity.startActivity(Intent.createChooser(emailintent, "Send mail..."));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private void reloadImages(ImagesActivity activity) {
        activity.loadImages();
    }

    /**
     * The flipper returns to its first child here, then the rest of the work goes to the shared
     * executor as DispatchRunnable kind 11.
     */
    private void resetSearch(SearchActivity activity) {
        activity.viewFlipper.setDisplayedChild(0);

        AppServices.getInstance().getExecutor().execute(new DispatchRunnable(11, activity));
    }
}
