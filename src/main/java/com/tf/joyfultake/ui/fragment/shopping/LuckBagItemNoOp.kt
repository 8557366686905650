/*
 * Callback taking a ShopBean that ignores it and does nothing.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.ShopBean

internal object LuckBagItemNoOp : Function1<ShopBean, Unit> {
  override fun invoke(p1: ShopBean): Unit {
  }
}
