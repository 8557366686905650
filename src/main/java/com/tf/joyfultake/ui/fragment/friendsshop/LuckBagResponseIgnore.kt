/*
 * Consumer of a JsonData carrying a ShopBean whose body is empty, so the response is simply
 * discarded.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.netreq.load.JsonData

object LuckBagResponseIgnore : (JsonData<ShopBean>) -> Unit {
    override fun invoke(data: JsonData<ShopBean>) {

    }
}
