/*
 * Private dismiss listener for the timed ad dialog whose callback does nothing.
 */
package com.tf.joyfultake.ui.activity

import com.tf.joyfultake.dialog.TimeInteractionAdDialog

private class ShowInsertEmptyDismissListener : TimeInteractionAdDialog.IOnDismissClickListener {
  override fun onDismiss() {}
}
