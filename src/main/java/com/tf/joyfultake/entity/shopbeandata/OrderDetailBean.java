/*
 * Pairs one ShopBean with one OrderInfoBean. The fields are package-private, so code outside this
 * package reaches them only through the getters and setters, which read and assign without checks.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

public class OrderDetailBean extends BaseBean  {

    ShopBean goodInfo;
    OrderInfoBean orderInfo;

    public ShopBean getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(ShopBean goodInfo) {
        this.goodInfo = goodInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }


}
