// Stand-in for the Kuaishou ad SDK, an ad SDK that is not served and not rebuilt here.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static void init(Context context, SdkConfig config) {
    }
}
