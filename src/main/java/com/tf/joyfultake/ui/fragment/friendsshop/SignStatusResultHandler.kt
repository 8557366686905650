/*
 * Sign-status response handler with an empty body; responses have no effect.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.netreq.load.JsonData

internal object SignStatusResultHandler : Function1<JsonData<Int>, Unit> {
    override fun invoke(jsonData: JsonData<Int>) {
    }
}
