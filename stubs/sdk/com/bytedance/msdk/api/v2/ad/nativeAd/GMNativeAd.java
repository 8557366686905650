// Stand-in for the GroMore mediation SDK, an ad SDK that is not served and not rebuilt here.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * The express view is a grey placeholder view. render reports its size, and it reports onAdShow
 * when it first gets attached to a window. It has no dislike menu.
 */
public class GMNativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final View expressView;
    private GMNativeExpressAdListener listener;

    GMNativeAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
        expressView = new View(activity);
        expressView.setBackgroundColor(Color.GRAY);
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(() -> {
            if (listener != null) {
                // Gives the view's current size, 0 by 0 before layout; GroMore reports the
                // rendered ad's size.
                listener.onRenderSuccess(expressView.getWidth(), expressView.getHeight());
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public String getSource() {
        return "pangle";
    }

    public int getAdImageMode() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public String getTitle() {
        return "AD";
    }

    public String getPackageName() {
        return null;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(adUnitId);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
