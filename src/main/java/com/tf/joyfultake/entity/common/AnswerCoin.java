/*
 * Carries a coin amount, its coinsKey and an int doubleCount in public fields with plain
 * accessors. It is AnswerAward's shape plus the doubleCount field.
 */
package com.tf.joyfultake.entity.common;

public class AnswerCoin extends BaseBean {
    public String coinsKey;
    public int coins;
    public int doubleCount;

    public String getCoinsKey() {
        return coinsKey;
    }

    public void setCoinsKey(String coinsKey) {
        this.coinsKey = coinsKey;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getDoubleCount() {
        return doubleCount;
    }

    public void setDoubleCount(int doubleCount) {
        this.doubleCount = doubleCount;
    }
}
