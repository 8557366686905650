/*
 * Wraps a list of the LevelInfo type nested in LipstickInfo; the list is null until setListLevel
 * runs, and the accessors pass it through unchanged.
 */
package com.tf.joyfultake.entity.common;

import java.util.ArrayList;

public class LipstickH5Info extends BaseBean {
    public ArrayList<LipstickInfo.LevelInfo> listLevel;

    public ArrayList<LipstickInfo.LevelInfo> getListLevel() {
        return listLevel;
    }

    public void setListLevel(ArrayList<LipstickInfo.LevelInfo> listLevel) {
        this.listLevel = listLevel;
    }
}
