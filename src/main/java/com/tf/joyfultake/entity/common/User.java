/*
 * Holds the signed-in user's profile and balances: id, nickname, avatar, coin total, activity
 * value, key count, WeChat binding and the newcomer chest flag. Every value is a public field with
 * a plain getter and setter, and nothing here checks or derives any of them.
 */
package com.tf.joyfultake.entity.common;

/**
 * 当前登录用户信息（userInfo 接口返回，Gson 存入 SP）
 */
public class User extends BaseBean {
    public long id;
    public String nickname;
    /**
     * Only the empty string is named as the default-picture case; a null avatar is a separate
     * value that readers must handle on their own.
     */
    public String avatar;//头像，空串时用默认头像
    /**
     * Coins are a long while the activity value and key count are ints, so each total has its own
     * range.
     */
    public long totalCoins;//金币总数
    public int totalActivite;//活跃值
    public int wzCoinNum;//CDKey 数量
    public String wxOpenid;//绑定的微信 openid，未绑定为空串
    /**
     * Only 1 is named as claimable; every other value, including the default 0, is left to the
     * reader.
     */
    public int isReceive;//新人免费宝箱：1 可领取

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(long totalCoins) {
        this.totalCoins = totalCoins;
    }

    public int getTotalActivite() {
        return totalActivite;
    }

    public void setTotalActivite(int totalActivite) {
        this.totalActivite = totalActivite;
    }

    public int getWzCoinNum() {
        return wzCoinNum;
    }

    public void setWzCoinNum(int wzCoinNum) {
        this.wzCoinNum = wzCoinNum;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }
}
