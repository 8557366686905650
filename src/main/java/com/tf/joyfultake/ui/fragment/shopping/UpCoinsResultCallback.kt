/*
 * Callback for coin-update responses with an untyped payload; it does nothing.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.netreq.load.JsonData

internal object UpCoinsResultCallback : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
    }
}
