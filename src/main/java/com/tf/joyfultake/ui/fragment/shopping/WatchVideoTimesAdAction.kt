package com.tf.joyfultake.ui.fragment.shopping

/**
 * Confirm action of the "watch a video for coins" prompt: loads the gain-coin video ad.
 */
internal class WatchVideoTimesAdAction(private val handler: WatchVideoTimesResultHandler) : () -> Unit {
    override fun invoke() {
        handler.owner.gainCoinAdLoad(100011, false)
    }
}
