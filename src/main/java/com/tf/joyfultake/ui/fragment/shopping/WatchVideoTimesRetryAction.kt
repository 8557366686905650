package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.utils.CommonUtil

/**
 * Confirm action when today's videos are used up: opens the page two before the last menu title
 * (the task page) to earn coins there.
 */
internal class WatchVideoTimesRetryAction(private val handler: WatchVideoTimesResultHandler) : () -> Unit {
    override fun invoke() {
        (handler.owner.activity as MainActivity).intentPage(CommonUtil.appMenuTitles - 2)
    }
}
