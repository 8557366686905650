/*
 * Holds a device login's result: the token for later calls, the numeric user id and a new-user
 * flag.
 */
package com.tf.joyfultake.entity.common;

/**
 * 设备登录结果
 */
public class UserToken extends BaseBean {
    public String token;
    public long userId;
    /**
     * The flag is an int code rather than a boolean, and its values are not named here.
     */
    public int isNewUser;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }
}
