/*
 * Reply callback for a user JSON response that does nothing with it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingMallFragmentGetUserInfoReply : (JsonData<User>) -> Unit {
    override fun invoke(it: JsonData<User>) {
    }
}
