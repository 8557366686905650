/*
 * Callback that takes a ShopBean and does nothing with it, so invoking it has no effect.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.shopbeandata.ShopBean

object LuckBagHandler : (ShopBean) -> Unit {
    override fun invoke(it: ShopBean) {
    }
}
