package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.ShopBean

/**
 * Deferred action that keeps the bean so it acts on the item that opened the dialog.
 */
internal class ShoppingMallFragmentFreeOpen1Inner(
    private val outer: ShoppingMallFragmentFreeOpen1,
    private val bean: ShopBean
) : () -> Unit {
    override fun invoke() {
        outer.fragment.getSendCharge(bean)
        outer.fragment.getUserInfo()
    }
}
