package com.tf.joyfultake.presenter

import android.util.Log
import android.view.View
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.sdk.openadsdk.FilterWord
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.tf.joyfultake.adc.IAdDrawListener
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.adc.IAdSplashListener
import com.tf.joyfultake.adg.IAdGDTBannerListener
import com.tf.joyfultake.adg.IAdGDTInsterListener
import com.tf.joyfultake.adg.IAdGDTRewardListener
import com.tf.joyfultake.adg.IAdGDTSplashListener
import com.tf.joyfultake.entity.common.AdPlot
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView

// Ad event callbacks: each load, show, click and close of the GDT and CSJ banner,
// interstitial, draw and reward ads is reported through berryPoint.
class ADConfig : ApiPresenter(), MainAbstractView.ADConfigView, IAdSplashListener,
    IAdRewardVideoListener, IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener,
    IAdGDTBannerListener, IAdGDTInsterListener, IAdDrawListener {
    private var eventCode: Int = 0

    private var mRewardVideoAD: RewardVideoAD ?= null

    private var adPlat = 0
    private var adCode = 0

    private var startTime = 0L

    private var endTime = 0L

    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null

    private var mIADDelListener: IADDelListener? = null

    private var mIAdBannerListener: IAdInteractionListener? = null


    override fun onCSJSplashAdLoad(ad: GMSplashAd?) {

    }

    override fun onCSJSplashAdTimeOver() {
    }

    override fun onCSJSplashAdTime(time: Long) {

    }

    override fun onADLoaded() {
        val nowTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        // subInfo is plain concatenation before encryption: adCode, platform digit, eventCode,
        // user id, timestamp. For example, adCode 10030, eventCode 7, user "u1" and nowTime 1000
        // give "100302" + "7" + "u1" + "1000" = "1003027u11000".
        val subInfo = Utils.CBCEncrypt(
            adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime,
            CommonUtil.AECKEY
        )
        // In this class, load callbacks send event type 1, clicks 4, closes 3 and exposures 5. The
        // third argument matches the platform digit inside subInfo.
        berryPoint(
            adCode,
            berryPointAdId,
            2,
            eventCode,
            "",
            1,
            0L,
            subInfo,
            nowTime,
            this
        )
    }

    override fun onCSJBannerRenderSuccess(
        view: View,
        ad: GMBannerAd?,
        width: Float,
        height: Float
    ) {

    }



    override fun onCSJInteractionItemClick(filterWord: FilterWord) {

    }



    //广点通 -s-

    override fun onGDTLoaded() {
        val nowTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0L, subInfo, nowTime, this@ADConfig)
    }

    override fun onGDTRewardLoad(isSuccess: Boolean, rewardVideoAD: RewardVideoAD?) {
        if (isSuccess){
            // Playback timing starts here, so the close callback can report how long the reward
            // video stayed open.
            startTime = System.currentTimeMillis()
            val nowTime = System.currentTimeMillis()
            val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
            berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0L, subInfo, nowTime, this@ADConfig)
            Log.i (
                "DDDDMMM", "DDD:::====preloadFlag==GDT===::::" + preloadFlag
            )
            // If the ad was not requested as a preload, it is shown at once. Otherwise it is kept
            // in mRewardVideoAD and the listener is told it loaded. mIAdRewardVideoListener must
            // be set first, because `!!` throws if it is null.
            if(!preloadFlag){
                rewardVideoAD!!.showAD()
            }else{
                mRewardVideoAD=rewardVideoAD
                preloadFlag=true
                // A null ad is passed here because the GDT ad is kept in mRewardVideoAD, not
                // handed to the listener.
                mIAdRewardVideoListener!!.onCSJRewardVideoAdLoad(null, true)
            }
        }else{
            // When the GDT reward ad fails to load, loading falls back to loadCSJAdByConfig(0).
            loadCSJAdByConfig(0)
        }
    }

    override fun onGDTReward() {
        mIAdRewardVideoListener?.onCSJRewardVerify(true, 1.0f, "\u6e38\u86d9")
    }

    /**
     * With no GDT banner available, loading falls back to CSJ the same way as for interstitials
     * and reward videos.
     */
    override fun onNoGDTBanner() {
        loadCSJAdByConfig(0)

    }

    override fun onGDTInsterShow() {
        val nowTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0L, subInfo, nowTime, this@ADConfig)
    }

    override fun onGDTInsterClicked() {
        // The interstitial click starts timing, so onGDTInsterClose can report the open duration.
        startTime = System.currentTimeMillis()
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0L, subInfo, nowTime, this@ADConfig)
    }

    /**
     * Listeners are notified before the startTime check, so the dismiss is delivered even when no
     * duration is reported.
     */
    override fun onGDTInsterClose() {
        mIAdBannerListener?.onCSJInteractionDismiss()
    endTime = System.currentTimeMillis()
        // The duration is reported only when a click set startTime. Resetting it to 0 makes a
        // repeated close return early instead of reporting a second duration.
        if (startTime<=0L)
            return
        val aT: Long = endTime - startTime
        startTime = 0L


        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 3, aT, subInfo, nowTime, this@ADConfig)

    }

    override fun onNoGDTInster() {
        loadCSJAdByConfig(0)

    }

    override fun onADTimeDowned() {
        mIADDelListener?.onADTimeDowned()
    }

    //广点通-e-
    interface ADCoinfigListener {
        fun onConfigType(adPlotType: Int)
    }




    /**
     * CSJ draw events use platform digit 1, while GDT events use 2.
     */
    override fun onCSJDrwwAdShow() {
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "1" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 1, eventCode, "", 5, 0L, subInfo, nowTime, this@ADConfig)

    }

    override fun onCSJDrwwAdLoad(ad: GMNativeAd?) {
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "1" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 1, eventCode, "", 1, 0L, subInfo, nowTime, this@ADConfig)

    }


    override fun onAdDrwwClick() {
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "1" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 1, eventCode, "", 4, 0L, subInfo, nowTime, this@ADConfig)

    }


    override fun onCSJDrwwVideoError() {

    }

    override fun onCSJDrwwAdClose() {
        val nowTime = System.currentTimeMillis()
        // The Int 1 is concatenated as the text "1", so subInfo matches the other CSJ draw events
        // that use the string "1".
        val subInfo = Utils.CBCEncrypt(adCode.toString() + 1 + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 1, eventCode, "", 3, 0L, subInfo, nowTime, this@ADConfig)
    }

    override fun onGDTRewardClose() {
        try {
            if (RetrofitManagerUtil.mDebug) {

            }
        } catch (e: Exception) {
        }
        // The ad load flag is cleared before the early return, so it is reset on every close,
        // whether or not a duration is sent.
        CommonUtil.setAdLoadFlag(false)
        mIAdRewardVideoListener?.onCSJRewardVAdClose()
        endTime = System.currentTimeMillis()
        if (startTime<=0L)
            return
        // aT is the time in milliseconds from startTime to the close, e.g. 1500 to 9500 gives
        // 8000.
        val aT: Long = endTime - startTime
        startTime = 0L
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 3, aT, subInfo, nowTime, this@ADConfig)

    }

    override fun onGDTRewardClicked() {
        val nowTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:2")
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0L, subInfo, nowTime, this@ADConfig)

    }



    /**
     * Both the delete listener and the banner listener are told about the close before the
     * duration check.
     */
    override fun onGDTBannerCloseOverlay() {
        mIADDelListener?.onADClose()
        mIAdBannerListener?.onCSJInteractionDismiss()
        endTime = System.currentTimeMillis()
        if (startTime<=0L)
            return
        val aT: Long = endTime - startTime
        startTime = 0L
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 3, aT, subInfo, nowTime, this@ADConfig)

    }

    override fun onADExpose() {
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 5, 0L, subInfo, nowTime, this@ADConfig)

    }



    override fun onGDTBannerClicked() {
        // The banner click starts timing for the duration sent by onGDTBannerCloseOverlay.
        startTime = System.currentTimeMillis()
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0L, subInfo, nowTime, this@ADConfig)
    }

    //是否是预下载广告
    var preloadFlag=false


    interface IADConfigListener {
        fun onLoadAd(adPlot: AdPlot)
    }

    interface IADDelListener {
        fun onADClose()
        fun onADTimeDowned()
    }


    /**
     * The ad id sent with every berryPoint call. It starts empty.
     */
    private var berryPointAdId: String=""


    companion object {
        var ywMSDKADID = ""
        var ywGDTADID = ""
        var ywKSADID = ""

        //原生广告位id
        var nativeGAdIdCode=10012
        //开屏广告位id
        var splashAdIdCode=CommonUtil.splashAdIdCode
        //激励视频广告位id
        var rewardAdIdCode=CommonUtil.rewardAdIdCode
        //插屏广告位id
        var interactionAdIdVCode=10030
        var interactionAdIdHCode=10019
    }


}
