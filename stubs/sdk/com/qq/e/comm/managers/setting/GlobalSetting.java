// Stand-in for the Tencent GDT (YLH) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setChannel(int channel) {
    }
}
