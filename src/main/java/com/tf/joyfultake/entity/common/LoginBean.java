/*
 * Carries the user agent, token and user id for a web page, each as a public field with a plain
 * accessor pair.
 */
package com.tf.joyfultake.entity.common;

/**
 * 交给 H5 页面的登录信息（Gson 转成 JSON）
 */
public class LoginBean extends BaseBean {
    public String userAgent;
    public String token;
    /**
     * The user id is a String here while UserToken holds it as a long, so passing one on needs a
     * conversion.
     */
    public String userId;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
