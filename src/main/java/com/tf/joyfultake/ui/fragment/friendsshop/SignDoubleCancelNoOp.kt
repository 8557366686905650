/*
 * Parameterless action with an empty body; calling it changes nothing.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

object SignDoubleCancelNoOp : () -> Unit {
    override fun invoke() {
    }
}
