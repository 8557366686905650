/*
 * Predicate over an ActivityShopBean response that returns false for any input, ignoring its
 * fields.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.ActivityShopBean
import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingActivityFilter : Function1<JsonData<ActivityShopBean>, Boolean> {
  override fun invoke(p1: JsonData<ActivityShopBean>): Boolean = false
}
