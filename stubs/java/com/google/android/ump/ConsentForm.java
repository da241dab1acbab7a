// Stand-in for the User Messaging Platform (UMP) consent SDK, which is not served by Maven:
// consent is not required here and ads may be requested.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
