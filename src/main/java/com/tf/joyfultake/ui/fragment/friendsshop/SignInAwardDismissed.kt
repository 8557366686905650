package com.tf.joyfultake.ui.fragment.friendsshop

/**
 * Cancel action of the sign-in reward dialog: closing it needs nothing more.
 */
internal object SignInAwardDismissed : () -> Unit {
    override fun invoke() {
    }
}
