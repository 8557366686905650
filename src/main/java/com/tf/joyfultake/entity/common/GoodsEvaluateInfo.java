/*
 * Describes one buyer's shared post about an item: the item's id, title, picture and its two
 * costs, then the poster's avatar and nickname, the post date, its text and its pictures. Every
 * value is a public field wrapped by plain getters and setters that neither copy nor check it.
 */
package com.tf.joyfultake.entity.common;

/**
 * 商品晒单
 */
public class GoodsEvaluateInfo extends BaseBean {
    public long goodsId;
    public String goodsTitle;
    public String goodsImg;
    /**
     * The coin price is a long while the activity cost in needActivite is an int, so each has its
     * own range.
     */
    public long coinPrice;//金币价格
    public int needActivite;//兑换所需活跃值
    public String headImg;
    public String nickName;
    /**
     * The date is kept as text exactly as received; nothing here parses or formats it.
     */
    public String date;
    public String content;
    /**
     * Splitting on commas is left to whoever reads this field; a post with a single picture has no
     * comma at all.
     */
    public String showImgs;//晒单图片，多张用逗号分隔

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public long getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(long coinPrice) {
        this.coinPrice = coinPrice;
    }

    public int getNeedActivite() {
        return needActivite;
    }

    public void setNeedActivite(int needActivite) {
        this.needActivite = needActivite;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowImgs() {
        return showImgs;
    }

    public void setShowImgs(String showImgs) {
        this.showImgs = showImgs;
    }
}
