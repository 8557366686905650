/*
 * An empty supertype extended by the other top-level beans in this package.
 */
package com.tf.joyfultake.entity.common;

public class BaseBean {
}
