package com.tf.joyfultake.entity.common;

/**
 * 商城分类标题
 */
public class CategoryTitle extends BaseBean {
}
