package com.tf.joyfultake.adg

/**
 * GDT banner ad callbacks.
 */
interface IAdGDTBannerListener {
    /**
     * Every method has an empty default, so implementers override only what they use.
     */
    fun onNoGDTBanner() {}
    fun onGDTBannerClicked() {}
    fun onGDTBannerCloseOverlay() {}
}
