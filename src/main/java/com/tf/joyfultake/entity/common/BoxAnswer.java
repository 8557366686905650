/*
 * Holds five int values: leftTimes, leftResurs, cuBox, slBox and gdBox. Each is a public field
 * with a plain getter and setter, so no value is checked or clamped, and one left unset reads as
 * 0.
 */
package com.tf.joyfultake.entity.common;

public class BoxAnswer extends BaseBean {
    public int leftTimes;
    public int leftResurs;
    public int cuBox;
    public int slBox;
    public int gdBox;

    public int getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public int getLeftResurs() {
        return leftResurs;
    }

    public void setLeftResurs(int leftResurs) {
        this.leftResurs = leftResurs;
    }

    public int getCuBox() {
        return cuBox;
    }

    public void setCuBox(int cuBox) {
        this.cuBox = cuBox;
    }

    public int getSlBox() {
        return slBox;
    }

    public void setSlBox(int slBox) {
        this.slBox = slBox;
    }

    public int getGdBox() {
        return gdBox;
    }

    public void setGdBox(int gdBox) {
        this.gdBox = gdBox;
    }
}
