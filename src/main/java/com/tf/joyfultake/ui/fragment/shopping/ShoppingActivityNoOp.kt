/*
 * Callback for an ActivityShopBean response that discards the value without touching any state.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.ActivityShopBean
import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingActivityNoOp : Function1<JsonData<ActivityShopBean>, Unit> {
  override fun invoke(p1: JsonData<ActivityShopBean>): Unit {
  }
}
