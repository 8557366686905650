// Stand-in for the GroMore mediation SDK, an ad SDK that is not served and not rebuilt here.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
