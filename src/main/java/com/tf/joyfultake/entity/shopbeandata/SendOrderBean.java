/*
 * Request body for the postage, shipping and pickup calls: comma-joined order or goods ids, a
 * remark, an address id, a phone number and an SMS code.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.io.Serializable;

/**
 * 邮费 / 发货 / 提货请求体
 */
public class SendOrderBean extends BaseBean implements Serializable {
    public String orderIds;//商品id或订单id，多个用逗号分隔
    public String goodsIds;
    public String remark;
    /**
     * addressId is a boxed Long, so unlike a primitive it can be null when no address has been
     * set.
     */
    public Long addressId;
    public String phoneNum;
    public String smsCode;

    /**
     * The only constructor takes the two id strings, so every instance starts from them, with the
     * other fields null until their setters run; either id string may itself be null.
     */
    public SendOrderBean(String orderIds, String goodsIds) {
        this.orderIds = orderIds;
        this.goodsIds = goodsIds;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
