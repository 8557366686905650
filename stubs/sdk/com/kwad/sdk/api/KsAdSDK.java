// Stand-in for the Kuaishou ad SDK, an ad SDK that is not served and not rebuilt here.
package com.kwad.sdk.api;

import android.content.Context;

/** The load manager exists once init ran. */
public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
