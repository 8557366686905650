/*
 * Predicate over an Int-valued JsonData response that returns false for every input.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.netreq.load.JsonData

internal object SignDoubleResponseFilter : Function1<JsonData<Int>, Boolean> {
  override fun invoke(p1: JsonData<Int>): Boolean = false
}
