/*
 * Failure callback for a pay-info JSON response that returns false for every input without reading
 * it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.PayInfoBean
import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingMallFragmentCreateOrderIdFail : (JsonData<PayInfoBean>) -> Boolean {
    override fun invoke(it: JsonData<PayInfoBean>): Boolean {
        return false
    }
}
