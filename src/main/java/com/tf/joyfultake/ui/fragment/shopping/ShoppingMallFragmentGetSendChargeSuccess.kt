/*
 * Success callback that discards the returned Long and does nothing.
 */
package com.tf.joyfultake.ui.fragment.shopping

internal object ShoppingMallFragmentGetSendChargeSuccess : (Long) -> Unit {
    override fun invoke(it: Long) {
    }
}
