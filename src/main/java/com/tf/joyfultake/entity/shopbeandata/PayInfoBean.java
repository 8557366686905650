/*
 * Carries an order's id and number together with up to two payment strings.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

/**
 * 下单 / 支付结果
 */
public class PayInfoBean extends BaseBean {
    public long orderId;
    public String orderNo;
    /**
     * This class does not choose between payInfo and orderStr; both are returned as stored,
     * whether null or empty.
     */
    public String payInfo;//支付宝支付串
    public String orderStr;//支付串（payInfo 为空时用）

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
