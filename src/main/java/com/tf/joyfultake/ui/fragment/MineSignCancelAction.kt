/*
 * A singleton no-argument callback whose invoke does nothing when called.
 */
package com.tf.joyfultake.ui.fragment

object MineSignCancelAction : () -> Unit {
    override fun invoke() {
    }
}
