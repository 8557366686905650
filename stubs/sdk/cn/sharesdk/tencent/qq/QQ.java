// Stand-in for ShareSDK (MobTech): a share and sign-in service that is not rebuilt here.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";
}
