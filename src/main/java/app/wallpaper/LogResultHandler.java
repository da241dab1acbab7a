/*
 * Logs a warning with the error code and message when a consent form is dismissed with an error;
 * only kind 0 does anything.
 */
package app.wallpaper;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class LogResultHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;

    public LogResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentFormDismissed(FormError adError) {
        switch (kind) {
            case 0:
                // Nothing is logged when no error is passed.
                if (adError != null) {
                    Log.w("ContentValues", adError.getErrorCode() + ": " + adError.getMessage());
                }
                break;
        }
    }
}
