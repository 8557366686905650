// Stand-in for the yzytmac keep-alive library, which is not served. There is no keep-alive
// machinery here, so the activity it started has nothing to report back to.
package com.yzytmac.libkeepalive;

import android.content.Intent;

public class ActivityUtils {
    public static void onActivityCreate(Intent intent) {
    }
}
