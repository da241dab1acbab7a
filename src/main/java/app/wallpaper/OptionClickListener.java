package app.wallpaper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.k_2;

import common.AppServices;
import tasks.DispatchRunnable;
import textfield.ClearTextIconDelegate;
import textfield.MenuIconDelegate;
import textfield.PasswordIconDelegate;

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
        Object target = this.target;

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

            case 4:
                handlePickerClick((k_2) target);
                break;

            case 5:
                dismissDialog((Dialog) target);
                break;

            case 6:
                clearText((ClearTextIconDelegate) target);
                break;

            case 7:
                handleMenuIcon((MenuIconDelegate) target);
                break;

            default:
                togglePasswordVisibility((PasswordIconDelegate) target);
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

    private void handleMenuIcon(MenuIconDelegate dialog) {
        dialog.handleIconClick();
    }

    private void handlePickerClick(k_2 dialog) {
        dialog.I();

        throw null;
    }

    private void togglePasswordVisibility(PasswordIconDelegate dialog) {
        TextView view = dialog.editText;

        if (view != null) {
            int cursor_pos = view.getSelectionEnd();

            if (dialog.editText != null && dialog.editText.getTransformationMethod() instanceof PasswordTransformationMethod)
                dialog.editText.setTransformationMethod(null);
            else
                dialog.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            if (cursor_pos >= 0)
                dialog.editText.setSelection(cursor_pos);

            dialog.refreshIconState();
        }
    }

    private void resetSearch(SearchActivity activity) {
        activity.viewFlipper.setDisplayedChild(0);

        AppServices.getInstance().getExecutor().execute(new DispatchRunnable(11, activity));
    }

    private void clearText(ClearTextIconDelegate dialog) {
        EditText editText = dialog.editText;
        if (editText != null) {
            Editable editable = editText.getText();

            if (editable != null)
                editable.clear();

            dialog.refreshIconState();
        }
    }
}
