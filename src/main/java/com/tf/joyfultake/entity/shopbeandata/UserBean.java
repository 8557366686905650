/*
 * Declares UserBean as an empty class with no fields, methods or constructors.
 */
package com.tf.joyfultake.entity.shopbeandata;

public class UserBean {

}
