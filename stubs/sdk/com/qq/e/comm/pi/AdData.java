// Stand-in for the Tencent GDT (YLH) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.qq.e.comm.pi;

/** The placeholder ads are pictures: pattern type 1, not 2 (video). */
public class AdData {
    public int getAdPatternType() {
        return 1;
    }
}
