/*
 * Sign-in response filter that returns false for every input, whatever the JsonData holds.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.netreq.load.JsonData

internal object SignInResultFilter : (JsonData<Int>) -> Boolean {
    override fun invoke(it: JsonData<Int>): Boolean {
        return false
    }
}
