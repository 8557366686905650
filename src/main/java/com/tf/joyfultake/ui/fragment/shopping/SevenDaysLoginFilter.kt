/*
 * Predicate over a JsonData holding a SevenDays list; it returns false whatever the content.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.common.SevenDays
import com.tf.joyfultake.netreq.load.JsonData

internal object SevenDaysLoginFilter : Function1<JsonData<ArrayList<SevenDays>>, Boolean> {
  override fun invoke(p1: JsonData<ArrayList<SevenDays>>): Boolean = false
}
