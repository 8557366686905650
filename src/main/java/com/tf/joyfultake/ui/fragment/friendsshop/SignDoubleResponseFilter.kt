/*
 * Predicate over a JsonData carrying an Int; it always returns false.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.netreq.load.JsonData

object SignDoubleResponseFilter : (JsonData<Int>) -> Boolean {
    override fun invoke(data: JsonData<Int>): Boolean {
        return false
    }
}
