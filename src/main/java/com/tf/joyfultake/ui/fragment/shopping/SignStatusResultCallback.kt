/*
 * Callback for sign-status responses; the body ignores its argument.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.netreq.load.JsonData

internal object SignStatusResultCallback : (JsonData<Int>) -> Unit {
    override fun invoke(it: JsonData<Int>) {
    }
}
