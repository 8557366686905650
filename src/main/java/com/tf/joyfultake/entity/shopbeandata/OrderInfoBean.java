/*
 * Holds the order part of an order's details: its number, quantity, postage, courier and tracking
 * number, the receiver's name, phone and address, a remark and the creation time. Every value is a
 * public field with a plain getter and setter, nothing here formats or checks them, and the class
 * is Serializable so the whole object can be written as one stream.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.io.Serializable;

/**
 * 订单详情中的订单信息
 */
public class OrderInfoBean extends BaseBean implements Serializable {
    /**
     * The order number is text rather than a number, so leading zeros or letters in it survive.
     */
    public String orderNo;
    public int buyNums;
    /**
     * Postage is a whole-number long, and its unit is not stated in this class.
     */
    public long packageCharge;//邮费
    public String packageCode;//快递单号
    public String packageInfo;//快递公司
    public String userName;
    public String userMobile;
    public String userAddr;
    public String remark;
    /**
     * The creation time is a long, unlike the string order time in MBTWinLotteryEntity, so it
     * needs formatting before display; its unit is not stated here.
     */
    public long createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getBuyNums() {
        return buyNums;
    }

    public void setBuyNums(int buyNums) {
        this.buyNums = buyNums;
    }

    public long getPackageCharge() {
        return packageCharge;
    }

    public void setPackageCharge(long packageCharge) {
        this.packageCharge = packageCharge;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserAddr() {
        return userAddr;
    }

    public void setUserAddr(String userAddr) {
        this.userAddr = userAddr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
