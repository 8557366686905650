/*
 * Restarts the ad interval when the timed ad dialog is dismissed, by stamping the reporter's
 * activity timeAdKeepCont with the current time.
 */
package com.tf.joyfultake.ui.activity

import com.tf.joyfultake.dialog.TimeInteractionAdDialog

class AppTimeReportDismissListener(private val reporter: AppTimeReportRunnable) : TimeInteractionAdDialog.IOnDismissClickListener {
  override fun onDismiss() {
    reporter.activity.timeAdKeepCont = System.currentTimeMillis()
  }
}
