// Stand-in for the Tencent GDT (YLH) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** The banner is this grey placeholder view. */
public class UnifiedBannerView extends FrameLayout {
    public int eCPM;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setBackgroundColor(Color.GRAY);
    }

    /**
     * Ignored here; no refresh ever happens.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        mainHandler.post(() -> {
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
