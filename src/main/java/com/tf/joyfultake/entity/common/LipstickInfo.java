/*
 * Declares a bean and a static nested LevelInfo that extends nothing, neither with fields or
 * methods of its own.
 */
package com.tf.joyfultake.entity.common;

/**
 * 口红机
 */
public class LipstickInfo extends BaseBean {
    public static class LevelInfo {
    }
}
