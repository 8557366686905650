package com.tf.joyfultake.adc;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

/**
 * Splash ad callbacks. The forms with ecpm, adPlat (1 CSJ, 2 GDT, 3 KS) and adPlatCode (the ad
 * unit id) come from the SDK controllers; the short forms are what ADConfig passes on to screens.
 */
public interface IAdSplashListener extends IAdBaseListener {

    default void onCSJSplashTimeout() {
    }

    default void onCSJSplashTimeout(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onCSJSplashAdLoad(GMSplashAd ad) {
    }

    /**
     * KS passes null as ad; by then the splash view is already in the container.
     */
    default void onCSJSplashAdLoad(int ecpm, int adPlat, String adPlatCode, GMSplashAd ad) {
    }

    /**
     * Sent by KS when the splash starts to show.
     */
    default void onCSJSplashAdShow(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onCSJSplashAdSkip() {
    }

    default void onCSJSplashAdSkip(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onCSJSplashAdDismiss() {
    }

    /**
     * KS also sends this when the splash fails to show, so a dismiss does not mean it was seen.
     */
    default void onCSJSplashAdDismiss(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onCSJSplashAdTimeOver() {
    }

    /**
     * KS sends this when the splash ends by itself.
     */
    default void onCSJSplashAdTimeOver(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onCSJSplashAdClick(int type) {
    }

    default void onCSJSplashAdClick(int ecpm, int adPlat, String adPlatCode) {
    }

    /**
     * KS passes 3 as adpiaoType.
     */
    default void onCSJSplashAdClick(int ecpm, int adPlat, String adPlatCode, int adpiaoType) {
    }

    default void onCSJSplashAdTime(long time) {
    }

    default void onCSJSplashAdTime(int ecpm, int adPlat, String adPlatCode, long millisUntilFinished) {
    }

    /** How the splash was loaded; 1 means the ad shows its own skip button. */
    default void onLoadType(int loadType) {
    }
}
