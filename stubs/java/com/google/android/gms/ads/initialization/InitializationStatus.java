// Stand-in for the Google Mobile Ads SDK, which is not served by Maven: no ad network here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
