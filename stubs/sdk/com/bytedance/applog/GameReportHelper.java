// Stand-in for the Rangers AppLog SDK, an ad-reporting SDK that is not served and not rebuilt here.
package com.bytedance.applog;

/** Nothing is reported. */
public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
    }
}
