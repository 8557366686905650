/*
 * Callback for sign-in responses; its body ignores the JsonData it receives.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.netreq.load.JsonData

internal object SignInResultCallback : (JsonData<Int>) -> Unit {
    override fun invoke(it: JsonData<Int>) {
    }
}
