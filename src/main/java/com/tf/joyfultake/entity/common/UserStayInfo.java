/*
 * Holds two int stay values, weekDayStay and nextDayStay, each 0 until set; MagicBoxGoodsInfo also
 * has a field named weekDayStay, but nothing links the two.
 */
package com.tf.joyfultake.entity.common;

public class UserStayInfo extends BaseBean{
    public int weekDayStay;
    public int nextDayStay;

    public int getWeekDayStay() {
        return weekDayStay;
    }

    public void setWeekDayStay(int weekDayStay) {
        this.weekDayStay = weekDayStay;
    }

    public int getNextDayStay() {
        return nextDayStay;
    }

    public void setNextDayStay(int nextDayStay) {
        this.nextDayStay = nextDayStay;
    }
}
