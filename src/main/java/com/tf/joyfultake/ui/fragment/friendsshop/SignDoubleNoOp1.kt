package com.tf.joyfultake.ui.fragment.friendsshop

/**
 * Does nothing when called.
 */
object SignDoubleNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
