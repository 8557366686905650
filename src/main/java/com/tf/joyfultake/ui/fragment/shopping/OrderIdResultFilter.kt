/*
 * Predicate over JsonData<PayInfoBean> results that returns false for every input, whatever the
 * result holds.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.PayInfoBean
import com.tf.joyfultake.netreq.load.JsonData

private object OrderIdResultFilter : Function1<JsonData<PayInfoBean>, Boolean> {
    override fun invoke(it: JsonData<PayInfoBean>) =
        false
}
