package com.tf.joyfultake.aks

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.tf.joyfultake.App
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.adc.IAdSplashListener
import com.tf.joyfultake.utils.CommonUtil

/**
 * Wraps the Kuaishou (KS) ad SDK for splash, feed, interstitial and reward video ads. Each SDK
 * callback is forwarded to the app's IAd* listeners, always with 3 as the platform argument. A
 * failed load is reported as onKSADLoadError with the kind of ad (0 reward, 1 feed, 2 splash,
 * 3 interstitial), so ADConfig can try another platform.
 */
class KSAdManaderHandler private constructor() {

    /**
     * True means a show was asked for before the video loaded, so it is shown as soon as it
     * loads. False means a preload, which is only reported through rewardVAdLoad.
     */
    private var isShowFlag = false
    /** The last Activity passed in; ads loaded later are shown in it. */
    private var mActivity: Activity? = null
    /** 1 loads the interstitial and holds it, 2 shows the held one on the next load, else show at once. */
    private var isShowInteractionAdFlag = 0
    /**
     * Kept across calls on the one shared handler, so later SDK callbacks reach whichever listener
     * was set last.
     */
    private var mIAdBannerListener: IAdInteractionListener? = null
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null

    private var rewardVideoAd: KsRewardVideoAd? = null
    /**
     * The id rewardVideoAd was loaded for; a show for a different id loads again.
     */
    private var mRewardID = ""
    private var interstitialAd: KsInterstitialAd? = null
    /**
     * Read when each interstitial event fires, so a later load changes the id reported for a held
     * or showing ad.
     */
    private var mInterstitialId = ""
    private var feedContainer: FrameLayout? = null

    /**
     * A null activity keeps the previous one, so the flag can change without an Activity at hand.
     */
    fun setShowFlagA(isShowFlag: Boolean, activity: Activity?) {
        this.isShowFlag = isShowFlag
        if (activity != null) mActivity = activity
    }

    fun setShowInteracitonListener(isShowInteractionAdFlag: Int, iAdBannerListener: IAdInteractionListener) {
        this.isShowInteractionAdFlag = isShowInteractionAdFlag
        mIAdBannerListener = iAdBannerListener
    }

    fun setIAdRewardVideoListener(iAdRewardVideoListener: IAdRewardVideoListener) {
        mIAdRewardVideoListener = iAdRewardVideoListener
    }

    /** The id as a KS position id, or null when the SDK is not started or the id is no number. */
    private fun scene(adId: String): KsScene.Builder? {
        // An id that is no number, like "12a", fails here without calling the SDK.
        val posId = adId.toLongOrNull() ?: return null
        // The loads below call getLoadManager() again and rely on this check that it is not null.
        if (KsAdSDK.getLoadManager() == null) return null
        return KsScene.Builder(posId)
    }

    fun loadSplashAd(container: FrameLayout?, adId: String, activity: Activity?, listener: IAdSplashListener) {
        val builder = scene(adId)
        // Any missing piece counts as a failed splash (2), so the caller can try another platform.
        if (builder == null || container == null || activity == null) {
            listener.onKSADLoadError(2)
            return
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(builder.build(), object : KsLoadManager.SplashScreenAdListener {
            override fun onError(code: Int, msg: String?) {
                Log.i("KSADTAG", "splash onError:$code $msg")
                listener.onKSADLoadError(2)
            }

            override fun onRequestResult(adNumber: Int) {}

            override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
                if (ad == null) {
                    listener.onKSADLoadError(2)
                    return
                }
                // The view is built for this activity; its events go on with platform 3 and the ad
                // id as adPlatCode.
                val view = ad.getView(activity, object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                    override fun onAdClicked() = listener.onCSJSplashAdClick(ad.ecpm, 3, adId, 3)
                    override fun onAdShowStart() = listener.onCSJSplashAdShow(ad.ecpm, 3, adId)
                    override fun onSkippedAd() = listener.onCSJSplashAdSkip(ad.ecpm, 3, adId)
                    override fun onAdShowEnd() = listener.onCSJSplashAdTimeOver(ad.ecpm, 3, adId)
                    // A splash that cannot show ends like a dismissed one, so the app goes on.
                    override fun onAdShowError(code: Int, extra: String?) = listener.onCSJSplashAdDismiss(ad.ecpm, 3, adId)
                })
                // Earlier views are removed first, so the container holds only this splash.
                container.removeAllViews()
                container.addView(view)
                // Reported only after the view is in the container; null because KS has no
                // GMSplashAd.
                listener.onCSJSplashAdLoad(ad.ecpm, 3, adId, null)
            }
        })
    }

    /** Loads a reward video; it is shown at once when setShowFlagA(true) came first. */
    fun loadKSRewardVideoAd(adId: String, listener: IAdRewardVideoListener) {
        // Stored so callbacks of both the load and a later show reach this listener.
        mIAdRewardVideoListener = listener
        requestRewardVideo(adId)
    }

    private fun requestRewardVideo(adId: String) {
        mRewardID = adId
        // Cleared before loading, so a video loaded for the old id can no longer be shown.
        rewardVideoAd = null
        val builder = scene(adId)
        if (builder == null) {
            mIAdRewardVideoListener?.onKSADLoadError(0)
            return
        }
        KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                Log.i("KSADTAG", "reward onError:$code $msg")
                // The shared CommonUtil.isVideoAdCloseFlag is set true on a failed load and false
                // on a successful one.
                CommonUtil.isVideoAdCloseFlag = true
                mIAdRewardVideoListener?.onKSADLoadError(0)
            }

            override fun onRewardVideoResult(ads: List<KsRewardVideoAd>?) {}

            override fun onRewardVideoAdLoad(ads: List<KsRewardVideoAd>?) {
                // Only the first ad of the list is used.
                rewardVideoAd = ads?.firstOrNull()
                if (rewardVideoAd == null) {
                    mIAdRewardVideoListener?.onKSADLoadError(0)
                    return
                }
                CommonUtil.isVideoAdCloseFlag = false
                val activity = mActivity
                // A show asked for before the load ended happens now; otherwise the load is only
                // reported.
                if (isShowFlag && activity != null) {
                    showRewardVideoAd(activity, adId)
                } else if (mIAdRewardVideoListener != null) {
                    // Reported through the shared ADConfig, not the listener; null because KS has
                    // no GMRewardAd.
                    App.aDConfigInstance.rewardVAdLoad(null, isShowFlag)
                }
            }
        })
    }

    /** Shows the loaded video of adId, or loads it first and shows it when it arrives. */
    fun showRewardVideoAd(activity: Activity, adId: String) {
        mActivity = activity
        val ad = rewardVideoAd
        // A missing, disabled or other-id video is requested instead, and isShowFlag makes its
        // load show it.
        if (ad == null || !ad.isAdEnable || adId != mRewardID) {
            isShowFlag = true
            requestRewardVideo(adId)
            return
        }
        // Reset so a later preload does not show by itself.
        isShowFlag = false
        // A video is shown once; the next show loads a new one.
        rewardVideoAd = null
        ad.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            // Show, click and close go to the shared ADConfig with ecpm and platform 3; reward,
            // end, skip and error go to the listener.
            override fun onVideoPlayStart() = App.aDConfigInstance.rewardedAdShow(adId, ad.ecpm, 3)

            override fun onAdClicked() {
                mIAdRewardVideoListener?.onAdVideoBarClick()
                App.aDConfigInstance.adVideoBarClick(adId, ad.ecpm, 3)
            }

            override fun onRewardVerify() {
                mIAdRewardVideoListener?.onCSJRewardVerify(true, 0f, "")
            }

            override fun onVideoPlayEnd() {
                mIAdRewardVideoListener?.onVideoComplete()
            }

            override fun onVideoSkipToEnd(playDuration: Long) {
                mIAdRewardVideoListener?.onSkippedVideo()
            }

            // A play error is reported as a failed reward video (0).
            override fun onVideoPlayError(code: Int, extra: Int) {
                mIAdRewardVideoListener?.onKSADLoadError(0)
            }

            override fun onPageDismiss() = App.aDConfigInstance.cSJRewardVAdClose(adId, ad.ecpm, 3)
        })
        ad.showRewardVideoAd(activity, null)
    }

    /** Loads a feed ad width px wide; the listener gets its view in onNativeAdRenderSuccess. */
    fun loadKSFeedAd(container: FrameLayout?, adId: String, width: Int, activity: Activity, listener: IAdInteractionListener) {
        mActivity = activity
        // Kept only for destroyRes; the feed view is handed to the listener, which places it.
        feedContainer = container
        val builder = scene(adId)
        if (builder == null) {
            listener.onKSADLoadError(1)
            return
        }
        // width is the width in px the feed ad is built for.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.width(width).build(), object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                Log.i("KSADTAG", "feed onError:$code $msg")
                listener.onKSADLoadError(1)
            }

            override fun onFeedAdLoad(ads: List<KsFeedAd>?) {
                val ad = ads?.firstOrNull()
                if (ad == null) {
                    listener.onKSADLoadError(1)
                    return
                }
                ad.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                    // CommonUtil.nativeGAdIdCode is read when the event fires, not when the ad
                    // loaded.
                    override fun onAdShow() = listener.onNativeAdShow(ad.ecpm, 3, CommonUtil.nativeGAdIdCode, 10051, adId)
                    override fun onAdClicked() = listener.onCSJInteractionClick(ad.ecpm, 3, CommonUtil.nativeGAdIdCode, 10051, adId)
                    override fun onDislikeClicked() = listener.onCSJInteractionDismiss(ad.ecpm, 3, adId)
                })
                // null because KS has no GMNativeAd; the view comes from getFeedView.
                listener.onNativeAdRenderSuccess(ad.ecpm, 3, adId, ad.getFeedView(activity), null)
            }
        })
    }

    /** Loads an interstitial and shows it or holds it, as setShowInteracitonListener said. */
    fun loadInterstitialAd(container: FrameLayout?, width: Int, height: Int, adId: String, activity: Activity?, listener: IAdInteractionListener) {
        // Replaces the listener of any interstitial still held or showing.
        mIAdBannerListener = listener
        if (activity != null) mActivity = activity
        // Set before the held-ad branch, so a held ad is reported under the newest id.
        mInterstitialId = adId
        // Flag 2 with a held ad shows it instead of loading; the flag goes back to 0, so the next
        // call loads again.
        if (isShowInteractionAdFlag == 2 && interstitialAd != null) {
            isShowInteractionAdFlag = 0
            showInteractionAd()
            return
        }
        val builder = scene(adId)
        if (builder == null) {
            listener.onKSADLoadError(3)
            return
        }
        KsAdSDK.getLoadManager().loadInterstitialAd(builder.build(), object : KsLoadManager.InterstitialAdListener {
            override fun onError(code: Int, msg: String?) {
                Log.i("KSADTAG", "interstitial onError:$code $msg")
                interstitialAd = null
                mIAdBannerListener?.onKSADLoadError(3)
            }

            override fun onRequestResult(adNumber: Int) {}

            override fun onInterstitialAdLoad(ads: List<KsInterstitialAd>?) {
                interstitialAd = ads?.firstOrNull()
                if (interstitialAd == null) {
                    mIAdBannerListener?.onKSADLoadError(3)
                } else if (isShowInteractionAdFlag == 1) {
                    // Held, not shown: CommonUtil.adInterFlag is set to 1 and the ad waits for a
                    // call with flag 2.
                    CommonUtil.adInterFlag = 1
                } else {
                    showInteractionAd()
                }
            }
        })
    }

    private fun showInteractionAd() {
        // Without both an ad and an Activity nothing happens, and the ad stays held.
        val ad = interstitialAd ?: return
        val activity = mActivity ?: return
        // Cleared before showing, so each interstitial is shown once.
        interstitialAd = null
        // Read once, so every event of this show carries the same adCode.
        val adCode = CommonUtil.interactionAdIdCode
        ad.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {
            override fun onAdShow() {
                mIAdBannerListener?.onTTInterstitialAdAdShow(ad.ecpm, 3, adCode, 10061, mInterstitialId, null)
            }

            override fun onAdClicked() {
                mIAdBannerListener?.onCSJInteractionClick(ad.ecpm, 3, adCode, 10061, mInterstitialId)
            }

            override fun onAdClosed() {
                mIAdBannerListener?.onCSJInteractionAdDismiss(ad.ecpm, 3, adCode, 10061, mInterstitialId)
            }

            override fun onPageDismiss() {}
            override fun onVideoPlayError(code: Int, extra: Int) {}
            override fun onVideoPlayEnd() {}
            override fun onVideoPlayStart() {}
            override fun onSkippedAd() {}
        })
        ad.showInterstitialAd(activity, null)
        mIAdBannerListener?.onTTInterstitialAdAdRenderSuccess(ad.ecpm, 3, mInterstitialId, null)
        App.interactionADConfigInstance.initShowInteracitonListener(0)
    }

    /** Drops the held ads and the feed views, and forgets the interaction listener. */
    fun destroyRes() {
        // The reward listener, the flags and the Activity are kept.
        interstitialAd = null
        rewardVideoAd = null
        feedContainer?.removeAllViews()
        feedContainer = null
        mIAdBannerListener = null
    }

    companion object {
        /**
         * Created when the class loads; all screens share it, and so its listeners and flags.
         */
        private val instance = KSAdManaderHandler()

        /** One handler for the whole app. */
        @JvmStatic
        fun getInstance(): KSAdManaderHandler = instance
    }
}
