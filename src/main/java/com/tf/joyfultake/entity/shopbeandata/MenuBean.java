/*
 * Holds one goods category as an id and a name, and is Serializable so it can be written out
 * whole.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.io.Serializable;

/**
 * 商品分类
 */
public class MenuBean extends BaseBean implements Serializable {
    public long id;
    public String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
