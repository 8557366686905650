/*
 * Holds one won or ordered item as a list row: the winner's avatar and nickname, the item's
 * picture, title and price, the order time and a status code. Values live in public fields
 * mirrored by plain accessors.
 */
package com.tf.joyfultake.entity.common;

/**
 * 中奖 / 订单记录（晒单列表）
 */
public class MBTWinLotteryEntity extends BaseBean {
    public int id;
    public String headImg;
    public String nickName;
    public String goodImg;
    public String title;
    public long price;
    /**
     * The order time stays a string as received, unlike OrderInfoBean.createTime, which is a long.
     */
    public String orderTime;
    /**
     * Only status 1 has a named meaning; every other value, including the default 0, is kept
     * without a check.
     */
    public int status;//1 已晒单

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
