/*
 * Holds one goods entry as plain data: public fields with matching getters and setters, plus an
 * optional nested MagicBoxGoodsInfo. It extends BaseBean and is Serializable. Only getNeedCoins
 * does any work: it fills in a default when it finds null. The fields are public, so code can read
 * or write them directly and skip the accessors. A direct read of needCoins can therefore still
 * return null if getNeedCoins has not run yet.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.io.Serializable;

public class ShopBean extends BaseBean implements Serializable {

    /**
     * Any int or long field left unset reads as 0, and any String or object field reads as null.
     * Only needCoins has a fallback, and only when read through its getter.
     */
    public long id;
    public String goodImg;
    public String title;
    public int goodType;
    public int goodsCollect;
    public String no;
    /**
     * price and needCoins are Strings, while originPrice, rmbPrice, orderPrice, primaryPrice and
     * disPrice are longs. Code that compares or combines them must parse the strings first.
     */
    public String price;
    public int isShowConvertButton;
    public int exchangeUserCount;
    public String needCoins;
    public String buyUrl;
    public String desc;
    /**
     * Under Java serialization, writing an instance whose boxBean is non-null needs
     * MagicBoxGoodsInfo to be Serializable as well, or writeObject throws
     * NotSerializableException.
     */
    public MagicBoxGoodsInfo boxBean;
    public long originPrice;
    public long rmbPrice;
    public long orderPrice;
    public long primaryPrice;
    public int visitType;
    public String magicImg;
    public int isEnoughActivite;
    public int needActivite;
    public int isRecommend;
    public int distancts;
    public long disPrice;
    public int exchangeCount;
    public String contentUrl;
    public String goodsDetailImages;
    public String goodsIntro;

    public String getGoodsDetailImages() {
        return goodsDetailImages;
    }

    public void setGoodsDetailImages(String goodsDetailImages) {
        this.goodsDetailImages = goodsDetailImages;
    }

    public String getGoodsIntro() {
        return goodsIntro;
    }

    public void setGoodsIntro(String goodsIntro) {
        this.goodsIntro = goodsIntro;
    }

    public long getRmbPrice() {
        return rmbPrice;
    }

    public void setRmbPrice(long rmbPrice) {
        this.rmbPrice = rmbPrice;
    }

    public long getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(long orderPrice) {
        this.orderPrice = orderPrice;
    }

    public long getPrimaryPrice() {
        return primaryPrice;
    }

    public void setPrimaryPrice(long primaryPrice) {
        this.primaryPrice = primaryPrice;
    }

    public int getIsEnoughActivite() {
        return isEnoughActivite;
    }

    public void setIsEnoughActivite(int isEnoughActivite) {
        this.isEnoughActivite = isEnoughActivite;
    }

    public int getNeedActivite() {
        return needActivite;
    }

    public void setNeedActivite(int needActivite) {
        this.needActivite = needActivite;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getDistancts() {
        return distancts;
    }

    public void setDistancts(int distancts) {
        this.distancts = distancts;
    }

    public long getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(long disPrice) {
        this.disPrice = disPrice;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public String getMagicImg() {
        return magicImg;
    }

    public void setMagicImg(String magicImg) {
        this.magicImg = magicImg;
    }

    /**
     * Sets only boxBean; every other field keeps its default of 0 or null.
     */
    public ShopBean(MagicBoxGoodsInfo boxBean) {
        this.boxBean = boxBean;
    }

    /**
     * Declaring the boxBean constructor removes the implicit no-argument one, so this constructor
     * keeps empty construction possible.
     */
    public ShopBean() {
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public MagicBoxGoodsInfo getBoxBean() {
        return boxBean;
    }

    public void setBoxBean(MagicBoxGoodsInfo boxBean) {
        this.boxBean = boxBean;
    }
    /**
     * Lazy default: on a null value this stores "0" in the field itself, so later direct reads of
     * needCoins also see "0". Non-null values, blank ones included, come back as stored.
     */
    public  String getNeedCoins() {
        if (needCoins==null){needCoins="0";}
        return needCoins;
    }
    /**
     * Accepts null; the next getNeedCoins call turns it into "0".
     */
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

    public int getExchangeUserCount() {
        return exchangeUserCount;
    }

    public void setExchangeUserCount(int exchangeUserCount) {
        this.exchangeUserCount = exchangeUserCount;
    }

    public int getIsShowConvertButton() {
        return isShowConvertButton;
    }

    public void setIsShowConvertButton(int isShowConvertButton) {
        this.isShowConvertButton = isShowConvertButton;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
