/*
 * Wraps a list of ShopBean items so the whole list can move as one Serializable object.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.util.List;
import java.io.Serializable;

/**
 * 下单页的商品列表
 */
public class ShopsParms extends BaseBean implements Serializable {
    /**
     * The list is stored by reference, and writing it out succeeds only if its elements are
     * Serializable too.
     */
    public List<ShopBean> shopBeans;

    public ShopsParms(List<ShopBean> shopBeans) {
        this.shopBeans = shopBeans;
    }

    public List<ShopBean> getShopBeans() {
        return shopBeans;
    }

    public void setShopBeans(List<ShopBean> shopBeans) {
        this.shopBeans = shopBeans;
    }
}
