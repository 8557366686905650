// Stand-in for the Umeng analytics SDK: the served AAR's bytecode fails the JVM's verifier, so it cannot run
// under Robolectric, and an analytics service is not rebuilt here. It sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
    }

    /** There is no OAID on this host: the listener gets null, on the main thread. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(null));
    }
}
