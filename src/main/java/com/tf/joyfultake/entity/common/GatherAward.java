package com.tf.joyfultake.entity.common;

/**
 * 整轮集卡完成后的奖励
 */
public class GatherAward extends BaseBean {
}
