/*
 * Handles dialog button presses for MainActivity, with kind choosing the action. Kind 0 finishes
 * the activity, kind 1 runs the default back handling through callSuperBackPressed, and any other
 * kind shows the rating dialog; the pressed button index is never read.
 */
package app.wallpaper;

import android.content.DialogInterface;

import beltalix.anime.live.wallpapers.ui.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainDialogClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                mainActivity.finish();
                return;
            case 1:
                MainActivity.callSuperBackPressed(mainActivity);
                return;
            default:
                mainActivity.showRatingDialog();
                return;
        }
    }
}
