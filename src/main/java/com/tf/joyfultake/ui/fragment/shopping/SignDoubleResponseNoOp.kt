/*
 * Callback for an Int-valued JsonData response that ignores the value entirely.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.netreq.load.JsonData

internal object SignDoubleResponseNoOp : Function1<JsonData<Int>, Unit> {
  override fun invoke(p1: JsonData<Int>): Unit {
  }
}
