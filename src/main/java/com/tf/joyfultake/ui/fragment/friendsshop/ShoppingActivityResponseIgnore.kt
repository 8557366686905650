/*
 * Consumer of a JsonData carrying an ActivityShopBean whose body is empty, so the response is
 * dropped unused.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.shopbeandata.ActivityShopBean
import com.tf.joyfultake.netreq.load.JsonData

object ShoppingActivityResponseIgnore : (JsonData<ActivityShopBean>) -> Unit {
    override fun invoke(data: JsonData<ActivityShopBean>) {

    }
}
