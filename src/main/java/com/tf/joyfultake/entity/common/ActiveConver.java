/*
 * Result of turning activity points into coins: coin is the number of coins granted, read through
 * getCoin.
 */
package com.tf.joyfultake.entity.common;

/**
 * 活跃值兑换金币的结果
 */
public class ActiveConver extends BaseBean {
    public int coin;//获得金币

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
