/*
 * Predicate over a JsonData carrying an ActivityShopBean; it never inspects the payload and always
 * returns false.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.shopbeandata.ActivityShopBean
import com.tf.joyfultake.netreq.load.JsonData

object ShoppingActivityResponseFilter : (JsonData<ActivityShopBean>) -> Boolean {
    override fun invoke(data: JsonData<ActivityShopBean>): Boolean {
        return false
    }
}
