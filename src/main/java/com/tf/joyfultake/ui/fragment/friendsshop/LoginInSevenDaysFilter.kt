/*
 * Predicate over a JsonData wrapping a list of SevenDays entries; it ignores its argument and
 * always returns false.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.common.SevenDays
import com.tf.joyfultake.netreq.load.JsonData

import java.util.ArrayList

object LoginInSevenDaysFilter : (JsonData<ArrayList<SevenDays>>) -> Boolean {
    override fun invoke(data: JsonData<ArrayList<SevenDays>>): Boolean {
        return false
    }
}
