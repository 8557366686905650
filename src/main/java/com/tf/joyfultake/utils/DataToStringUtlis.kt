/*
 * Formats counts and integer amounts as display strings. Counts of 10000 or more are shown in
 * units of 10000 with two decimals, and amounts are divided by 100 with floor rounding to two or
 * zero decimals.
 */
package com.tf.joyfultake.utils

import java.math.BigDecimal
import java.text.DecimalFormat

object DataToStringUtlis {

    fun getAttend(attendTimes: Int): String {
        var atten =""
        val doubleValue = attendTimes* 1.0
        val doubleValue2 = doubleValue / 10000
        val doubleV3 = doubleValue / 1000000
        val formater = DecimalFormat("#.00")

        // For example, 25000 gives 2.5, toInt gives 2, and the text shows 2.50; 9999 gives 0.9999
        // and falls through to the raw count.
        if (doubleValue2.toInt() >= 1) {
            atten = "已兑换" + formater.format(doubleValue2) + "万人"
        }else if (doubleV3.toInt() > 1) {
            atten = "已兑换" + formater.format(doubleV3) + "百万人"
        }else {
            atten = "已兑换" + attendTimes + "人"
        }
        return atten
    }

    fun getOpentTimes(attendTimes: Long): String {
        var atten ="0"
        val doubleValue = attendTimes * 1.0
        val doubleValue2 = doubleValue / 10000
        val doubleV3 = doubleValue / 1000000
        val formater = DecimalFormat("#.00")
        if (doubleValue2.toInt() >= 1) {
            atten = "已开盒" + formater.format(doubleValue2) + "万次"
        }else if (doubleV3.toInt() > 1) {
            atten = "已开盒" + formater.format(doubleV3) + "百万次"
        }else{
            atten = "已开盒" + attendTimes.toString() + "次"
        }
        return atten
    }

    fun getShoppingPic(money: Long): String {
        // toString keeps both decimals, so 12300 gives 123.00.
        val endprice = BigDecimal(money)
            .divide(BigDecimal(100), 2, BigDecimal.ROUND_FLOOR)//保留两位小数
            .toString()
        return endprice
    }
    fun getShoppingPicZheng(money: Long): String {
        // With scale 0, 199 gives 1 and -150 gives -2, because floor rounds toward negative
        // infinity.
        val endprice = BigDecimal(money)
            .divide(BigDecimal(100), 0, BigDecimal.ROUND_FLOOR)//保留0位小数
            .toString()
        return endprice
    }

    fun getMohePic(money: Long): String {
        // Unlike getShoppingPic, this pattern drops trailing zeros: 12300 gives 123 and 12350
        // gives 123.5.
        val formater = DecimalFormat("###.##")
        val endprice = BigDecimal(money)
            .divide(BigDecimal(100), 2, BigDecimal.ROUND_FLOOR)//保留两位小数
        return formater.format(endprice)
    }
}
