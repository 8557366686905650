// Stand-in for the Tencent GDT (YLH) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.qq.e.ads.nativ;

public class ADSize {
    /**
     * Width and height are ignored here, unlike the real SDK.
     */
    public ADSize(int width, int height) {
    }
}
