// Stand-in for the User Messaging Platform (UMP) consent SDK, which is not served by Maven:
// consent is not required here and ads may be requested.
package com.google.android.ump;

public final class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
