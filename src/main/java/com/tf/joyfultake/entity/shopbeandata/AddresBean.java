/*
 * Holds one shipping address and whether it is ticked in a list, and implements Serializable so
 * the whole object can be written as one stream.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddresBean extends BaseBean implements Serializable {
    /**
     * id and userId are boxed Longs, so unlike primitive ids they may be null, and unboxing a null
     * one throws.
     */
    public Long id;
    public Long userId;
    public String userName;
    public String mobile;
    /**
     * The full address is one string whose parts are joined by hyphens; nothing here splits it or
     * checks how many parts it has.
     */
    public String address;//省-市-区-详细地址
    /**
     * The ticked state lives on the bean itself, so the same instance shown in two lists shares
     * one state.
     */
    public boolean ischeckbox;//列表中是否选中

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isIscheckbox() {
        return ischeckbox;
    }

    public void setIscheckbox(boolean ischeckbox) {
        this.ischeckbox = ischeckbox;
    }
}
