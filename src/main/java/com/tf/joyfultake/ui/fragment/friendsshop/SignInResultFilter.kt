/*
 * Filter for sign-in responses that returns false for every response.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.netreq.load.JsonData

internal object SignInResultFilter : Function1<JsonData<Int>, Boolean> {
    override fun invoke(jsonData: JsonData<Int>) = false
}
