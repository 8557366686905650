/*
 * Runs when a day is signed in: saves the sign dot and current time, sets the fragment's sign
 * flag, posts ArcConverEvent(1), calls loginInSevenDays, then queues the reward dialog.
 */
package com.tf.joyfultake.ui.fragment.shopping

import android.widget.TextView

import com.tf.joyfultake.R
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.utils.CommonInfo

import org.greenrobot.eventbus.EventBus

internal class SignInAction(
    private val fragment: ShoppingMallFragment
) : (Int) -> Unit {
    override fun invoke(dayIndex: Int) {
        CommonInfo.saveSignDot(true)
        CommonInfo.saveSignTime(System.currentTimeMillis())
        fragment.isSignFlag = true
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        fragment.loginInSevenDays()

        // Queued on the view's handler so the reward dialog opens on the UI thread 10 ms later;
        // requireView throws if the fragment has no view.
        fragment.requireView().findViewById<TextView>(R.id.home_gold_cont).postDelayed(
            SignInRewardRunnable(fragment, dayIndex),
            10
        )
    }
}
