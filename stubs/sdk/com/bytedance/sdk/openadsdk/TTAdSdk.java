// Stand-in for the Pangle (CSJ) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
