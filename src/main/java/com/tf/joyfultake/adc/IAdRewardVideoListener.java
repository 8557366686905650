package com.tf.joyfultake.adc;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

/**
 * Reward and full-screen video callbacks. onCSJRewardVerify says whether the reward was earned.
 */
public interface IAdRewardVideoListener extends IAdBaseListener {

    /**
     * KSAdManaderHandler passes true, 0 and an empty name, so amount and name carry nothing from
     * KS.
     */
    default void onCSJRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
    }

    default void onCSJRewardVAdClose() {
    }

    /** ad is null when the platform keeps the ad itself; isShowFlag says it is to be shown now. */
    default void onCSJRewardVideoAdLoad(GMRewardAd ad, boolean isShowFlag) {
    }

    default void onCSJRewardVideoAdLoad(int ecpm, int adPlat, String adPlatCode, GMRewardAd ad, boolean isShowFlag) {
    }

    default void onRewardedAdShow() {
    }

    default void onAdVideoBarClick() {
    }

    default void onSkippedVideo() {
    }

    /**
     * Sent when a KS video plays to its end; a skip sends onSkippedVideo instead.
     */
    default void onVideoComplete() {
    }

    default void onFullVideoAdShowFail(AdError adError) {
    }
}
