/*
 * Failure callback for a Long-valued JSON response that always returns false.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingMallFragmentGetSendChargeFail : (JsonData<Long>) -> Boolean {
    override fun invoke(it: JsonData<Long>): Boolean {
        return false
    }
}
