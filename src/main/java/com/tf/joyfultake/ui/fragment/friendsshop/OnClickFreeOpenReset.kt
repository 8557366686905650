/*
 * Parameterless action that clears the free-open click flag by passing false to
 * CommonUtil.setFreeOpenClickFlag.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.utils.CommonUtil

object OnClickFreeOpenReset : () -> Unit {
    override fun invoke() {
        CommonUtil.setFreeOpenClickFlag(false)
    }
}
