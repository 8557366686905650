/*
 * Predicate over a JsonData carrying a ShopBean; whatever the payload holds, it returns false.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.netreq.load.JsonData

object LuckBagResponseFilter : (JsonData<ShopBean>) -> Boolean {
    override fun invoke(data: JsonData<ShopBean>): Boolean {
        return false
    }
}
