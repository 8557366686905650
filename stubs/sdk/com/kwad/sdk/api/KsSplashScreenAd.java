// Stand-in for the Kuaishou ad SDK, an ad SDK that is not served and not rebuilt here.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** The splash is a grey placeholder view: it is shown, then ends and is removed again. */
public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public int getECPM() {
        return 0;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View adView = new View(context);
        adView.setBackgroundColor(Color.GRAY);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShowStart();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            listener.onAdShowEnd();
        });
        return adView;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }
}
