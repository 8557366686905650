/*
 * Sign-in response handler whose body is empty, so responses are ignored.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.netreq.load.JsonData

internal object SignInResultHandler : Function1<JsonData<Int>, Unit> {
    override fun invoke(jsonData: JsonData<Int>) {
    }
}
