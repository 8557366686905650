/*
 * Carries a rewarded video's hint text, the watch count and whether the hint is shown first.
 */
package com.tf.joyfultake.entity.common;

/**
 * 激励视频次数及提示
 */
public class VideoRewardToast extends BaseBean {
    public String info;//提示文案
    public int currentTimes;//已观看次数
    public boolean isShow;//是否先弹提示

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCurrentTimes() {
        return currentTimes;
    }

    public void setCurrentTimes(int currentTimes) {
        this.currentTimes = currentTimes;
    }

    /**
     * With the getter named isShow() and the setter setShow(), accessor-based tools see a property
     * named show, while the field itself is named isShow.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
