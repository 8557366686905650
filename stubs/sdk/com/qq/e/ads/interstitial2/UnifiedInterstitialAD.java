// Stand-in for the Tencent GDT (YLH) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;

/** The interstitial is a picture ad without a picture; it is opened, exposed and closed at once. */
public class UnifiedInterstitialAD {
    public int eCPM;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    /**
     * Always receives an ad; onNoAD is never called here.
     */
    public void loadAD() {
        handler.post(listener::onADReceive);
    }

    /** 1 is a picture ad; media listeners are only for video (2). */
    public int getAdPatternType() {
        return 1;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void showAsPopupWindow(Activity activity) {
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public void close() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
