/*
 * Filter for coin update responses; it returns false for any input.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.netreq.load.JsonData

internal object UpCoinsFilter : Function1<JsonData<Any>, Boolean> {
    override fun invoke(jsonData: JsonData<Any>) = false
}
