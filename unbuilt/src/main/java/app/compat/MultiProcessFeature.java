/*
 * Reports multi-process support only when the versioned base check and the MULTI_PROCESS check
 * both pass, then returns whatever the shared factory statics report for multi-process being
 * enabled.
 */
package app.compat;

import androidx.activity.r_2;

import webviewcompat.WebViewPackages;

public final class MultiProcessFeature extends VersionedFeature {
    public MultiProcessFeature(int apiLevel, String publicName, String internalName) {
        super(apiLevel, publicName, internalName);
    }

    @Override
    public final boolean isSupported() {
        boolean enabled = false;
        if (super.isSupported()) {
            if (!r_2.q("MULTI_PROCESS")) {
                return false;
            }
            int initFlag = WebViewPackages.INIT_FLAG;
            // A failed check here throws the shared unsupported exception instead of returning
            // false.
            if (!Features.MULTI_PROCESS.isSupported()) {
                throw Features.unsupported();
            }
            enabled = Glue.FACTORY.getStatics().isMultiProcessEnabled();
        }
        return enabled;
    }
}
