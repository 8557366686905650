/*
 * Callback that clears the free-open click flag kept by CommonUtil.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.utils.CommonUtil

internal object FreeOpenFlagReset : Function0<Unit> {
  override fun invoke(): Unit {
    return CommonUtil.setFreeOpenClickFlag(false)
  }
}
