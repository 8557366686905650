package com.tf.joyfultake.ui.fragment

import com.tf.joyfultake.App
import com.tf.joyfultake.adc.IAdRewardVideoListener

class MineSignVideoAction(private val outer: MineSignRunnable) : () -> Unit {
    override fun invoke() {
        // isVideoFlag is set before the ad is requested, so the listener can tell this reward apart
        // from others.
        outer.fragment.isVideoFlag = 2
        outer.fragment.onShowLoading()
        // The listener must be registered before showRewardAD, or the ad's callbacks go unhandled.
        App.getADConfigInstance().setIAdRewardVideoListener(outer.fragment as IAdRewardVideoListener, 100085, 10008)
        App.getADConfigInstance().showRewardAD(outer.fragment?.activity!!)
    }
}
