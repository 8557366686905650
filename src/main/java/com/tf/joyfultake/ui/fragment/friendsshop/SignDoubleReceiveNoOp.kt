/*
 * Parameterless action with an empty body; calling it changes nothing.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

object SignDoubleReceiveNoOp : () -> Unit {
    override fun invoke() {
    }
}
