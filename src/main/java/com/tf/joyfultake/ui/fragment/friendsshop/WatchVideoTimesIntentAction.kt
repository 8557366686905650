/*
 * Opens the main activity page numbered two below CommonUtil.appMenuTitles; with 5 it opens page
 * 3. It throws if the activity is null or not MainActivity.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.utils.CommonUtil

internal class WatchVideoTimesIntentAction(private val fragment: ShoppingFriendsFragment) : () -> Unit {
    override fun invoke() {
        ((fragment.activity as MainActivity).intentPage(CommonUtil.appMenuTitles - 2))
    }
}
