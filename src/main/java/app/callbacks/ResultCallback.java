package app.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** Failure listener of a consent info update: the error is logged. */
public final class ResultCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        Log.w("ContentValues", formError.getErrorCode() + ": " + formError.getMessage());
    }
}
