/*
 * Describes one blind box: its titles, images, coin cost and range, discount and prediction state,
 * the GoodDetail goods it lists with their ShowPercent odds, and a list of OrderInfoBean entries.
 * GoodDetail and ShowPercent also implement Serializable, so entries in those lists can be
 * serialized along with the box. Most accessors only read or assign. getOrderInfo and getGoodsInfo
 * create an empty list on the first call when the field is null, while getRangeList and
 * getShowPercentList can return null, and getShowPercent formats its value on each read.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MagicBoxGoodsInfo extends BaseBean implements Serializable {
    /**
     * This is the only field with a non-zero default: a new instance reads 1 here until
     * setIsLimitBox runs, while the other int fields start at 0.
     */
    public  int isLimitBox=1;
    public  boolean guessFlag;//是否打开竞猜，是否展示猜中次数
    public  int isOpenProphet;//是否已经预言
    public  int disPrice;//预言折扣金额
    public  int fiveDisPrice;
    public  int distancts;//对折预言次数
    public boolean isDiscountsFlag;//是否五连折扣
    public  int weekDayStay;

    public int opentTimes;//已开启的盲盒数量
    public ArrayList<GoodDetail> rangeList;//随机展示的奖品
    public GoodDetail goodInfo;//今日必中

    /**
     * Kept as a single string, while needCoins is an int; this class never splits or parses it.
     */
    public String rangeCoins;//盲盒面值范围(最大和最小)
    public int needCoins;//参与需要的价值积分
    public  String secondTitle;//盲盒二级标题
    public  String boxTitle;//盲盒一级标题
    public  long id;//盲盒id
    /**
     * goodsInfo, rangeList and goodInfo all use GoodDetail but are separate references; nothing
     * here copies entries between them or checks that goodInfo is in either list.
     */
    public ArrayList<GoodDetail> goodsInfo;
    public ArrayList<ShowPercent> showPercentList;//展示的概率
    public String mainImg;//主图
    public  String magicMessage;//特大的预言

    public ArrayList<OrderInfoBean> orderInfo;//上期开启幸运儿

    public int getIsLimitBox() {
        return isLimitBox;
    }

    public void setIsLimitBox(int isLimitBox) {
        this.isLimitBox = isLimitBox;
    }

    public boolean isGuessFlag() {
        return guessFlag;
    }

    public void setGuessFlag(boolean guessFlag) {
        this.guessFlag = guessFlag;
    }

    public int getIsOpenProphet() {
        return isOpenProphet;
    }

    public void setIsOpenProphet(int isOpenProphet) {
        this.isOpenProphet = isOpenProphet;
    }

    public int getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(int disPrice) {
        this.disPrice = disPrice;
    }

    public int getFiveDisPrice() {
        return fiveDisPrice;
    }

    public void setFiveDisPrice(int fiveDisPrice) {
        this.fiveDisPrice = fiveDisPrice;
    }

    public int getDistancts() {
        return distancts;
    }

    public void setDistancts(int distancts) {
        this.distancts = distancts;
    }

    public boolean isDiscountsFlag() {
        return isDiscountsFlag;
    }

    /**
     * The setter drops the is prefix while the getter repeats the field name, which gives both
     * methods the JavaBeans property name discountsFlag.
     */
    public void setDiscountsFlag(boolean discountsFlag) {
        isDiscountsFlag = discountsFlag;
    }

    public int getWeekDayStay() {
        return weekDayStay;
    }

    public void setWeekDayStay(int weekDayStay) {
        this.weekDayStay = weekDayStay;
    }

    /**
     * Creates and stores an empty list when the field is null, so this never returns null. The
     * returned list is the stored one, so items a caller adds stay in the box. After
     * setOrderInfo(null), the next call makes a fresh empty list.
     */
    public ArrayList<OrderInfoBean> getOrderInfo() {
        if(this.orderInfo==null){
            this.orderInfo=new ArrayList<>();
        }
        return orderInfo;
    }

    public void setOrderInfo(ArrayList<OrderInfoBean> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getMagicMessage() {
        return magicMessage;
    }

    public void setMagicMessage(String magicMessage) {
        this.magicMessage = magicMessage;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    /**
     * Unlike getOrderInfo, this returns the field as it is and can return null.
     */
    public ArrayList<ShowPercent> getShowPercentList() {
        return showPercentList;
    }

    public void setShowPercentList(ArrayList<ShowPercent> showPercentList) {
        this.showPercentList = showPercentList;
    }

    /**
     * Uses the same lazy creation as getOrderInfo: a null field becomes a new stored empty list on
     * the first read.
     */
    public ArrayList<GoodDetail> getGoodsInfo() {
        if(this.goodsInfo==null){
            this.goodsInfo=new ArrayList<>();
        }
        return goodsInfo;
    }

    public void setGoodsInfo(ArrayList<GoodDetail> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBoxTitle() {
        return boxTitle;
    }

    public void setBoxTitle(String boxTitle) {
        this.boxTitle = boxTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public int getNeedCoins() {
        return needCoins;
    }

    public void setNeedCoins(int needCoins) {
        this.needCoins = needCoins;
    }

    public String getRangeCoins() {
        return rangeCoins;
    }

    public void setRangeCoins(String rangeCoins) {
        this.rangeCoins = rangeCoins;
    }

    public GoodDetail getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(GoodDetail goodInfo) {
        this.goodInfo = goodInfo;
    }

    /**
     * Returns null when no list was set, because there is no lazy creation here, unlike
     * getGoodsInfo.
     */
    public ArrayList<GoodDetail> getRangeList() {
        return rangeList;
    }

    public void setRangeList(ArrayList<GoodDetail> rangeList) {
        this.rangeList = rangeList;
    }

    public int getOpentTimes() {
        return opentTimes;
    }

    public void setOpentTimes(int opentTimes) {
        this.opentTimes = opentTimes;
    }

    /**
     * Static nested, so it can be built without a box instance, and it implements Serializable so
     * it can be serialized inside the box's lists.
     */
    public static class GoodDetail implements Serializable {

        public long id;
        public String magicImg;//	图片地址
        public String buyUrl;//	购买地址
        public int magicType;//	魔法盒商品类型
        public int attendTimes;//	参与人数
        public int needCoins;//	所需利豆
        public int originPrice;//	原价
        public String title;//	标题
        public int leftNums;//	剩余奖品
        public String goodImg;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getMagicImg() {
            return magicImg;
        }

        public void setMagicImg(String magicImg) {
            this.magicImg = magicImg;
        }

        public String getBuyUrl() {
            return buyUrl;
        }

        public void setBuyUrl(String buyUrl) {
            this.buyUrl = buyUrl;
        }

        public int getMagicType() {
            return magicType;
        }

        public void setMagicType(int magicType) {
            this.magicType = magicType;
        }

        public int getAttendTimes() {
            return attendTimes;
        }

        public void setAttendTimes(int attendTimes) {
            this.attendTimes = attendTimes;
        }

        public int getNeedCoins() {
            return needCoins;
        }

        public void setNeedCoins(int needCoins) {
            this.needCoins = needCoins;
        }

        public int getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(int originPrice) {
            this.originPrice = originPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLeftNums() {
            return leftNums;
        }

        public void setLeftNums(int leftNums) {
            this.leftNums = leftNums;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public void setGoodImg(String goodImg) {
            this.goodImg = goodImg;
        }

        /**
         * Equality rests on the long id alone, compared as primitives, so no null case arises. Two
         * details with id 7 but different titles or prices are equal, which makes list contains,
         * indexOf and remove match by id. The getClass test keeps subclass instances unequal.
         */
        @Override
        public boolean equals(Object obj) {
            if(obj==null){
                return false;
            }
            if(getClass()!=obj.getClass()){
                return false;
            }
            GoodDetail detail=(GoodDetail)obj;
            if(this.getId()!=detail.getId()){
                return false;
            }
            return true;
        }
    }

    /**
     * Static nested entry that pairs a percentage text with a type and a name; type is a bare int
     * with no checks.
     */
    public static class ShowPercent implements Serializable {
        public String showPercent;
        public int type;
        public String name;


        /**
         * Appends a percent sign on each read, so a stored "12.5" comes back as "12.5%" and a null
         * field as "null%". The setter stores the raw text, so passing this getter's result back
         * in doubles the sign to "12.5%%".
         */
        public String getShowPercent() {
            return showPercent+"%";
        }

        public void setShowPercent(String showPercent) {
            this.showPercent = showPercent;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
