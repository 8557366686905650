/*
 * Starts the fragment's coin ad load with code 100011 and false as its second argument.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

internal class WatchVideoTimesLoadAd(private val fragment: ShoppingFriendsFragment) : () -> Unit {
    override fun invoke() {
        fragment.gainCoinAdLoad(100011, false)
    }
}
