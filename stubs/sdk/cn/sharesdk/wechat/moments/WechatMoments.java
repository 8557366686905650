// Stand-in for ShareSDK (MobTech): a share and sign-in service that is not rebuilt here.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";
}
