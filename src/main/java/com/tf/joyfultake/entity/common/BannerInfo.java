package com.tf.joyfultake.entity.common;

/**
 * banner / 活动入口
 */
public class BannerInfo extends BaseBean {
    public String bannerUrl;//图片地址
    /**
     * Only type 1 is documented.
     */
    public int type;//1 网页打开
    public String openUrl;//跳转地址（app:// 或 http）

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
