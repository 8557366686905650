/*
 * Countdown listener that writes the remaining time of the activity banner into four text views
 * each tick, and hides the banner when the countdown finishes. ShoppingActivityHandler creates it
 * with itself as owner when it starts the timer, and both callbacks reach the fragment through
 * that owner. While the fragment's timeFlag is true, both callbacks return at once and leave the
 * views untouched.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tf.joyfultake.R
import com.tf.joyfultake.presenter.MyCountDownTimer

class ShoppingActivityCountDownListener(private val owner: ShoppingActivityHandler) : MyCountDownTimer.ICountDownListener {
    override fun onTick(millisUntilFinished: Long) {
        // requireView throws IllegalStateException if the fragment has no view, so the timeFlag
        // check is the only early exit before the view is touched.
        if (owner.fragment.timeFlag) return
        // Splits the remaining milliseconds into whole days, hours, minutes and seconds by
        // removing each larger unit before dividing; for example, 90061000 ms gives 1 day, 1 hour,
        // 1 minute and 1 second.
        val day = millisUntilFinished / (1000 * 60 * 60 * 24)
        val hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        val min = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60)
        val s = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - min * (1000 * 60)) / 1000

        // Each value below 10 gets a leading zero so it shows as two digits, e.g. 5 becomes "05";
        // a day count of 100 or more keeps all its digits.
        var dayshow = day.toString()
        if (day < 10) {
            dayshow = "0$dayshow"
        }
        var hourshow = hour.toString()
        if (hour < 10) {
            hourshow = "0$hourshow"
        }
        var minshow = min.toString()
        if (min < 10) {
            minshow = "0$minshow"
        }
        var sshow = s.toString()
        if (s < 10) {
            sshow = "0$sshow"
        }
        // The four padded strings fill the views in order: days, hours, minutes, seconds.
        owner.fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_hour).text = dayshow
        owner.fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_min).text = hourshow
        owner.fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_sen).text = minshow
        owner.fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_msen).text = sshow
    }
    override fun onFinish() {
        // Cancels fragment.timerM if one is set and then hides the whole activity layout.
        if (owner.fragment.timeFlag) return
        if (owner.fragment.timerM != null) {
            owner.fragment.timerM!!.cancel()
        }
        owner.fragment.requireView().findViewById<ConstraintLayout>(R.id.ebuy_home_activity_layout).visibility = View.GONE
    }
}
