/*
 * Accepts a PayInfoBean and ignores it; invoking it has no effect.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.shopbeandata.PayInfoBean

private object OrderIdPayInfoCallback : Function1<PayInfoBean, Unit> {
    override fun invoke(it: PayInfoBean) {
    }

}
