/*
 * A callback that reads the size of CommonInfo.onSevenDays() and discards it.
 */
package com.tf.joyfultake.ui.fragment

import com.tf.joyfultake.utils.CommonInfo

object MineSignDoubleCountAction : () -> Unit {
    override fun invoke() {
        CommonInfo.onSevenDays().size
    }
}
