// Stand-in for the Tencent GDT (YLH) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoReady(long videoDuration);

    void onVideoInit();

    void onVideoLoading();

    void onVideoError(AdError error);

    void onVideoPageClose();

    void onVideoStart();

    void onVideoPause();

    void onVideoPageOpen();

    void onVideoComplete();
}
