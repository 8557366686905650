// Stand-in for the Tencent GDT (YLH) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** The splash is a grey placeholder view: it is loaded, shown, then dismissed and removed again. */
public class SplashAD {
    public int eCPM;
    private final Activity activity;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * There is no countdown here: onADTick never fires and the splash is dismissed at once.
     */
    public void fetchAndShowIn(ViewGroup container) {
        View adView = new View(activity);
        adView.setBackgroundColor(Color.GRAY);
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADLoaded(Long.MAX_VALUE);
            listener.onADPresent();
            listener.onADExposure();
            container.removeView(adView);
            listener.onADDismissed();
        });
    }
}
