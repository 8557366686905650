package com.tf.joyfultake.ui.fragment.shopping

/**
 * Cancel action of the sign-in reward dialog: closing it needs nothing more.
 */
internal object SignInRewardDismiss : () -> Unit {
    override fun invoke() {
    }
}
