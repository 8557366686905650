/*
 * Gathers share parameters as public fields with no accessors.
 */
package com.tf.joyfultake.entity.common;

import android.graphics.Bitmap;

public class ShareBean extends BaseBean {
    public String shareUrl;
    public String shareLogoIcoUrl;
    public String shareIcoUrl;
    public String shareTitle;
    public String shareDescription;
    public String imgLocalPath;//业务方传递图片是直接传递本地地址
    public Bitmap imgPath;//分享的图片
    public Bitmap bitmap;//分享的图片
    public int shareType;//分享类型

    /**
     * Empty inner class; because it is non-static, each instance needs an enclosing ShareBean.
     */
    public class UMShare {
    }
}
