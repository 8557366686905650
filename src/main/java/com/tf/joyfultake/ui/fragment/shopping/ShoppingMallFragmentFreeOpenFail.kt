/*
 * Failure callback for a shop-bean JSON response that returns false for every input without
 * reading it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingMallFragmentFreeOpenFail : (JsonData<ShopBean>) -> Boolean {
    override fun invoke(it: JsonData<ShopBean>): Boolean {
        return false
    }
}
