/*
 * Dismisses the dialog whose button was clicked, whichever button it was.
 */
package app.wallpaper;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissListener(int index) {
        this.kind = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
