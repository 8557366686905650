package com.tf.joyfultake.entity.common;

/**
 * 七天签到中的一天
 */
public class SevenDays extends BaseBean {
}
