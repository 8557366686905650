package com.tf.joyfultake.ui.fragment.friendsshop

/**
 * Confirm action of the "watch a video for coins" prompt: loads the gain-coin video ad.
 */
internal class WatchVideoTimesCoinCallback(private val outer: ShoppingFriendsFragmentWatchVideoTimes2) : () -> Unit {
    override fun invoke() {
        outer.fragment.gainCoinAdLoad(100011, false)
    }
}
