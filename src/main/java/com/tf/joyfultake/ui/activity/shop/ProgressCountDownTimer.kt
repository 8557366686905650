/*
 * A CountDownTimer bound to one PaySuccessfulActivity that sets its progress ring from a shared
 * counter on each tick, then finishes the activity when time runs out.
 */
package com.tf.joyfultake.ui.activity.shop

import android.os.CountDownTimer
import com.tf.joyfultake.R
import com.tf.joyfultake.widget.CustomCircleProgressBar
import kotlin.jvm.internal.Ref

class ProgressCountDownTimer(
    private val activity: PaySuccessfulActivity,
    private val tickCount: Ref.IntRef,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // The counter is the tick count, not time left, so the ring's progress equals the number
        // of ticks so far.
        tickCount.element++
        activity.findViewById<CustomCircleProgressBar>(R.id.am_progressbar_one).progress = tickCount.element
    }

    override fun onFinish() {
        activity.finish()
    }
}
