package com.tf.joyfultake.adc;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.FilterWord;

/**
 * Interstitial, banner and native feed ad callbacks. adCode is the app's slot code and
 * eventCode the scene the ad was asked for.
 */
public interface IAdInteractionListener extends IAdBaseListener {

    /** view is the rendered ad, ready to be added to a container. */
    default void onNativeAdRenderSuccess(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    /**
     * KSAdManaderHandler sends this when a feed ad shows, with platform 3 and the ad id as
     * adPlatCode.
     */
    default void onNativeAdShow(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {
    }

    default void onNativeExpressAdLoad(GMNativeAd ad) {
    }

    default void onNativeExpressAdLoad(int ecpm, int adPlat, String adPlatCode, GMNativeAd ad) {
    }

    /**
     * ad is null for KS interstitials, which have no GMInterstitialAd.
     */
    default void onTTInterstitialAdAdShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
    }

    default void onTTInterstitialAdAdRenderSuccess(GMInterstitialAd ad) {
    }

    /**
     * For KS this comes right after the show is asked for, not from an SDK callback, and ad is
     * null.
     */
    default void onTTInterstitialAdAdRenderSuccess(int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
    }

    default void onCSJBannerRenderSuccess(View view, GMBannerAd ad, float width, float height) {
    }

    default void onCSJBannerRenderSuccess(int ecpm, int adPlat, String adPlatCode, View view, GMBannerAd ad, float width, float height) {
    }

    default void onCSJInteractionClick() {
    }

    default void onCSJInteractionClick(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {
    }

    default void onCSJInteractionDismiss() {
    }

    /**
     * KSAdManaderHandler reports a feed ad's dislike through this form, without adCode or
     * eventCode.
     */
    default void onCSJInteractionDismiss(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onCSJInteractionDismiss(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {
    }

    default void onCSJInteractionAdDismiss() {
    }

    /**
     * Sent when a KS interstitial is closed, with the adCode read when that show began.
     */
    default void onCSJInteractionAdDismiss(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onCSJInteractionError(int code, String message) {
    }

    /** The user picked a reason in the ad's dislike menu. */
    default void onCSJInteractionSelected(int position, String value) {
    }

    default void onCSJInteractionItemClick(FilterWord filterWord) {
    }
}
