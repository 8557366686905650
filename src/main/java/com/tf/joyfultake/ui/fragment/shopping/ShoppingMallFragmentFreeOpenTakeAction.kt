/*
 * Dialog action for a shop bean that clears the new-user flag, sends the charge for the bean, then
 * refreshes user info.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.ShopBean

internal class ShoppingMallFragmentFreeOpenTakeAction(
    private val outer: ShoppingMallFragmentFreeOpenSuccess,
    private val bean: ShopBean
) : () -> Unit {
    override fun invoke() {
        outer.fragment.isNewUserReward = false
        outer.fragment.getSendCharge(bean)
        outer.fragment.getUserInfo()
    }
}
