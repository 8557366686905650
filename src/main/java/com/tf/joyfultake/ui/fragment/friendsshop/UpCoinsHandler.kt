/*
 * Coin update response handler with an empty body; it ignores its input.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.netreq.load.JsonData

internal object UpCoinsHandler : Function1<JsonData<Any>, Unit> {
    override fun invoke(jsonData: JsonData<Any>) {
    }
}
