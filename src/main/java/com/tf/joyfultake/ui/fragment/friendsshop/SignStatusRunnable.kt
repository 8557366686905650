/*
 * When run, shows the sign-in dialog of the fragment held by the status callback.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

internal class SignStatusRunnable(private val callback: SignStatusCallback) : Runnable {
    override fun run() {
        callback.fragment.signinDialog.show()
    }
}
