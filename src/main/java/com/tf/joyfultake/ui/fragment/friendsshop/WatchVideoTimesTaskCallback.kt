package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.utils.CommonUtil

/**
 * Confirm action when today's videos are used up: opens the page two before the last menu title
 * (the task page) to earn coins there.
 */
internal class WatchVideoTimesTaskCallback(private val outer: ShoppingFriendsFragmentWatchVideoTimes2) : () -> Unit {
    override fun invoke() {
        (outer.fragment.activity as MainActivity).intentPage(CommonUtil.appMenuTitles - 2)
    }
}
