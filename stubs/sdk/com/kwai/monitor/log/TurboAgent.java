// Stand-in for the Kuaishou monitor (Turbo) SDK, an ad-attribution SDK that is not served and not rebuilt here.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboAgent {
    public static void init(TurboConfig config) {
    }

    /** No OAID can be read here, so the listener is never called. */
    public static void registerOAIDListener(Context context, OAIDListener listener) {
    }
}
