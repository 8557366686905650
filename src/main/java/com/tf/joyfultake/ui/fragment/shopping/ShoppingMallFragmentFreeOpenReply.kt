/*
 * Reply callback for a shop-bean JSON response that does nothing with it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingMallFragmentFreeOpenReply : (JsonData<ShopBean>) -> Unit {
    override fun invoke(it: JsonData<ShopBean>) {
    }
}
