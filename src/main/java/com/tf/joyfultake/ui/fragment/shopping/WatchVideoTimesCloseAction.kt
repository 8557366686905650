package com.tf.joyfultake.ui.fragment.shopping

/**
 * Cancel action of the "watch a video for coins" prompt: nothing to do.
 */
internal object WatchVideoTimesCloseAction : () -> Unit {
    override fun invoke() {
    }
}
