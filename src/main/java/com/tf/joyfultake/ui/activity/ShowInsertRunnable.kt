/*
 * Runs the same one-minute interval check as AppTimeReportRunnable, but also clears the video-ad
 * close flag before setting the ad flag and showing the dialog.
 */
package com.tf.joyfultake.ui.activity

import android.util.Log

import com.tf.joyfultake.utils.CommonUtil

class ShowInsertRunnable(val activity: MainActivity) : Runnable {
  override fun run() {
    val adLeftTime = (System.currentTimeMillis() - activity.timeAdKeepCont) / 1000 / 60
    Log.i("TimeDownService", "DDD::adITime:adITime:$adLeftTime");
    Log.i("TimeDownService", "DDD::adITime:timeAdKeepCont:${activity.timeAdKeepCont}");
    // Zero means no interval is running, so nothing is shown no matter how much time has passed.
    if (activity.timeAdKeepCont != 0L) {
      if (adLeftTime >= 1) {
        activity.timeAdKeepCont = 0L
        CommonUtil.setVideoAdCloseFlag(false)
        CommonUtil.setAdInterFlag(3)
        activity.timeInteractionAdDialog.setADView(activity, ShowInsertDismissListener(this))
      }
    }
  }
}
