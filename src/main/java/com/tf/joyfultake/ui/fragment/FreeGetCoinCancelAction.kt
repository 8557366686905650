/*
 * Cancel callback for the reward dialog that FreeGetCoinRunnable builds; it refreshes user info,
 * then clears isADFlag.
 */
package com.tf.joyfultake.ui.fragment

import com.tf.joyfultake.view.MainAbstractView

class FreeGetCoinCancelAction(private val outer: FreeGetCoinRunnable) : () -> Unit {
    override fun invoke() {
        // The !! throws if presenter is null, and the cast throws unless the fragment implements
        // FreeView.
        outer.fragment.presenter!!.userInfo(outer.fragment as MainAbstractView.FreeView)
        outer.fragment.isADFlag=false
    }
}
