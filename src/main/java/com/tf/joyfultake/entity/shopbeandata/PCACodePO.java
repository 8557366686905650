/*
 * The top node of the province, city and district tree: a province's code and name with its
 * cities, each city holding its own districts.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.util.List;

/**
 * 省份及其城市（assets/province.json）
 */
public class PCACodePO extends BaseBean {
    public String code;
    public String name;
    /**
     * The list stays null if never set, so code walking down the tree must check the list at each
     * level.
     */
    public List<CCodePO> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CCodePO> getChildren() {
        return children;
    }

    public void setChildren(List<CCodePO> children) {
        this.children = children;
    }
}
