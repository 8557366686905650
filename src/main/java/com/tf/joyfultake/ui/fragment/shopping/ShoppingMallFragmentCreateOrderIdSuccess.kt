/*
 * Success callback for pay info that discards the bean and does nothing.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.PayInfoBean

internal object ShoppingMallFragmentCreateOrderIdSuccess : (PayInfoBean) -> Unit {
    override fun invoke(it: PayInfoBean) {
    }
}
