package com.tf.joyfultake.entity.common;

/**
 * 获得更多集卡机会的任务
 */
public class GatherCardTaskInfo extends BaseBean {
}
