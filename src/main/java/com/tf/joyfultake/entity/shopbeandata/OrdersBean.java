/*
 * Holds one page of orders: a total count, whether another page follows, and the rows. Each row is
 * a nested OrderItemBean with its ids, goods, quantity, tracking number, time, status code and a
 * ticked flag. At both levels, getters return the stored references unchanged.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.util.List;

/**
 * 订单分页列表
 */
public class OrdersBean extends BaseBean {
    public int total;
    /**
     * The flag is a boxed Boolean, so it is null when unset, and testing it directly in an if
     * statement unboxes it and throws on null.
     */
    public Boolean isHasNextPage;
    /**
     * The getter returns the stored list itself, so appending to it changes this page's data.
     */
    public List<OrderItemBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Boolean getIsHasNextPage() {
        return isHasNextPage;
    }

    public void setIsHasNextPage(Boolean isHasNextPage) {
        this.isHasNextPage = isHasNextPage;
    }

    public List<OrderItemBean> getList() {
        return list;
    }

    public void setList(List<OrderItemBean> list) {
        this.list = list;
    }

    /**
     * OrderItemBean is static and, unlike its outer class, does not extend BaseBean.
     */
    public static class OrderItemBean {
        public long id;
        public String orderNo;
        public ShopBean goodsInfo;
        public int buyNums;
        public String packageCode;//快递单号
        public long createTime;
        /**
         * Four codes, 0 to 3, are named; since 0 is also the int default, an unset status reads as
         * the first of them.
         */
        public int orderStatus;//0 待提货 1 待发货 2 待收货 3 已完成
        /**
         * The ticked state lives on the row, so selecting rows changes the beans themselves.
         */
        public boolean ischeck;//列表中是否选中

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public ShopBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(ShopBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public int getBuyNums() {
            return buyNums;
        }

        public void setBuyNums(int buyNums) {
            this.buyNums = buyNums;
        }

        public String getPackageCode() {
            return packageCode;
        }

        public void setPackageCode(String packageCode) {
            this.packageCode = packageCode;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
