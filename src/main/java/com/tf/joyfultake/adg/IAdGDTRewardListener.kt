package com.tf.joyfultake.adg

import com.qq.e.ads.rewardvideo.RewardVideoAD

/**
 * GDT reward video callbacks.
 */
interface IAdGDTRewardListener {
    /**
     * Every method has an empty default, so implementers override only what they use.
     */
    fun onGDTLoaded() {}
    /** rewardVideoAD is the loaded ad when isSuccess. */
    fun onGDTRewardLoad(isSuccess: Boolean, rewardVideoAD: RewardVideoAD?) {}
    fun onADExpose() {}
    fun onGDTReward() {}
    fun onGDTRewardClicked() {}
    fun onGDTRewardClose() {}
}
