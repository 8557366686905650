package com.tf.joyfultake.entity.common;

/**
 * 七天签到中的一天
 */
public class SevenDays extends BaseBean {
    public int day;//第几天
    public int coins;//当天金币
    /**
     * An int flag where only 1 means signed, while isToday is a real boolean.
     */
    public int isSign;//1 已签到
    public boolean isToday;//是否今天
}
