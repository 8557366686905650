/*
 * Every method here has an empty default body, so an implementing class overrides only the draw ad
 * events it needs.
 */
package com.tf.joyfultake.adc;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * Draw (full-screen feed) ad callbacks.
 */
public interface IAdDrawListener {

    default void onCSJDrwwAdShow() {
    }

    default void onCSJDrwwAdLoad(GMNativeAd ad) {
    }

    default void onAdDrwwClick() {
    }

    default void onCSJDrwwVideoError() {
    }

    default void onCSJDrwwAdClose() {
    }
}
