/*
 * Wraps a ShopBean goods entry with the activity's name, image text, and start and end times, as
 * public fields with plain accessors. It implements Serializable, so Java serialization of an
 * instance with a non-null goodsVO also needs ShopBean to be serializable, or it throws
 * NotSerializableException.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.io.Serializable;

public class ActivityShopBean extends BaseBean implements Serializable {
    public ShopBean goodsVO;
    public String imgText;
    public String activiteName;
    /**
     * No check keeps startTime before endTime, and both default to 0.
     */
    public long startTime;
    public long endTime;

    public String getImgText() {
        return imgText;
    }

    public void setImgText(String imgText) {
        this.imgText = imgText;
    }

    public ShopBean getGoodsVO() {
        return goodsVO;
    }

    public void setGoodsVO(ShopBean goodsVO) {
        this.goodsVO = goodsVO;
    }

    public String getActiviteName() {
        return activiteName;
    }

    public void setActiviteName(String activiteName) {
        this.activiteName = activiteName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
