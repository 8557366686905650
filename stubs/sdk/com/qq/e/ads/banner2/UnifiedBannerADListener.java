// Stand-in for the Tencent GDT (YLH) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onADReceive();

    void onNoAD(AdError adError);

    void onADExposure();

    void onADClosed();

    void onADLeftApplication();

    void onADClicked();
}
