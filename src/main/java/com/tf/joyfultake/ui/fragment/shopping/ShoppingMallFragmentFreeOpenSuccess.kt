/*
 * Fills the fragment's reward dialog from the returned shop bean's title and image, and binds the
 * dialog action to that same bean.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.ShopBean

internal class ShoppingMallFragmentFreeOpenSuccess(
    val fragment: ShoppingMallFragment
) : (ShopBean) -> Unit {
    override fun invoke(it: ShopBean) {
        fragment.newUserRewardGoodsDialog.setUserRedPReward(
            it.title,
            it.goodImg,
            ShoppingMallFragmentFreeOpenTakeAction(this, it))
    }
}
