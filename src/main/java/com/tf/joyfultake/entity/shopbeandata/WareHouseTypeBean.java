/*
 * Describes one tab of the warehouse orders: two int resources for its normal and selected looks,
 * a title and a boxed type code.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

/**
 * 仓库订单分类标签
 */
public class WareHouseTypeBean extends BaseBean {
    public int res;
    public int select_res;
    public String title;
    /**
     * type is a boxed Integer, so a tab may carry null, and unboxing that null to an int throws.
     */
    public Integer type;

    public WareHouseTypeBean(int res, int select_res, String title, Integer type) {
        this.res = res;
        this.select_res = select_res;
        this.title = title;
        this.type = type;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getSelect_res() {
        return select_res;
    }

    public void setSelect_res(int select_res) {
        this.select_res = select_res;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
