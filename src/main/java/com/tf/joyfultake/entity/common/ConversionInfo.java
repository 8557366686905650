package com.tf.joyfultake.entity.common;

/**
 * 兑换商品信息
 */
public class ConversionInfo extends BaseBean {
}
