/*
 * All four methods default to empty bodies, so implementers override only what they need.
 */
package com.tf.joyfultake.adg

/**
 * GDT interstitial ad callbacks.
 */
interface IAdGDTInsterListener {
    fun onGDTInsterShow() {}
    fun onGDTInsterClicked() {}
    fun onGDTInsterClose() {}
    fun onNoGDTInster() {}
}
