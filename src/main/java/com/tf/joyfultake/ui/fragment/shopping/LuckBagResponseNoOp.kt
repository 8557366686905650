/*
 * Response callback for a ShopBean JsonData that accepts the value and performs no action.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.netreq.load.JsonData

internal object LuckBagResponseNoOp : Function1<JsonData<ShopBean>, Unit> {
  override fun invoke(p1: JsonData<ShopBean>): Unit {
  }
}
