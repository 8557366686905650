/*
 * One city node in the province, city and district tree, holding its code, its name and its
 * district entries as picker items.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.util.List;

/**
 * 城市及其区县
 */
public class CCodePO extends BaseBean {
    public String code;
    public String name;
    /**
     * The list stays null if never set; nothing here replaces a null list with an empty one, so
     * code indexing into it must check.
     */
    public List<AddressInfoPO> children;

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

    public List<AddressInfoPO> getChildren() {
        return children;
    }

    public void setChildren(List<AddressInfoPO> children) {
        this.children = children;
    }
}
