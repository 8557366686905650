/*
 * Failure callback for a user JSON response that returns false for every input without reading it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.netreq.load.JsonData

internal object ShoppingMallFragmentGetUserInfoFail : (JsonData<User>) -> Boolean {
    override fun invoke(it: JsonData<User>): Boolean {
        return false
    }
}
