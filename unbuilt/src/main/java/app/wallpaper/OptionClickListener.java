/*
 * Sends a view click to one of four handlers, chosen by the kind value given at construction.
 * Before calling that handler, it casts the stored target to the type the handler expects.
 */
package app.wallpaper;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.k_2;

import textfield.ClearTextIconDelegate;
import textfield.MenuIconDelegate;
import textfield.PasswordIconDelegate;

// Library cases of app.wallpaper.OptionClickListener (Material date picker, text field end
// icons), moved here unchanged: nothing in the app reaches them.
public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The caller must pair kind with a target of the matching type, because the cast is only
     * checked when a click happens.
     */
    public OptionClickListener(int index, Object param) {
        this.kind = index;
        this.target = param;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;

        switch (kind) {
            case 4:
                handlePickerClick((k_2) target);
                break;

            case 6:
                clearText((ClearTextIconDelegate) target);
                break;

            case 7:
                handleMenuIcon((MenuIconDelegate) target);
                break;

            // Any kind other than 4, 6 or 7 falls through to here, so kind 0 toggles password
            // masking.
            default:
                togglePasswordVisibility((PasswordIconDelegate) target);
        }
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
            // The selection end is saved first because changing the transformation method can move
            // the cursor, and a value of -1 (no selection) is not restored.
            int cursor_pos = view.getSelectionEnd();

            // A PasswordTransformationMethod means the text is masked, so removing it shows the
            // text. Any other method, or none, gets masking applied.
            if (dialog.editText != null && dialog.editText.getTransformationMethod() instanceof PasswordTransformationMethod)
                dialog.editText.setTransformationMethod(null);
            else
                dialog.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            if (cursor_pos >= 0)
                dialog.editText.setSelection(cursor_pos);

            dialog.refreshIconState();
        }
    }

    private void clearText(ClearTextIconDelegate dialog) {
        EditText editText = dialog.editText;
        if (editText != null) {
            Editable editable = editText.getText();

            // When getText() returns null, the clear is skipped, but the icon refresh below still
            // runs as long as the EditText exists.
            if (editable != null)
                editable.clear();

            dialog.refreshIconState();
        }
    }
}
