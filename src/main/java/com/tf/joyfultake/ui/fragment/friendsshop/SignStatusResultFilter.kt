/*
 * Filter for sign-status responses; it returns false for every response.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.netreq.load.JsonData

internal object SignStatusResultFilter : Function1<JsonData<Int>, Boolean> {
    override fun invoke(jsonData: JsonData<Int>) = false
}
