package com.tf.joyfultake.ui.fragment

import com.tf.joyfultake.view.MainAbstractView

/**
 * Confirm callback of the reward dialog; it refreshes user info and clears isADFlag afterwards.
 */
class FreeGetCoinConfirmAction(private val outer: FreeGetCoinRunnable) : () -> Unit {
    override fun invoke() {
        // Throws when presenter is null, or when the fragment does not implement FreeView.
        outer.fragment.presenter!!.userInfo(outer.fragment as MainAbstractView.FreeView)
        outer.fragment.isADFlag=false
    }
}
