/*
 * Sign-status response filter that returns false for every input.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.netreq.load.JsonData

internal object SignStatusResultFilter : (JsonData<Int>) -> Boolean {
    override fun invoke(it: JsonData<Int>): Boolean {
        return false
    }
}
