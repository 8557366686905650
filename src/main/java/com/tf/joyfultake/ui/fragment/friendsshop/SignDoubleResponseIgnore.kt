/*
 * Consumer of a JsonData carrying an Int whose empty body discards it.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.netreq.load.JsonData

object SignDoubleResponseIgnore : (JsonData<Int>) -> Unit {
    override fun invoke(data: JsonData<Int>) {

    }
}
