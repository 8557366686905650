package com.tf.joyfultake.entity.common;

/**
 * 邀请的好友
 */
public class InviteFriend extends BaseBean {
}
