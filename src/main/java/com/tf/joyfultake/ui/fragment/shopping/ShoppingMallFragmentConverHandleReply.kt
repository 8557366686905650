/*
 * Reply callback for a JSON response that does nothing with it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingMallFragmentConverHandleReply : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
    }
}
