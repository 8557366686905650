/*
 * Handles a finished sign-in for a given day: it saves the sign marker and time, flags the
 * fragment, posts an event, refreshes the seven-day state and then schedules the reward dialog.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.utils.CommonInfo
import org.greenrobot.eventbus.EventBus

internal class SignInCallback(val fragment: ShoppingFriendsFragment) : Function1<Int, Unit> {
    override fun invoke(signDay: Int) {
        CommonInfo.saveSignDot(true)
        CommonInfo.saveSignTime(System.currentTimeMillis())
        fragment.isSignFlag = true
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        fragment.loginInSevenDays()
        // The reward dialog is posted 10 ms later through this view's queue, after the current
        // call returns; view must be non-null.
        fragment.view!!.findViewById<TextView>(R.id.home_gold_cont).postDelayed(SignInAwardRunnable(this, signDay), 10L)
    }
}
