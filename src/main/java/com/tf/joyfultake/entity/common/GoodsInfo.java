/*
 * Plain holder for one goods entry, with public fields and getter/setter pairs that only read or
 * assign; unlike the sibling classes it does not extend BaseBean. needCoins and price are stored
 * as strings, not numbers, so a caller that compares or sums them must parse them first and handle
 * text that does not parse.
 */
package com.tf.joyfultake.entity.common;

public class GoodsInfo {
    public String needCoins;
    public String buyUrl;
    public long id;
    public String goodImg;
    public String title;
    /**
     * goodType and status are bare ints with no named constants or range checks here, so any value
     * set is stored as given.
     */
    public int goodType;
    public int status;
    public int goodsCollect;
    public String price;
    /**
     * Kept as text, apart from the numeric id; neither field is derived from the other.
     */
    public String no;
    public int attendTimes;

    public String getNeedCoins() {
        return needCoins;
    }

    public void setNeedCoins(String needCoins) {
        this.needCoins = needCoins;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public int getGoodsCollect() {
        return goodsCollect;
    }

    public void setGoodsCollect(int goodsCollect) {
        this.goodsCollect = goodsCollect;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getAttendTimes() {
        return attendTimes;
    }

    public void setAttendTimes(int attendTimes) {
        this.attendTimes = attendTimes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
