package com.tf.joyfultake.entity.common;

/**
 * 集卡卡片
 */
public class GatherCard extends BaseBean {
}
