/*
 * Predicate over a ShopBean response that returns false for every input, without reading it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.netreq.load.JsonData

internal object LuckBagResponseFilter : Function1<JsonData<ShopBean>, Boolean> {
  override fun invoke(p1: JsonData<ShopBean>): Boolean = false
}
