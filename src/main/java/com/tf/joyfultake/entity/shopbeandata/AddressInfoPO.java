/*
 * One province, city or district entry for a picker, holding a code and a name.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;
import com.contrarywind.interfaces.IPickerViewData;

/**
 * 地址选择器的一项（省 / 市 / 区）
 */
public class AddressInfoPO extends BaseBean implements IPickerViewData {
    public String code;
    public String name;

    /**
     * This is the only constructor, so every entry is built with both values, and null is not
     * rejected.
     */
    public AddressInfoPO(String code, String name) {
        this.code = code;
        this.name = name;
    }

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

    /**
     * The picker shows the name alone; the code is not part of the displayed text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
