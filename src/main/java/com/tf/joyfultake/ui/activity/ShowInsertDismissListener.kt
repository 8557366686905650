/*
 * Stamps the reporter's activity timeAdKeepCont with the current time when the timed ad dialog is
 * dismissed, restarting the interval that ShowInsertRunnable checks.
 */
package com.tf.joyfultake.ui.activity

import com.tf.joyfultake.dialog.TimeInteractionAdDialog

class ShowInsertDismissListener(private val reporter: ShowInsertRunnable) : TimeInteractionAdDialog.IOnDismissClickListener {
  override fun onDismiss() {
    reporter.activity.timeAdKeepCont = System.currentTimeMillis()
  }
}
