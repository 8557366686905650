// Stand-in for the Umeng analytics SDK (see UMConfigure): its log, written to logcat while DEBUG is on.
package com.umeng.commonsdk.statistics.common;

import android.util.Log;

public class MLog {
    public static boolean DEBUG = false;

    public static void e(String message) {
        if (DEBUG) Log.e("MLog", message);
    }
}
