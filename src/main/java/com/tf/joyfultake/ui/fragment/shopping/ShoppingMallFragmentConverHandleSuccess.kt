/*
 * Success callback that fills the fragment's reward dialog and then calls the fragment's getHttp.
 */
package com.tf.joyfultake.ui.fragment.shopping

internal class ShoppingMallFragmentConverHandleSuccess(
    val fragment: ShoppingMallFragment
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Throws if mConversionInfo is null when this runs.
        fragment.newUserRewardGoodsDialog.setUserRedPReward(
            fragment.mConversionInfo!!.title,
            fragment.mConversionInfo!!.goodImg,
            ShoppingMallFragmentConverHandleTakeAction(this))
        fragment.getHttp()
    }
}
