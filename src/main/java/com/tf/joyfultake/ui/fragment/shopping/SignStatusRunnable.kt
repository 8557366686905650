/*
 * Shows the fragment's sign-in dialog; SignStatusAction posts it with a 200 ms delay.
 */
package com.tf.joyfultake.ui.fragment.shopping

internal class SignStatusRunnable(
    private val fragment: ShoppingMallFragment
) : Runnable {
    override fun run() {
        fragment.signinDialog.show()
    }
}
