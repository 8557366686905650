/*
 * Predicate over JsonData<Long> results that returns false for every input.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.netreq.load.JsonData

private object SendChargeResultFilter : Function1<JsonData<Long>, Boolean> {
    override fun invoke(it: JsonData<Long>) =
        false
}
