package com.tf.joyfultake.ui.fragment.friendsshop

/**
 * Does nothing when called.
 */
object SignDoubleNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
