/*
 * Pairs one ad slot type with the platforms that serve it, keeping the platform ids unsplit in one
 * string that a reader must split on commas.
 */
package com.tf.joyfultake.entity.common;

/**
 * 广告位的平台方案
 */
public class AdPlot extends BaseBean {
    public String adPlot;//平台id，多个用逗号分隔：穿山甲 1 广点通 2 快手 3
    public int adType;//1 开屏 2 激励视频

    public String getAdPlot() {
        return adPlot;
    }

    public void setAdPlot(String adPlot) {
        this.adPlot = adPlot;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
