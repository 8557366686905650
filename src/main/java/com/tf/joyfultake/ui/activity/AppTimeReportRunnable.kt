/*
 * Each run shows the timed ad dialog only when timeAdKeepCont is nonzero and at least one whole
 * minute old.
 */
package com.tf.joyfultake.ui.activity

import android.util.Log

import com.tf.joyfultake.utils.CommonUtil

class AppTimeReportRunnable(val activity: MainActivity) : Runnable {
  override fun run() {
    // Integer division floors the result: 119999 ms elapsed gives 1 minute, and 59999 ms gives 0.
    val adLeftTime = ((System.currentTimeMillis() - activity.timeAdKeepCont) / 1000 / 60)
    Log.i("TimeDownService", "DDD::adITime:adITime:$adLeftTime");
    Log.i("TimeDownService", "DDD::adITime:timeAdKeepCont:${activity.timeAdKeepCont}");
    if (activity.timeAdKeepCont != 0L) {
      if (adLeftTime >= 1) {
        // Clearing the stamp to zero blocks repeat showings until the dismiss listener stamps a
        // new time.
        activity.timeAdKeepCont = 0L
        CommonUtil.setAdInterFlag(3)
        activity.timeInteractionAdDialog.setADView(activity, AppTimeReportDismissListener(this))
      }
    }
  }
}
