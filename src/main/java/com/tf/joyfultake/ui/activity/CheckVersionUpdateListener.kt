/*
 * Dialog button handler that closes the dialog and posts an AppUpdateCEvent with argument 1 on the
 * default EventBus.
 */
package com.tf.joyfultake.ui.activity

import android.content.DialogInterface

import com.tf.joyfultake.entity.event.CommonEvent

import org.greenrobot.eventbus.EventBus

internal class CheckVersionUpdateListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    dialog!!.dismiss()
    EventBus.getDefault().post(CommonEvent.AppUpdateCEvent(1))
  }
}
