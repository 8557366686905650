package com.tf.joyfultake.adg

/**
 * GDT splash ad callbacks.
 */
interface IAdGDTSplashListener {
    /**
     * Every method has an empty default, so implementers override only what they use.
     */
    fun onADLoaded() {}
    fun onGDTSplashDismissed() {}
    fun onGDTSplashTick(millisUntilFinished: Long) {}
    fun onGDTSplashClicked() {}
    fun onNoGDTSplash() {}
    /** The splash countdown has run out. */
    fun onADTimeDowned() {}
}
