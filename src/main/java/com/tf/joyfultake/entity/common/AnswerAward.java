/*
 * Pairs a coin amount with its coinsKey string, held in public fields with plain getters and
 * setters.
 */
package com.tf.joyfultake.entity.common;

public class AnswerAward extends BaseBean {
    public String coinsKey;
    public int coins;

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
}
