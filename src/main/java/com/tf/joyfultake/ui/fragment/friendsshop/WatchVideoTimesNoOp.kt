/*
 * A no-argument action with an empty body, so calling it has no effect.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

internal object WatchVideoTimesNoOp : () -> Unit {
    override fun invoke() {
    }
}
