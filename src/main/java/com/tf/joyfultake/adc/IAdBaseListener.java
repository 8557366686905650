package com.tf.joyfultake.adc;

/**
 * Callbacks shared by the splash, reward video and interaction ad listeners, declared once so a
 * class that implements several of them inherits one body.
 */
public interface IAdBaseListener {

    /**
     * An ad failed to load. errorType tells the kind: 0/4 reward video, 1/7 feed, 2/5 splash,
     * 3/6 interstitial.
     */
    default void onKSADLoadError(int errorType) {
    }

    /** The second splash ad of a double splash may be loaded. */
    default void onLoadDoubleSplashAd() {
    }
}
