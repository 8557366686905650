/*
 * Each ad request passes through shared fields in a set order. A load method first stores the
 * caller's listener, codes, views and sizes. It then either asks the server for an AdPlot with
 * reqAdPlotByAdCode, whose answer arrives in adPlotByAdCode, or calls one of the three SDK
 * wrappers (the CSJ holder, the GDT controller or the KS handler) straight away. adPlotByAdCode
 * turns the comma-separated platform order into the CommonUtil first, middle and end flags, picks
 * the unit ID from CommonInfo.appConfig and dispatches to the matching loadXAdByConfig method.
 * When a wrapper reports a failure, onKSADLoadError uses those flags and the per-type error
 * counters to choose the next platform. Show, click and close callbacks time the ad with startTime
 * and report it with an encrypted signature built from adCode, platform, eventCode, user id and
 * timestamp.
 */
package com.tf.joyfultake.presenter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.tf.joyfultake.adc.GMCSJAdManagerHolder
import com.tf.joyfultake.adc.IAdDrawListener
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.adc.IAdSplashListener
import com.tf.joyfultake.adg.GDTADController
import com.tf.joyfultake.adg.IAdGDTBannerListener
import com.tf.joyfultake.adg.IAdGDTInsterListener
import com.tf.joyfultake.adg.IAdGDTRewardListener
import com.tf.joyfultake.adg.IAdGDTSplashListener
import com.tf.joyfultake.aks.KSAdManaderHandler
import com.tf.joyfultake.entity.common.AdPlot
import com.tf.joyfultake.entity.common.AppConfig
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

// Presenter that loads, shows and tears down the ad types (splash, reward video,
// interaction and native ads).
// Ad event callbacks: each load, show, click and close of the GDT and CSJ banner,
// interstitial, draw and reward ads is reported through berryPoint.
class ADConfig(private var mContext: Context? = null) : ApiPresenter(), MainAbstractView.ADConfigView, IAdSplashListener,
    IAdRewardVideoListener, IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener,
    IAdGDTBannerListener,IAdGDTInsterListener,IAdDrawListener {

    companion object {
        /**
         * 激励视频的广告平台ID
         */
        private var ywMSDKADID: String = ""
        private var ywGDTADID: String = ""
        private var ywKSADID: String = ""


        /**
         * 自定义的广告Type(AdCode)，请勿修改！
         */
        private var rewardAdIdCode = CommonUtil.rewardAdIdCode

        private var interactionAdIdVCode = 10030
        private var interactionAdIdHCode = 10019

        /**
         * Copied from CommonUtil once, when the companion is initialized. nextSplashAdConfig and
         * nextSplsahAdLoad read this copy, while the other splash paths read
         * CommonUtil.splashAdIdCode directly, so a later change to the CommonUtil value reaches
         * only those other paths.
         */
        private var splashAdIdCode = CommonUtil.splashAdIdCode

        private var nativeGAdIdCode = 10012
    }


    /**
     * Receives onLoadAd from adPlotByAdCode after each successful config response.
     * setIADConfigListener and setListener both assign it, and setListener also accepts null to
     * detach it.
     */
    private var mIADConfigListener: IADConfigListener? = null
    /**
     * Host view passed to the splash, feed, banner and interstitial loads. The GDT splash path
     * casts it with !!, so it must be set before a GDT splash is fetched.
     */
    var adContainer: FrameLayout? = null
    /////////////////////激励视频//////////////////////

    private var isRWFlag = false //激励视频有无回调设置
    ///////////////////////GDT（广点通激励视频广告）//////////////////////

    var mRewardVideoAD: RewardVideoAD? = null //GDT广点通广告控制器

    /**
     * Set to null whenever adPlotByAdCode handles a reward-type config, together with
     * mRewardVideoAD, so an ad held from an earlier round is dropped before the new load starts.
     */
    var mTTRewardVideoAd: TTRewardVideoAd? = null

    /////////////////////横幅视频//////////////////////
    var mUnifiedBannerView: UnifiedBannerView? = null  //广点通横幅视频控制器

    var isFeedAdFlag = false

    /**
     * Guards showRewardAD against a second show while one is starting. Close callbacks,
     * rewardedAdShow, showVideoAd's caller and resetShowFlag all set it back to false.
     */
    private var isShowFlag = false
    //是否是预下载广告
    var preloadFlag = false

    /**
     * Last config accepted by adPlotByAdCode. onKSADLoadError returns at once while it is null,
     * and the fallback branches rewrite its adType to match the ad they load next.
     */
    var mAdPlot: AdPlot? = null
    /**
     * eventCode and adCode go into every report and into its signature string, so each load method
     * sets them before its callbacks can arrive. Callbacks that receive their own adCode or
     * eventCode parameters use those instead of these fields.
     */
    var eventCode = 0
    var adCode = 0
    /**
     * Ad type as the loaders read it: 1 leads to a splash load, 2 to a reward video, 3 and 5 to a
     * feed or native load, 4 and 6 to an interstitial, and 8 (CSJ only) to a full-screen video.
     */
    var adType = 0

    /**
     * Platform currently loading: 1 is the CSJ path, 2 GDT and 3 KS. While it is 4, 5 or 6, each
     * loadXAdByConfig method ends the request through the reward listener's onCSJRewardVAdClose
     * instead of loading, provided that listener is set.
     */
    var adPlat = 0
    var preAdPlat = 0 //记录上次的平台
    var fetchDelay = 0  //全屏广告拉取时间
    var skipContainer: View? = null //全屏广告跳过按钮
    /**
     * Set when an ad is shown, loaded or clicked; 0 means no timed ad is open. Close handlers skip
     * their report while it is 0 or less, and they reset it to 0 after reporting, so a second
     * close for the same ad sends nothing.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Width and height passed to the feed, banner and interstitial loaders. They are stored by the
     * load and setCGInteractionAdId calls.
     */
    var expressViewWidth = 0
    var expressViewHeight = 0
    /**
     * Splash caller's listener. The CSJ and GDT splash callbacks forward to it; the GDT tick and
     * click are mapped onto its onCSJSplashAdTime and onCSJSplashAdClick.
     */
    private var mIAdSplashListener: IAdSplashListener? = null
    /**
     * Reward and full-screen caller's listener. Besides forwarding callbacks, the load guards and
     * adPlotByAdCode's debug branch call its onCSJRewardVAdClose to end a request that will not
     * load.
     */
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    /**
     * One listener shared by the feed, banner and interstitial paths, so a later load call of any
     * of these replaces the earlier caller's listener.
     */
    private var mIAdBannerListener: IAdInteractionListener? = null
    private var mIADDelListener: IADDelListener? = null
    /**
     * Many paths dereference this with !!, including every GDT load, showVideoAd and the fallback
     * branches. A load or show method must therefore have stored it before these run.
     */
    var activity: Activity? = null
    var rewardAdId = ""  //改cp的激励ID
    var fullVdeoAdId = "" //改cp的全屏ID
    var splashAdId = "" //改cp的开屏型ID
    var nativeAdId = "" //改cp的原生--信息流广告ID
    var interactionAdId = "" //改cp的插屏ID
    var rewardGAdId = "" //改cp的激励ID
    var nativeGAdId = ""
    var infoFeedAdId = "" //改cp的瀑布流ID
    var mInfoFeedAdId: String
        get() = infoFeedAdId
        @JvmName("assignMInfoFeedAdId") set(value) = setMInfoFeedAdId(value)
    /**
     * Unit ID passed to most reports. It is updated every time a unit ID is chosen for a platform,
     * so callbacks report the unit of the most recent load, not necessarily the one that fired.
     */
    var berryPointAdId = "" //激励回调id

    /**
     * Both wrappers receive this object as their listener through the load and
     * setShowInteracitonListener calls made below.
     */
    var gDTADController = GDTADController.instance
    var csjADInstancd = GMCSJAdManagerHolder.getInstance()

    /**
     * Starts at -1 so that a reward listener set before any platform is chosen still goes to CSJ.
     * -1 means no reward video platform has been chosen yet; the CSJ path uses this to call
     * setShowFlagA only on the first load.
     */
    var adVideoPlat = -1 //视屏广告平台
    /**
     * Follows adVideoPlat on each reward load and fallback. cSJRewardVAdClose resets only this
     * field to -1 and leaves adVideoPlat as it is.
     */
    var adVideoPlatFlag = -1

    /**
     * 广告外部监听接口
     */
    interface IADConfigListener {

        /**
         * Called with the response's AdPlot before the platform is dispatched, including when the
         * debug or 4-to-6 branch then ends the request.
         */
        fun onLoadAd(adPlot: AdPlot)
    }

    interface IADDelListener {
        /**
         * Called from onGDTBannerCloseOverlay, before the banner listener's dismiss.
         */
        fun onADClose()
        /**
         * Called from onADTimeDowned when a wrapper reports the countdown finished.
         */
        fun onADTimeDowned() //加载广告超时。倒计时完成
    }


    /**
     * Stores the value into splashAdId; adPlotByAdCode, nextSplsahAdLoad and the splash fallbacks
     * overwrite it whenever they pick a unit.
     */
    fun setCGRewardAdId(splashAdId: String) {
        this.splashAdId = splashAdId
    }


    /////////////////////////////////启动页(开屏广告)//////////////////////////////////////////////
    /**
     * (开屏广告)
     * params 解释
     * activity 目标Activity
     * adContainer 广告展示容器
     * skipContainer 全屏广告跳过
     * fetchDelay 全屏广告拉取时间
     * idSplashListener 全屏广告监听（广点通，穿山甲回调）
     */
    /**
     *
     * @param activity Activity
     * @param eventCode Int
     * @param adCode Int
     * @param adContainer FrameLayout
     * @param skipContainer View
     * @param fetchDelay Int
     */
    fun loadSplashAdConfig(
        activity: Activity,
        eventCode: Int,
        adCode: Int,
        adContainer: FrameLayout,
        skipContainer: View,
        fetchDelay: Int,
        idSplashListener: IAdSplashListener
    ) {
        // The eventCode and adCode fields are set from CommonUtil.splashAdIdCode rather than from
        // the arguments, so splash reports always carry that code.
        mIAdSplashListener = idSplashListener
        this.activity = activity
        this.eventCode = CommonUtil.splashAdIdCode
        this.adCode = CommonUtil.splashAdIdCode
        this.fetchDelay = fetchDelay
        this.adContainer = adContainer
        this.skipContainer = skipContainer
        // The response arrives in adPlotByAdCode, which picks the platform and calls the loader
        // with the stored container and skip view.
        reqAdPlotByAdCode(CommonUtil.splashAdIdCode, this)
    }

    /**
     * Initializes the CSJ wrapper with the given app id; it does the same as the two-argument
     * setCGRewardAdId.
     */
    fun setCSJAd(activity: Context, appId: String) {
        csjADInstancd.init(activity, appId)
    }

    /**
     * Turns off the show flag on all three wrappers. showRewardAD, showVideoAd and the fallback
     * branches turn it back on before showing.
     */
    fun setADReadrdCacheRes(activity: Activity) {
        this.activity = activity
        KSAdManaderHandler.getInstance().setShowFlagA(false, activity)
        gDTADController.setShowFlagA(false, activity)
        csjADInstancd.setShowFlagA(false, activity)
    }

    /**
     * (激励视频广告)
     * @param  iAdRewardVideoListener IAdRewardVideoListener
     * @param  eventCode  Int
     * @param  adCode Int
     */
    fun setIAdRewardVideoListener(
        iAdRewardVideoListener: IAdRewardVideoListener,
        eventCode: Int,
        adCode: Int
    ) {
        // The listener is kept here for the forwarding callbacks and is also registered with the
        // wrapper that adVideoPlat names; values other than -1, 1, 2 or 3 register it nowhere.
        mIAdRewardVideoListener = iAdRewardVideoListener
        this.eventCode = eventCode
        this.adCode = adCode
        // The report ID is reset to the stored rewardAdId, so reward reports use it until a load
        // picks another unit.
        berryPointAdId = rewardAdId
        if (adVideoPlat != -1) {
            when (adVideoPlat) {
                1 -> {
                    csjADInstancd.setIAdRewardVideoListener(iAdRewardVideoListener, this)
                }
                2 -> {
                    gDTADController.setIAdRewardVideoListener(iAdRewardVideoListener, this)
                }
                3 -> {
                    KSAdManaderHandler.getInstance().setIAdRewardVideoListener(iAdRewardVideoListener)
                }
            }
        } else {
            csjADInstancd.setIAdRewardVideoListener(iAdRewardVideoListener, this)
        }
    }

    /**
     * Only initializes the CSJ wrapper; no ID field changes.
     */
    fun setCGRewardAdId(
        activity: Activity,
        appId: String
    ) {
        csjADInstancd.init(activity, appId)
    }

    /**
     * Both IDs are stored, but only rewardAdId is handed to the CSJ wrapper; adPlotByAdCode later
     * replaces rewardAdId with the configured unit.
     */
    fun setCGRewardAdId(
        activity: Activity,
        rewardAdId: String,
        rewardGAdId: String
    ) {
        this.rewardAdId = rewardAdId
        this.rewardGAdId = rewardGAdId
        csjADInstancd.setMRewardRes(rewardAdId)
    }


    /**
     * 加载激励广告
     * @param eventCode Int
     * @param adCode Int
     * @param iAdRewardVideoListener IAdRewardVideoListener?
     */
    fun loadRewardAdConfig(
        activity: Activity,
        eventCode: Int,
        adCode: Int,
        iAdRewardVideoListener: IAdRewardVideoListener?
    ) {
        // startTime is cleared so a close from an earlier ad cannot be timed against this request.
        startTime = 0
        // Both codes come from CommonUtil.getRewardAdIdCode(), whatever the caller passes, so the
        // config request and the reward reports use the reward code.
        this.eventCode = CommonUtil.getRewardAdIdCode()
        this.adCode = CommonUtil.getRewardAdIdCode()
        // A null listener keeps the previous one, so a reload can reuse the listener from an
        // earlier call.
        if (iAdRewardVideoListener != null) {
            mIAdRewardVideoListener = iAdRewardVideoListener
        }
        activity?.let {
            this.activity = it
        }
        // adPlotByAdCode receives the answer; for a reward config it clears the held ads, sets
        // rewardAdId for the platform and calls the loader with type 2.
        reqAdPlotByAdCode(CommonUtil.getRewardAdIdCode(), (this as MainAbstractView.ADConfigView))
    }
    //重置并销毁激励广告
    fun destoryReward(){
        // Clears isShowFlag before the CSJ wrapper drops its reward ad, so the next showRewardAD
        // is not blocked.
        resetShowFlag()
        csjADInstancd.destoryReward()
    }

    //全屏激励
    /**
     * 加载全屏视频广告
     * @param activity Activity
     * @param iAdRewardVideoListener IAdRewardVideoListener?
     */
    fun loadFullAdConfig(
        activity: Activity,
        iAdRewardVideoListener: IAdRewardVideoListener?
    ) {
        // The previous full-screen ad is released first, so each call starts from a fresh CSJ
        // load.
        destoryFullAd()
        startTime = 0
        // 11000 is the same code the type 8 branch of adPlotByAdCode reads from appConfig, so the
        // config response leads to fullVdeoAdId and, on CSJ, loadFullVidoeAd.
        eventCode = 11000
        adCode = 11000
        if (iAdRewardVideoListener != null) {
            mIAdRewardVideoListener = iAdRewardVideoListener
        }
        activity?.let {
            this.activity = it
        }
        reqAdPlotByAdCode(adCode, (this as MainAbstractView.ADConfigView))
    }
    //销毁全屏激励广告
    fun destoryFullAd(){
        // Only the CSJ wrapper has a full-screen ad to release here.
        csjADInstancd.destoryFullVideoAd()
    }

    /**
     * 设置信息流广告ID
     * @param infoFeedAdId String
     */
    fun setMInfoFeedAdId(infoFeedAdId: String) {
        // Also reached through the mInfoFeedAdId property setter.
        this.infoFeedAdId = infoFeedAdId
    }
    /**
     * 加载信息流广告
     * @param adContainer FrameLayout?
     * @param eventCode Int
     * @param expressViewWidth Int
     * @param expressViewHeight Int
     * @param iAdBannerListener IAdInteractionListener
     */
    fun loadInfoFeedAdConfig(
        activity: Activity, eventCode: Int,
        adContainer: FrameLayout?,
        adCode: Int,
        expressViewWidth: Int,
        expressViewHeight: Int,
        iAdBannerListener: IAdInteractionListener
    ) {
        // The caller's eventCode is kept, but adCode always becomes CommonUtil.nativeGAdIdCode, so
        // every feed report carries the native code.
        startTime = 0
        this.eventCode = eventCode
        this.adCode = CommonUtil.nativeGAdIdCode
        if (iAdBannerListener != null) {
            mIAdBannerListener = iAdBannerListener
        }
        activity?.let {
            this.activity = it
        }
        this.adContainer = adContainer
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight
        Log.i("InterADShowTag","IReward-showRewardAdC:FeedAd=adDrawNAdFlag==OO:${CommonUtil.getAdDrawNAdFlag()}")

        // A nonzero draw flag in CommonUtil skips the server request and loads type 5 on that
        // platform with the stored nativeGAdId. The values 1, 2 and 5 are the CSJ, GDT and KS
        // numbers that platformType returns.
        when(CommonUtil.getAdDrawNAdFlag()){
            1->{
                loadCSJAdByConfig(5)
            }
            2->{
                loadGDTAdByConfig(5)
            }
            5->{
                loadKSAdByConfig(5)
            }
            else->{
                // Any other flag value, such as -1, asks the server, and adPlotByAdCode then sets
                // nativeGAdId for the chosen platform.
                reqAdPlotByAdCode(this.adCode, (this as MainAbstractView.ADConfigView))
            }
        }
    }
    /**
     * 设置banner广告id
     * @param bannerAdId String
     * @param bannerGAdId String
     */
    fun setCGBannerAdId(bannerAdId: String, bannerGAdId: String) {
        // The banner ID goes into nativeAdId and the second ID into nativeGAdId, which the feed
        // loaders read.
        this.nativeAdId = bannerAdId
        this.nativeGAdId = bannerGAdId
    }

    fun loadBannerAdConfig(
        activity: Activity, eventCode: Int, adContainer: FrameLayout,
        adCode: Int,
        expressViewWidth: Int,
        expressViewHeight: Int,
        iAdBannerListener: IAdInteractionListener
    ) {
        // Unlike the feed and interstitial loads, this always goes through the server config;
        // adCode is taken from the caller.
        startTime = 0
        this.eventCode = eventCode
        this.adCode = adCode
        if (iAdBannerListener != null) {
            mIAdBannerListener = iAdBannerListener
        }
        activity?.let {
            this.activity = it
        }
        // A container passed earlier is kept when none is given.
        if (adContainer != null) {
            this.adContainer = adContainer
        }
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight

        reqAdPlotByAdCode(this.adCode, (this as MainAbstractView.ADConfigView))
    }



    /**
     * 设置插屏广告id
     * @param interactionAdId String
     */
    fun setCGInteractionAdId(interactionAdId: String, interactionGAdId: String) {
        // Only the first argument is stored.
        this.interactionAdId = interactionAdId
    }
    /**
     * 设置插屏广告id
     * @param interactionAdId String
     */
    fun setCGInteractionAdId(interactionAdId: String, expressViewWidth: Int,
                             adContainer: FrameLayout?,expressViewHeight: Int) {
        // Stores the view settings the interstitial loaders read, so this must run before
        // loadInteractionAdConfig when a container is needed.
        this.interactionAdId = interactionAdId
        this.adContainer = adContainer
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight
    }
    /**
     * 加载插屏广告
     * @param eventCode Int
     * @param iAdBannerListener IAdInteractionListener
     */
    fun loadInteractionAdConfig(
        activity: Activity, eventCode: Int,
        adCode: Int,
        iAdBannerListener: IAdInteractionListener
    ) {
        // The caller's adCode is used for reports. When CommonUtil.getAdInterFlag() is 1, 2 or 5
        // the matching platform loads type 4 at once with the stored interactionAdId; otherwise
        // the server config decides.
        startTime = 0
        this.eventCode = eventCode
        if (iAdBannerListener != null) {
            mIAdBannerListener = iAdBannerListener
        }
        activity?.let {
            this.activity = it
        }
        this.adCode = adCode
        Log.i("InterADShowTag","ins-showRewardAdC:adInterFlag=OO:${CommonUtil.getAdInterFlag()}")
        when(CommonUtil.getAdInterFlag()){
            1->{
                loadCSJAdByConfig(4)
            }
            2->{
                loadGDTAdByConfig(4)
            }
            5->{
                loadKSAdByConfig(4)
            }
            else->{
                reqAdPlotByAdCode(this.adCode, (this as MainAbstractView.ADConfigView))
            }
        }
    }

    /**
     * The KS loader branches on adType: 1 splash, 2 reward, 3 or 5 feed, 4 or 6 interstitial. Any
     * other type only sets adPlat to 3.
     */
    fun loadKSAdByConfig(adType: Int) {
        // adPlat still holds the previous platform here. A value of 4, 5 or 6 ends the request
        // through the reward listener when one is set; without a listener the load goes ahead.
        if (adPlat==4||adPlat==5||adPlat==6) {
            mIAdRewardVideoListener?.let{
                mIAdRewardVideoListener?.onCSJRewardVAdClose()
                return
            }
        }
        adPlat=3
        // The KS splash is loaded with berryPointAdId, which adPlotByAdCode and the splash
        // fallbacks set to the chosen splashAdId just before calling here.
        if (adType == 1) {
            preAdPlat = 3
            Log.i("YOUYATAG", "DDDD:splashAdId===:" + splashAdId)
            KSAdManaderHandler.getInstance()
                .loadSplashAd(adContainer, berryPointAdId, activity, this)
        }
        if (adType == 2) {
            Log.i("YOUYATAG", "DDD:IReward--KS-nativeAdIdR:WWW:" + rewardAdId)
            // Mode 1 is set on all three wrappers before a reward load, as showVideoAd also does
            // before showing.
            KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
            csjADInstancd.setShowInteracitonListener(1, this)
            gDTADController.setShowInteracitonListener(1, this)
            // As on the CSJ path, the check runs before adVideoPlat is set to 3, so setShowFlagA
            // is called only while no reward platform has been recorded yet (still -1).
            if (adVideoPlat==-1) {
                KSAdManaderHandler.getInstance().setShowFlagA(true,activity)
            }
            adVideoPlat = 3
            adVideoPlatFlag=3
            KSAdManaderHandler.getInstance().loadKSRewardVideoAd(rewardAdId,this)
        }
        // Feed and native loads both use nativeGAdId, and the report ID follows it.
        if (adType == 3||adType == 5) {
            Log.i("YOUYATAG", "DDDD:nativeGAdId===:" + nativeGAdId)
            berryPointAdId = nativeGAdId
            KSAdManaderHandler.getInstance().loadKSFeedAd(
                adContainer,
                nativeGAdId,
                expressViewWidth,
                activity!!,
                this
            )
        }
        if (adType == 4||adType == 6) {
            Log.i("YOUYATAG", "DDDD:interactionAdId===:" + interactionAdId)
            Log.i("YOUYATAG", "DDDD:activity===:" + activity)
            // The interaction mode depends on the interstitial flag: -1 gives 1; 1, 2 and 5 give
            // 2; any other value gives 3. The same mode goes to all three wrappers, so whichever
            // one fires uses it.
            when (CommonUtil.getAdInterFlag()){
                -1->{
                    KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                    csjADInstancd.setShowInteracitonListener(1, this)
                    gDTADController.setShowInteracitonListener(1, this)
                }
                1, 2->{
                    KSAdManaderHandler.getInstance().setShowInteracitonListener(2,this)
                    csjADInstancd.setShowInteracitonListener(2, this)
                    gDTADController.setShowInteracitonListener(2, this)
                }
                5->{
                    KSAdManaderHandler.getInstance().setShowInteracitonListener(2,this)
                    csjADInstancd.setShowInteracitonListener(2, this)
                    gDTADController.setShowInteracitonListener(2, this)
                }
                else->{
                    KSAdManaderHandler.getInstance().setShowInteracitonListener(3,this)
                    csjADInstancd.setShowInteracitonListener(3, this)
                    gDTADController.setShowInteracitonListener(3, this)
                }
            }
            // Loads with the width and height stored by setCGInteractionAdId or the load call.
            KSAdManaderHandler.getInstance().loadInterstitialAd(
                adContainer,
                expressViewWidth, expressViewHeight,
                interactionAdId,
                activity,
                this
            )
        }
    }


    /**
     * Mirrors the KS loader for the CSJ path, and adds type 8 for the full-screen video. The guard
     * on adPlat 4 to 6 runs before adPlat is overwritten with 1.
     */
    fun loadCSJAdByConfig(adType: Int) {
        if (adPlat==4||adPlat==5||adPlat==6) {
            mIAdRewardVideoListener?.let{
                mIAdRewardVideoListener?.onCSJRewardVAdClose()
                return
            }
        }
        adPlat=1
        if (adType == 1) {
            preAdPlat = 1
            Log.i("YOUYATAG", "DDDD:splashAdId===:" + splashAdId)
            csjADInstancd.loadMSplashAd(
                activity,
                adContainer,
                berryPointAdId,
                this
            )
        }
        if (adType == 2) {
            Log.i("YOUYATAG", "DDD:IReward-nativeAdIdR:WWW:" + rewardAdId)
            Log.i("YOUYATAG", "DDD:IReward-adVideoPlat:WWW:" + adVideoPlat)
            KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
            csjADInstancd.setShowInteracitonListener(1, this)
            gDTADController.setShowInteracitonListener(1, this)
            // The first CSJ reward load, while adVideoPlat is still -1, turns on the wrapper's
            // show flag; later loads leave the flag as showRewardAD or the fallbacks set it.
            if (adVideoPlat==-1) {
                csjADInstancd.setShowFlagA(true,activity)
            }
            adVideoPlat = 1
            adVideoPlatFlag = 1
            csjADInstancd.loadMRewardVideoAd(activity, rewardAdId, this)
        }
        // Draw native loads need a non-null activity and use nativeGAdId as both the unit and the
        // report ID.
        if (adType == 3||adType == 5) {
            Log.i("YOUYATAG", "DDDD:infoFeedAdId===:" + nativeGAdId)
            berryPointAdId = nativeGAdId
            csjADInstancd.loadMDrawNAd(
                adContainer,
                expressViewWidth,
                expressViewHeight,
                activity!!,
                nativeGAdId,
                this
            )
        }
        // Reached from adPlotByAdCode for type 8. fullVdeoAdId must already hold the unit chosen
        // there.
        if (adType == 8) {
            Log.i("YOUYATAG", "DDDD:fullVdeoAdId===:" + fullVdeoAdId)
            csjADInstancd.loadFullVidoeAd(
                activity,
                fullVdeoAdId,
                this
            )
        }
        if (adType == 4||adType == 6) {
            Log.i("YOUYATAG", "DDDD:interactionAdId===:" + interactionAdId)
            Log.i("YOUYATAG", "DDDD:activity===:" + activity)
            Log.i("YOUYATAG", "DDDD:expressViewWidth===:" + expressViewWidth)
            Log.i("YOUYATAG", "DDDD:expressViewHeight===:" + expressViewHeight)
            // Same mapping as on the KS path: -1 gives mode 1; 1, 2 and 5 give 2; anything else
            // gives 3.
            when (CommonUtil.getAdInterFlag()){
                -1->{
                    KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                    csjADInstancd.setShowInteracitonListener(1, this)
                    gDTADController.setShowInteracitonListener(1, this)
                }
                1, 2->{
                    KSAdManaderHandler.getInstance().setShowInteracitonListener(2,this)
                    csjADInstancd.setShowInteracitonListener(2, this)
                    gDTADController.setShowInteracitonListener(2, this)
                }
                5->{
                    KSAdManaderHandler.getInstance().setShowInteracitonListener(2,this)
                    csjADInstancd.setShowInteracitonListener(2, this)
                    gDTADController.setShowInteracitonListener(2, this)
                }
                else->{
                    KSAdManaderHandler.getInstance().setShowInteracitonListener(3,this)
                    csjADInstancd.setShowInteracitonListener(3, this)
                    gDTADController.setShowInteracitonListener(3, this)
                }
            }
            // The container may be null when setCGInteractionAdId was not called.
            csjADInstancd.loadMInteractionAd(
                adContainer,
                interactionAdId,
                expressViewWidth, expressViewHeight,
                activity,
                this
            )
        }
    }
    /**
     * 平台转换
     */
    fun platformType(
        platformName: String
    ): Int {
        // Maps the platform name to the numbers used by CommonUtil.getAdInterFlag and
        // getAdDrawNAdFlag: "pangle" 1, "gdt" 2, "baidu" 3, "ks" 5, any other string -1. These are
        // not the adPlat numbers from the AdPlot string, where KS is 3.
        return when (platformName) {
            "pangle" -> { // 穿山甲
                1
            }
            "gdt" -> { // 广点通
                2
            }
            "baidu" -> { // 百度
                3
            }
            "ks" -> { // 快手
                5
            }
            else -> { // 其它
                -1
            }
        }
    }


    /**
     * The guard is the same as on the other paths but written with &&. Every branch of the GDT
     * path needs activity, because init and each load dereference it.
     */
    fun loadGDTAdByConfig(adType: Int) {
        if ((adPlat == 4 || adPlat == 5|| adPlat == 6) && mIAdRewardVideoListener != null) {
            mIAdRewardVideoListener?.onCSJRewardVAdClose()
            return
        } else {
            adPlat = 2
            gDTADController.init(activity!!)
            Log.i("YOUYATAG", "DDDD:GDTDDDDD-adType===:${adType}")
            Log.i("YOUYATAG", "DDDD:GDTDDDDD-nativeGAdId===:${nativeGAdId}")
            Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewWidth===:${expressViewWidth}")
            Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewHeight===:${expressViewHeight}")
            when (adType) {
                1 -> { //闪屏
                    preAdPlat = 2
                    Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewWidth=adType=:${expressViewWidth}")
                    // The splash fetch gets a fixed 5000 as its last argument and needs both
                    // adContainer and skipContainer to be set, or the !! casts throw.
                    gDTADController.fetchSplashAD(activity!!, adContainer!! as ViewGroup, skipContainer!!,this,5000)
                }
                2 -> {//-激励视频广告
                    // The report ID is set here as well, so a direct call from
                    // showGDTRewardVideoAd or a fallback reports against the GDT reward unit.
                    berryPointAdId = rewardAdId
                    KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                    csjADInstancd.setShowInteracitonListener(1, this)
                    gDTADController.setShowInteracitonListener(1, this)
                    // As on the other paths, the GDT show flag is turned on only for the first
                    // reward load, while adVideoPlat is still -1.
                    if (adVideoPlat == -1) {
                        gDTADController.setShowFlagA(true, activity!!)
                    }
                    Log.i("YOUYATAG", "DDD:GDTDDDDD-rewardGAdIdR:WWW:${rewardAdId}")
                    if (CommonUtil.isNetWeakFlag) {
                        adVideoPlat = CommonUtil.videoAdLoadSuccessFlag
                    } else {
                        adVideoPlat = 2
                    }
                    adVideoPlat = 2
                    adVideoPlatFlag = 2
                    gDTADController.loadRewardVideo(activity!!, rewardAdId, this,this)
                }
                3 -> {//信息流
                    Log.i("YOUYATAG", "DDDD:GDT-nativeGAdId=WWW=:${nativeGAdId}")
                    Log.i("YOUYATAG", "DDDD:GDT-isFeedAdFlag=WWW=:${isFeedAdFlag}")
                    // Types 3 and 5 both load a GDT native ad with the stored nativeGAdId and
                    // sizes.
                    gDTADController.loadNativi(activity!!, nativeGAdId, adContainer, expressViewWidth, expressViewHeight, this)
                }
                4 -> {
                    berryPointAdId = interactionAdId
                    Log.i("YOUYATAG", "DDDD:GDT-nativeGAdId=interactionAdId=:${interactionAdId}")
                    // The same flag-to-mode mapping as on the CSJ and KS paths, with -1 handled by
                    // the outer else.
                    val adInterFlag = CommonUtil.getAdInterFlag()
                    if (adInterFlag != -1) {
                        when(adInterFlag){
                            1 -> {
                                KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                                csjADInstancd.setShowInteracitonListener(2, this)
                                gDTADController.setShowInteracitonListener(2, this)
                            }
                            2 -> {
                                KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                                csjADInstancd.setShowInteracitonListener(2, this)
                                gDTADController.setShowInteracitonListener(2, this)
                            }

                            5 -> {
                                KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                                csjADInstancd.setShowInteracitonListener(2, this)
                                gDTADController.setShowInteracitonListener(2, this)
                            }
                            else ->  {
                                KSAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
                                csjADInstancd.setShowInteracitonListener(3, this)
                                gDTADController.setShowInteracitonListener(3, this)
                            }
                        }
                    } else {
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                        csjADInstancd.setShowInteracitonListener(1, this)
                        gDTADController.setShowInteracitonListener(1, this)
                    }
                    // Interstitial types 4 and 6 differ only in the code that picks them; both
                    // load interactionAdId.
                    gDTADController.loadInster(activity!!,interactionAdId,this)
                }
                5 ->{
                    Log.i("YOUYATAG", "DDDD:GDT-nativeGAdId=WWW=:${nativeGAdId}")
                    Log.i("YOUYATAG", "DDDD:GDT-isFeedAdFlag=WWW=:${isFeedAdFlag}")
                    gDTADController.loadNativi(activity!!, nativeGAdId, adContainer, expressViewWidth, expressViewHeight, this)
                }
                6 -> {
                    berryPointAdId = interactionAdId
                    Log.i("YOUYATAG", "DDDD:GDT-nativeGAdId=interactionAdId=:${interactionAdId}")
                    val adInterFlag = CommonUtil.getAdInterFlag()
                    if (adInterFlag != -1) {
                        when(adInterFlag){
                            1 -> {
                                KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                                csjADInstancd.setShowInteracitonListener(2, this)
                                gDTADController.setShowInteracitonListener(2, this)
                            }
                            2 -> {
                                KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                                csjADInstancd.setShowInteracitonListener(2, this)
                                gDTADController.setShowInteracitonListener(2, this)
                            }
                            5 -> {
                                KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                                csjADInstancd.setShowInteracitonListener(2, this)
                                gDTADController.setShowInteracitonListener(2, this)
                            }
                            else ->  {
                                KSAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
                                csjADInstancd.setShowInteracitonListener(3, this)
                                gDTADController.setShowInteracitonListener(3, this)
                            }
                        }
                    } else {
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                        csjADInstancd.setShowInteracitonListener(1, this)
                        gDTADController.setShowInteracitonListener(1, this)
                    }
                    gDTADController.loadInster(activity!!,interactionAdId,this)
                }

            }
        }

    }


    /**
     * Shows the full-screen ad the CSJ wrapper loaded after loadFullAdConfig; nothing here checks
     * that one is ready.
     */
    fun showFullVideoAD(activity:Activity){
        csjADInstancd.showFullRewardAD(activity)

    }

    /**
     * When CommonUtil's ad flag is off, the platform is forgotten and the reward config is
     * requested again. The method returns before showing, so a later call shows what that load
     * produced.
     */
    fun showRewardAD(activity: Activity){
        this.activity = activity
        CommonUtil.isNetWeakFlag = false
        Log.i("eventSource", "DDD:::====adFlag====::::${CommonUtil.getAdFlag()}")
        if (!CommonUtil.getAdFlag()) {
            adVideoPlat = -1
            adVideoPlatFlag = -1
            reqAdPlotByAdCode(CommonUtil.getRewardAdIdCode(), this)
            return
        } else {
            Log.i("eventSource", "DDD:::====adVideoPlat====::::${adVideoPlat}")
            // With a config present and a platform other than CSJ, the show is switched to CSJ:
            // adVideoPlat becomes 1 and rewardAdId becomes the CSJ unit for the reward code.
            if (mAdPlot != null && adVideoPlat != 1) {
                isShowFlag = false
                adVideoPlat = 1
                adVideoPlatFlag = 1
                adType = 2//激励视频类型
                mAdPlot!!.adType = this.adType
                gDTADController.setIAdRewardVideoListener(mIAdRewardVideoListener!!, this)
                rewardAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.getRewardAdIdCode()).csjMergeCode
                berryPointAdId = rewardAdId
            }
        }
        // All three wrappers get the show flag before showVideoAd picks one.
        KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
        gDTADController.setShowFlagA(true, activity)
        csjADInstancd.setShowFlagA(true, activity)

        // A call arriving while isShowFlag is true only shows the waiting toast. The flag is
        // cleared at the end either way, so the next call goes through.
        if (isShowFlag) {
            Utils.showLong("视频正在加载中，请稍等...")
        }
        if (!isShowFlag) {
            isShowFlag = true
            showVideoAd()
        }
        isShowFlag = false
    }

    /**
     * Shows the reward video for eventCode to the reward listener set before.
     */
    fun showCSJRewardVideoAD(activity: Activity?, eventCode: Int) {
        // eventCode is stored even when activity is null, in which case nothing is shown.
        this.eventCode = eventCode
        activity?.let { showRewardAD(it) }
    }

    fun resetShowFlag() {
        isShowFlag = false;
    }

    /**
     * Switches the reward show to GDT. It needs a non-null activity and reward listener, and it
     * sets rewardAdId to the GDT unit from appConfig before loading.
     */
    fun showGDTRewardVideoAd() {
        adVideoPlat = 2
        adVideoPlatFlag = 2

        if (mAdPlot != null) {
            mAdPlot!!.adType = this.adType
        }
        gDTADController.setShowFlagA(true, activity!!)
        gDTADController.setIAdRewardVideoListener(mIAdRewardVideoListener!!, this)
        rewardAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.getRewardAdIdCode()).ylhCode
        berryPointAdId = rewardAdId
        // Type 2 on the GDT path loads the reward video, and onGDTRewardLoad shows it or holds it
        // depending on preloadFlag.
        loadGDTAdByConfig(2)
    }

    /**
     * Replaces the shared banner listener and gives the same mode to all three wrappers;
     * initShowInteracitonListener does the same but keeps the listener.
     */
    fun setShowInteracitonListener(isShowInteractionAdFlag: Int, iAdBannerListener: IAdInteractionListener) {
        mIAdBannerListener = iAdBannerListener
        csjADInstancd.setShowInteracitonListener(isShowInteractionAdFlag,this)
        gDTADController.setShowInteracitonListener(isShowInteractionAdFlag, this)
        KSAdManaderHandler.getInstance().setShowInteracitonListener(isShowInteractionAdFlag,this)
    }


    fun initShowInteracitonListener(isShowInteractionAdFlag: Int) {
        csjADInstancd.setShowInteracitonListener(isShowInteractionAdFlag,this)
        gDTADController.setShowInteracitonListener(isShowInteractionAdFlag, this)
        KSAdManaderHandler.getInstance().setShowInteracitonListener(isShowInteractionAdFlag,this)
    }


    /**
     * Shows the reward ad of the platform in adVideoPlat; it relies on a platform having been
     * recorded by an earlier load or fallback.
     */
    fun showVideoAd() {
        Log.i("IReward:showRewardAd", "DDD:::====rewardAdId====::::${rewardAdId}")
        Log.i("IReward:showRewardAd", "DDD:::====activity====::::${activity}")
        Log.i("IReward:showRewardAd", "DDD:::====adVideoPlat====::::${adVideoPlat}")
        // Marks a video request as open; rewardedAdShow clears it once a video actually plays.
        CommonUtil.isReqVideoAdFlag = true
        KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
        gDTADController.setShowFlagA(true, activity!!)
        csjADInstancd.setShowFlagA(true, activity)
        // Mode 1 is set on all wrappers before a reward show, as before each reward load.
        KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
        csjADInstancd.setShowInteracitonListener(1, this)
        gDTADController.setShowInteracitonListener(1, this)
        if (adVideoPlat!= -1) {
            when (adVideoPlat) {
                1 -> {
                    // The CSJ wrapper gets rewardAdId again, because showRewardAD may have just
                    // switched it to the CSJ unit.
                    csjADInstancd.setMRewardRes(rewardAdId)
                    csjADInstancd.showRewardAD(activity!!)
                }
                2 -> {//广点通
                    gDTADController.showVideoAD(activity!!)
                }
                3 -> {// 快手激励视频
                    KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
                    KSAdManaderHandler.getInstance().showRewardVideoAd(activity!!, rewardAdId)
                }
            }
        } else {
            // With no platform recorded, the show flags are set and ADVideoLoadEvent(3, activity)
            // is posted; whoever handles that event takes over.
            KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
            gDTADController.setShowFlagA(true, activity!!)
            csjADInstancd.setShowFlagA(true, activity)
            EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(3, activity!!))
        }
    }



    /**
     * Releases the KS and CSJ wrappers, the GDT native and interstitial ads, and the GDT banner
     * view if one was created.
     */
    fun destroyRes() {
        KSAdManaderHandler.getInstance().destroyRes()
        csjADInstancd.destroyRes()
        destroyNative()
        destroyInterstitial()
        if (mUnifiedBannerView != null) {
            mUnifiedBannerView!!.destroy()
        }
    }


    fun destroyNative() {
        gDTADController.destroyNative()
    }

    fun destroyInterstitial() {
        gDTADController.destroyInterstitial()
    }

    /**
     * Sets the same fields as loadSplashAdConfig but skips the server config and loads the GDT
     * splash directly; both codes come from the splash code rather than the arguments.
     */
    fun nextSplashAdConfig(
        activity: Activity, eventCode: Int, adCode: Int, adContainer: FrameLayout
        , skipContainer: View, fetchDelay: Int , idSplashListener: IAdSplashListener
    ) {
        mIAdSplashListener = idSplashListener
        this.activity = activity
        this.eventCode =CommonUtil.splashAdIdCode
        this.adCode = ADConfig.splashAdIdCode
        this.fetchDelay = fetchDelay
        this.adContainer = adContainer
        this.skipContainer = skipContainer
        // Needs CommonInfo.appConfig, since nextSplsahAdLoad reads the GDT unit from it.
        nextSplsahAdLoad()
    }

    /**
     * Picks the GDT splash unit and makes it the report ID before loading type 1 on the GDT path.
     */
    fun nextSplsahAdLoad() {
        splashAdId = CommonInfo.appConfig!!.getSingleAdCode(ADConfig.splashAdIdCode).ylhCode
        berryPointAdId = splashAdId
        loadGDTAdByConfig(1)
    }

    /**
     * Shows the splash that the GDT controller fetched after nextSplsahAdLoad; it does not load
     * one.
     */
    fun nextSplashAdShow() {
        Log.i(
            "DAXIATAG",
            "DDD:::" + "=" + "ADSplashDoubleEvent" + "=" + "adPlat" + "=:" + adPlat
        )
        gDTADController.showSplashAd()
    }
    /**
     * The view's callback only clears CommonUtil.adLoadFlag, whatever object it is given.
     */
    override fun berryPoint(any: Any) {
        CommonUtil.adLoadFlag = false
    }

    fun setIADConfigListener(iADConfigListener: IADConfigListener) {
        this.mIADConfigListener = iADConfigListener
    }

    fun setIADDelListener(iADDelListener: IADDelListener) {
        this.mIADDelListener = iADDelListener
    }

    /**
     * Same as setIADConfigListener, but null is accepted to detach the listener.
     */
    fun setListener(listener: IADConfigListener?) {
        mIADConfigListener = listener
    }
    /**
     * Response handler for reqAdPlotByAdCode. A missing or non-200 code clears the loading flag
     * and stops, so nothing loads and no listener is told.
     */
    override fun adPlotByAdCode(data: JsonData<AdPlot>) {
        if (null == data.code || data.code != 200) {
            CommonUtil.adLoadFlag = false
            return
        }
        // mAdPlot is stored before any check of adType, so onKSADLoadError can work from this
        // config even if a branch below returns early.
        mAdPlot = data.data
        var plots = data.data!!.adPlot
        // plots: 穿山甲 1 广点通 2 快手 3
        if (!plots.contains(",")) {
            plots = Integer.parseInt(data.data!!.adPlot).toString()
            CommonUtil.loadAdMFlag = Integer.parseInt(plots)
            CommonUtil.loadAdEndFlag = Integer.parseInt(plots)
            CommonUtil.loadAdFirstFlag = Integer.parseInt(plots)
        } else {
            // For "1,2" the first flag becomes 1 and both the middle and end flags become 2; for
            // "1,2,3" the end flag becomes 3. With four or more entries the end flag keeps its
            // earlier value, and a single-entry list cannot reach this branch.
            val plotList = data.data!!.adPlot.toString().split(",")
            Log.i("YOUYATAG", "DDDD:plots:" + plotList.size)
            plots = plotList[0]
            CommonUtil.loadAdFirstFlag = Integer.parseInt(plots)
            CommonUtil.loadAdMFlag = Integer.parseInt(plotList[1])
            if (plotList.size == 2) CommonUtil.loadAdEndFlag = CommonUtil.loadAdMFlag
            if (plotList.size == 3) CommonUtil.loadAdEndFlag = Integer.parseInt(plotList[2])
        }
        Log.i("YOUYATAG", "DDDD:loadAdMFlag:" + CommonUtil.loadAdMFlag)
        Log.i("YOUYATAG", "DDDD:loadAdEndFlag:" + CommonUtil.loadAdEndFlag)
        Log.i("YOUYATAG", "DDDD:plotssss:$plots")
        // The first entry is the platform to try now; the middle and end flags are read only by
        // onKSADLoadError.
        adPlat = Integer.parseInt(plots)
        // 启屏广告: 调试模式下固定使用广点通
        if (mAdPlot!!.adType == 1) {
            Log.i("DAXIATAG", "DDDD:AD-data:" + CommonUtil.entity2String(data))
            Log.i("DAXIATAG", "DDDD:preAdPlat:$preAdPlat")
            Log.i("DAXIATAG", "DDDD:adPlat:$adPlat")
            Log.i("DAXIATAG", "DDDD:splashADNum:" + CommonUtil.splashADNum)
            if (RetrofitManagerUtil.mDebug) adPlat = 2
        }
        // preAdPlat records the platform after the debug override.
        preAdPlat = adPlat
        CommonUtil.adLoadFlag = true
        // The listener hears about the config even when the debug or 4-to-6 branch then cancels
        // the load.
        if (mIADConfigListener != null) mIADConfigListener!!.onLoadAd(data.data!!)
        //广告开启测试
        if (CommonUtil.appAdDebug || adPlat == 4 || adPlat == 5 || adPlat == 6) {
            // In ad debug mode, or for platforms 4 to 6, nothing is loaded. Splash callers get
            // onCSJSplashAdTimeOver, reward callers get onCSJRewardVAdClose, and other types only
            // see the loading event and adFlag turned off.
            EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
            CommonUtil.adFlag = false
            if (mAdPlot!!.adType == 1 && mIAdSplashListener != null) {
                mIAdSplashListener!!.onCSJSplashAdTimeOver()
                return
            }
            if (mAdPlot!!.adType == 2 && mIAdRewardVideoListener != null) {
                mIAdRewardVideoListener!!.onCSJRewardVAdClose()
                return
            }
            return
        }
        // 激励视频: 清空之前加载的广告
        if (mAdPlot!!.adType == 2) {
            mTTRewardVideoAd = null
            mRewardVideoAD = null
        }
        // 按广告类型和平台选择广告位ID
        when (mAdPlot!!.adType) {
            1 -> {
                when (adPlat) { //当前平台ID
                    1 -> {
                        splashAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).csjMergeCode
                    }
                    2 -> {
                        splashAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode
                    }
                    3 -> {
                        // KS unit IDs come as a list. Its first element is read as a Number, and
                        // the BigDecimal and toLong steps give plain digits, for example
                        // 1.23456789E9 becomes "1234567890", with any fraction dropped.
                        // CommonUtil.ksAds keeps the whole list.
                        val adIds = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ksCode
                        CommonUtil.ksAds = CommonUtil.string2List(adIds)
                        splashAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                        Log.i("YOUYATAG", "DDDD:splashAdId====ksAds0:$splashAdId")
                    }
                }
                // The report ID follows the unit just chosen. An adPlat outside 1 to 3 leaves both
                // fields with their earlier values.
                berryPointAdId = splashAdId
            }
            2 -> {
                when (adPlat) {
                    1 -> {
                        rewardAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.rewardAdIdCode).csjMergeCode
                    }
                    2 -> {
                        rewardAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ylhCode
                    }
                    3 -> {
                        val adIds = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ksCode
                        CommonUtil.ksAds = CommonUtil.string2List(adIds)
                        rewardAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                        Log.i("YOUYATAG", "DDDD:rewardAdId====ksCode:$adIds")
                        Log.i("YOUYATAG", "DDDD:rewardAdId====ksAds0:$rewardAdId")
                    }
                }
                berryPointAdId = rewardAdId
            }
            // Types 4 and 6 read the same interstitial code, so they choose the same unit and
            // differ only in what the loaders do with the type.
            4 -> {
                when (adPlat) {
                    1 -> {
                        interactionAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjMergeCode
                    }
                    2 -> {
                        interactionAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ylhCode
                    }
                    3 -> {
                        val adIds = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ksCode
                        CommonUtil.ksAds = CommonUtil.string2List(adIds)
                        interactionAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                        Log.i("YOUYATAG", "DDDD:interactionAdId==19==ksAds0:$interactionAdId")
                    }
                }
                berryPointAdId = interactionAdId
            }
            5 -> {
                when (adPlat) {
                    1 -> {
                        nativeGAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).csjMergeCode
                    }
                    2 -> {
                        nativeGAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ylhCode
                    }
                    3 -> {
                        val adIds = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ksCode
                        CommonUtil.ksAds = CommonUtil.string2List(adIds)
                        nativeGAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                        Log.i("YOUYATAG", "DDDD:nativeGAdId====ksAds0:$nativeGAdId")
                    }
                }
                berryPointAdId = nativeGAdId
            }
            6 -> {
                when (adPlat) {
                    1 -> {
                        interactionAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjMergeCode
                    }
                    2 -> {
                        interactionAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ylhCode
                    }
                    3 -> {
                        val adIds = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ksCode
                        CommonUtil.ksAds = CommonUtil.string2List(adIds)
                        interactionAdId =
                            BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                        Log.i("YOUYATAG", "DDDD:interactionAdId==60==ksAds0:$interactionAdId")
                    }
                }
                berryPointAdId = interactionAdId
            }
            8 -> {
                // Type 8 reads appConfig with the fixed 11000 that loadFullAdConfig requested.
                when (adPlat) {
                    1 -> {
                        fullVdeoAdId =
                            CommonInfo.appConfig!!.getSingleAdCode(11000).csjMergeCode
                    }
                    2 -> {
                        fullVdeoAdId = CommonInfo.appConfig!!.getSingleAdCode(11000).ylhCode
                    }
                    3 -> {
                        val adIds = CommonInfo.appConfig!!.getSingleAdCode(11000).ksCode
                        CommonUtil.ksAds = CommonUtil.string2List(adIds)
                        fullVdeoAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                        Log.i("YOUYATAG", "DDDD:fullVdeoAdId====ksCode:$adIds")
                        Log.i("YOUYATAG", "DDDD:fullVdeoAdId====ksAds0:$fullVdeoAdId")
                    }
                }
                berryPointAdId = fullVdeoAdId
            }
        }
        val eventSource = "adPlat:" + adPlat + "   adType:" + mAdPlot!!.adType
        Log.i("YOUYATAG", "DDDD:eventSource==60==$eventSource")
        // adType mirrors the config so the fallback in onKSADLoadError starts from it. An adPlat
        // outside 1 to 3 matches no branch below, and nothing loads.
        adType = mAdPlot!!.adType
        // 按平台加载广告
        if (adPlat == 1) {
            loadCSJAdByConfig(mAdPlot!!.adType)
        } else if (adPlat == 2) {
            loadGDTAdByConfig(mAdPlot!!.adType)
        } else if (adPlat == 3) {
            loadKSAdByConfig(mAdPlot!!.adType)
        }
    }


    /**
     * Reports a close (kind 3, duration 0) with adPlatCode as both unit arguments. It first tells
     * MainActivity through AppBGShowInsertEvent(2) and clears the load state in CommonUtil.
     */
    fun setADClosePoint(ecpm:Int,adPlat:Int, adPlatCode:String){
        if(activity is MainActivity) {
            EventBus.getDefault().post(CommonEvent.AppBGShowInsertEvent(2, activity!!))
        }
        endTime=System.currentTimeMillis()
        CommonUtil.adLoadFlag =false
        CommonUtil.isLoadSuccessFlag=0
        var vvddTimes=System.currentTimeMillis()
        Log.i("YOUYATAG","DDDD:adPlat:"+adPlat)
        // The signature string is the codes, user id and time joined with no separator. For
        // example adCode 7, adPlat 2, eventCode 3, user "42" and time 1000 give "723421000" before
        // encryption with CommonUtil.AECKEY.
        var aawwToken=Utils.CBCEncrypt(adCode.toString()+adPlat.toString()+eventCode.toString()+CommonInfo.userId()+vvddTimes,CommonUtil.AECKEY)
        berryPoint(ecpm,adPlatCode,adCode,adPlatCode,adPlat,eventCode,"",3,0,aawwToken,vvddTimes,this as MainAbstractView.ADConfigView)
    }

    /**
     * Both timeout overloads forward the same no-argument timeout to the splash listener; the ecpm
     * values are not reported.
     */
    override fun onCSJSplashTimeout() {
        mIAdSplashListener?.onCSJSplashTimeout()
    }

    override fun onCSJSplashTimeout(ecpm:Int,adPlat:Int, adPlatCode:String) {
        mIAdSplashListener?.onCSJSplashTimeout()
    }

    /**
     * Posts ADSplashDoubleEvent(2) for whoever handles a second splash; nothing is loaded here.
     */
    override fun onLoadDoubleSplashAd() {

        EventBus.getDefault().post(CommonEvent.ADSplashDoubleEvent(2))
    }


    /**
     * Called by a wrapper when a load fails. errorType picks the ad kind, the kind's error counter
     * picks a slot in the platform order from adPlotByAdCode, and that slot's platform picks a
     * fallback code, which the second when turns into a new load.
     */
    override fun onKSADLoadError(errorType: Int) {
        if(mAdPlot==null) return
        Log.i("MNDX","DDD:loadRAdErrorFlag:"+CommonUtil.loadRAdErrorFlag+" DDD:loadAdFirstFlag:"+ CommonUtil.loadAdFirstFlag+" DDD:loadAdMFlag:"+ CommonUtil.loadAdMFlag+" DDD:loadAdEndFlag:"+ CommonUtil.loadAdEndFlag)
        Log.i("MNDX","DDD:loadNAdErrorFlag:"+CommonUtil.loadNAdErrorFlag+" DDD:loadAdFirstFlag:"+ CommonUtil.loadAdFirstFlag+" DDD:loadAdMFlag:"+ CommonUtil.loadAdMFlag+" DDD:loadAdEndFlag:"+ CommonUtil.loadAdEndFlag)
        Log.i("MNDX","DDD:loadSAdErrorFlag:"+CommonUtil.loadSAdErrorFlag+" DDD:loadAdFirstFlag:"+ CommonUtil.loadAdFirstFlag+" DDD:loadAdMFlag:"+ CommonUtil.loadAdMFlag+" DDD:loadAdEndFlag:"+ CommonUtil.loadAdEndFlag)
        Log.i("MNDX","DDD:loadIAdErrorFlag:"+CommonUtil.loadIAdErrorFlag+" DDD:loadAdFirstFlag:"+ CommonUtil.loadAdFirstFlag+" DDD:loadAdMFlag:"+ CommonUtil.loadAdMFlag+" DDD:loadAdEndFlag:"+ CommonUtil.loadAdEndFlag)
        //根据失败的广告类型和顺序标记选择下一个广告平台
        var type=0
        // In the conditions below, && binds tighter than ||, so each first clause reads (counter >
        // 0 and first flag matches).
        when(errorType){
            // Reward: a counter above 0 uses the first slot, -1 the middle slot and 0 the end
            // slot. For example counter 1 with order "2,1,3" gives code 4 (GDT), and counter -1
            // gives code 0 (CSJ).
            0,4->{
                //激励视频
                when { //广告类型
                    CommonUtil.loadRAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==1||(CommonUtil.loadRAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==1)||(CommonUtil.loadRAdErrorFlag==0&& CommonUtil.loadAdEndFlag ==1)->{
                        type=0
                    }
                    CommonUtil.loadRAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==2||(CommonUtil.loadRAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==2)||(CommonUtil.loadRAdErrorFlag==0&& CommonUtil.loadAdEndFlag ==2)->{
                        type=4
                    }
                    CommonUtil.loadRAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==3||(CommonUtil.loadRAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==3)||(CommonUtil.loadRAdErrorFlag==0&& CommonUtil.loadAdEndFlag ==3)->{
                        type=8
                    }
                }
            }
            // Feed uses the same pattern with loadNAdErrorFlag, but the end slot applies to any
            // counter of 0 or less; its codes are 7 for CSJ, 1 for GDT and 11 for KS.
            1,7->{
                //信息流
                when{
                    CommonUtil.loadNAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==1||(CommonUtil.loadNAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==1)||(CommonUtil.loadNAdErrorFlag<=0&& CommonUtil.loadAdEndFlag ==1)->{
                        type=7
                    }
                    CommonUtil.loadNAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==2||(CommonUtil.loadNAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==2)||(CommonUtil.loadNAdErrorFlag<=0&& CommonUtil.loadAdEndFlag ==2)->{
                        type=1
                    }
                    CommonUtil.loadNAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==3||(CommonUtil.loadNAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==3)||(CommonUtil.loadNAdErrorFlag<=0&& CommonUtil.loadAdEndFlag ==3)->{
                        type=11
                    }
                }
            }
            // Splash: codes 5 for CSJ, 2 for GDT and 9 for KS, chosen from loadSAdErrorFlag.
            2,5->{
                //开屏
                when { //广告类型
                    CommonUtil.loadSAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==1||(CommonUtil.loadSAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==1)||(CommonUtil.loadSAdErrorFlag<=0&& CommonUtil.loadAdEndFlag ==1)->{
                        type=5
                    }
                    CommonUtil.loadSAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==2||(CommonUtil.loadSAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==2)||(CommonUtil.loadSAdErrorFlag<=0&& CommonUtil.loadAdEndFlag ==2)->{
                        type=2
                    }
                    CommonUtil.loadSAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==3||(CommonUtil.loadSAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==3)||(CommonUtil.loadSAdErrorFlag<=0&& CommonUtil.loadAdEndFlag ==3)->{
                        type=9
                    }
                }
            }
            // Interstitial: codes 6 for CSJ, 3 for GDT and 10 for KS, chosen from
            // loadIAdErrorFlag.
            3,6->{
                //插屏
                when { //广告类型
                    CommonUtil.loadIAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==1||(CommonUtil.loadIAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==1)||(CommonUtil.loadIAdErrorFlag<=0&& CommonUtil.loadAdEndFlag ==1)->{
                        type=6
                    }
                    CommonUtil.loadIAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==2||(CommonUtil.loadIAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==2)||(CommonUtil.loadIAdErrorFlag<=0&& CommonUtil.loadAdEndFlag ==2)->{
                        type=3
                    }
                    CommonUtil.loadIAdErrorFlag>0&& CommonUtil.loadAdFirstFlag ==3||(CommonUtil.loadIAdErrorFlag==-1&& CommonUtil.loadAdMFlag ==3)||(CommonUtil.loadIAdErrorFlag<=0&& CommonUtil.loadAdEndFlag ==3)->{
                        type=10
                    }
                }
            }
        }

        // The splash count is reset before any fallback load starts.
        CommonUtil.splashADNum=0
        Log.i("YOUYATAG","DDD:IReward-type:"+"onKSADLoadError:"+type)
        Log.i("YOUYATAG","DDD:IReward-adType:"+"onKSADLoadError:"+adType)
        when(type)
        {
            0-> //广告类型
            {
                // A negative counter moves one step and retries on CSJ; for example -1 becomes 0.
                // Otherwise the counter is set back to -1 and the retry goes to GDT.
                if(CommonUtil.loadRAdErrorFlag<0) {
                    CommonUtil.loadRAdErrorFlag+=1

                    adType = 2
                    adVideoPlat=1
                    mAdPlot!!.adType = adType
                    rewardAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.rewardAdIdCode).csjMergeCode
                    berryPointAdId=rewardAdId
                    // While a reward video is being preloaded, the show flags are left alone so
                    // the retry does not show as soon as it loads.
                    if(!CommonUtil.isPreLoadRewardVideoFlag) {
                        KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
                        gDTADController.setShowFlagA(true,activity!!)
                        csjADInstancd.setShowFlagA(true,activity)
                    }
                    loadCSJAdByConfig(adType)
                }else {
                    CommonUtil.loadRAdErrorFlag=-1

                    adVideoPlat=2
                    adVideoPlatFlag=2
                    adType = 2
                    mAdPlot!!.adType=adType

                    if(!CommonUtil.isPreLoadRewardVideoFlag) {
                        KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
                        gDTADController.setShowFlagA(true,activity!!)
                        csjADInstancd.setShowFlagA(true,activity)
                    }
                    rewardAdId= CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ylhCode
                    berryPointAdId=rewardAdId
                    loadGDTAdByConfig(adType)
                }
            }
            4-> //广告类型
            {

                // Each KS or GDT retry adds one to the counter, which moves the next failure to
                // another slot of the order.
                CommonUtil.loadRAdErrorFlag+=1

                adVideoPlat=2
                adVideoPlatFlag=2
                adType = 2
                mAdPlot!!.adType=adType
                rewardAdId= CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ylhCode
                berryPointAdId=rewardAdId
                loadGDTAdByConfig(adType)
            }
            8-> //广告类型
            {
                CommonUtil.loadRAdErrorFlag+=1

                adVideoPlat=3
                adVideoPlatFlag=3
                adType = 2
                mAdPlot!!.adType=adType

                // The KS reward unit is read from the ksCode list with the same BigDecimal
                // conversion adPlotByAdCode uses.
                CommonUtil.ksAds = CommonUtil.string2List(
                    CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ksCode
                )
                rewardAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                berryPointAdId=rewardAdId


                if(!CommonUtil.isPreLoadRewardVideoFlag) {
                    KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
                    gDTADController.setShowFlagA(true,activity!!)
                    csjADInstancd.setShowFlagA(true,activity)
                }
                loadKSAdByConfig(adType)
            }
            1-> //广告类型
            {
                // This branch tests the reward counter loadRAdErrorFlag. At 1 or more it only sets
                // loadAdFirstFlag to 2 and zeroes that counter, loading nothing; otherwise it
                // retries the native ad on GDT.
                if(CommonUtil.loadRAdErrorFlag>=1) {
                    CommonUtil.loadAdFirstFlag = 2
                    CommonUtil.loadRAdErrorFlag = 0
                }else {
                    CommonUtil.loadNAdErrorFlag+=1

                    adType = 5

                    mAdPlot!!.adType=adType
                    nativeGAdId= CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ylhCode
                    berryPointAdId=nativeGAdId
                    loadGDTAdByConfig(adType)
                }
            }
            7-> //广告类型
            {
                // A counter of 0 or more is reset to -1 and the native ad is retried on GDT; a
                // negative counter moves up by one and the retry goes to CSJ.
                if(CommonUtil.loadNAdErrorFlag>=0) {
                    CommonUtil.loadNAdErrorFlag=-1
                    adType = 5
                    mAdPlot!!.adType=adType
                    nativeGAdId= CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ylhCode
                    berryPointAdId=nativeGAdId
                    loadGDTAdByConfig(adType)
                }else {
                    CommonUtil.loadNAdErrorFlag+=1

                    adType = 5
                    mAdPlot!!.adType=adType
                    nativeGAdId= CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).csjMergeCode
                    berryPointAdId=nativeGAdId
                    loadCSJAdByConfig(adType)
                }
            }
            2-> //广告类型
            {
                // The splash retry on GDT keeps the current adType, which is the splash type when
                // this follows a splash failure.
                CommonUtil.loadSAdErrorFlag+=1

                splashAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode
                berryPointAdId=splashAdId
                loadGDTAdByConfig(adType)
            }
            9-> //广告类型
            {
                // The KS splash retry also records platform 3 in adVideoPlat and adVideoPlatFlag.
                CommonUtil.loadSAdErrorFlag+=1

                adVideoPlat=3
                adVideoPlatFlag=3
                mAdPlot!!.adType=adType

                CommonUtil.ksAds = CommonUtil.string2List(
                    CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ksCode
                )
                splashAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                berryPointAdId=splashAdId

                loadKSAdByConfig(adType)
            }
            5-> //广告类型
            {
                // CSJ splash retry with the merged CSJ unit; the counter moves one step.
                CommonUtil.loadSAdErrorFlag+=1

                splashAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).csjMergeCode
                berryPointAdId=splashAdId
                loadCSJAdByConfig(adType)
            }
            3-> //广告类型
            {
                // Interstitial retries load as type 6, so GDT and the other paths take their
                // interstitial branch.
                CommonUtil.loadIAdErrorFlag+=1

                adType = 6
                mAdPlot!!.adType=adType
                interactionAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ylhCode
                berryPointAdId=interactionAdId
                loadGDTAdByConfig(adType)
            }
            6-> {     //广告类型
                // As for the native ad: a counter of 0 or more resets to -1 and goes to GDT, and a
                // negative one moves up by one and goes to CSJ.
                if (CommonUtil.loadIAdErrorFlag >= 0) {
                    CommonUtil.loadIAdErrorFlag = -1

                    adType = 6
                    mAdPlot!!.adType=adType
                    interactionAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ylhCode
                    berryPointAdId=interactionAdId
                    loadGDTAdByConfig(adType)
                } else{
                    CommonUtil.loadIAdErrorFlag += 1

                    adType = 6
                    mAdPlot!!.adType = adType
                    interactionAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjMergeCode
                    berryPointAdId=interactionAdId
                    loadCSJAdByConfig(adType)
                }
            }
            10-> //广告类型
            {
                // The KS interstitial retry records platform 3 in adVideoPlat and adVideoPlatFlag,
                // and its unit comes from the ksCode list.
                CommonUtil.loadIAdErrorFlag+=1

                adVideoPlat=3
                adVideoPlatFlag=3
                adType = 6
                mAdPlot!!.adType=adType

                CommonUtil.ksAds = CommonUtil.string2List(
                    CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ksCode
                )
                interactionAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                berryPointAdId=interactionAdId
                loadKSAdByConfig(adType)
            }
            11-> //广告类型
            {
                // KS native retry as type 5, with the unit from the ksCode list.
                CommonUtil.loadNAdErrorFlag+=1

                adVideoPlat=3
                adVideoPlatFlag=3
                adType = 5
                mAdPlot!!.adType=adType
                CommonUtil.ksAds = CommonUtil.string2List(
                    CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ksCode
                )
                nativeGAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                berryPointAdId=nativeGAdId
                loadKSAdByConfig(adType)
            }
        }

    }


    /**
     * Public relays that wrappers can call to pass skip and completion on to the reward listener.
     */
    fun onSkippedADVideo(){
        Log.i("YOUYATAG","DDD:IReward:"+"====onAdVideoBarClick===CSJ=::"+"mIAdRewardVideoListener:onSkippedVideo:"+mIAdRewardVideoListener)
        this.mIAdRewardVideoListener?.onSkippedVideo()
    }

    fun onVideoADComplete(){
        Log.i("YOUYATAG","DDD:IReward:"+"====onAdVideoBarClick===CSJ=::"+"mIAdRewardVideoListener:onVideoComplete:"+mIAdRewardVideoListener)
        this.mIAdRewardVideoListener?.onVideoComplete()
    }

    /**
     * Hands the loaded splash to the splash listener; this overload sends no report.
     */
    override fun onCSJSplashAdLoad(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String,
        ad: GMSplashAd?
    ) {
        this.mIAdSplashListener?.let {
            it.onCSJSplashAdLoad(ad)
            val signTime = System.currentTimeMillis()
            Log.i("YOUYATAG","DDDD:"+"adPlat:"+adPlat)
            val signValue = "" + adCode+adPlat+eventCode+ CommonInfo.userId()+signTime
        }
    }

    /**
     * Forwards the show, starts the play timer and reports kind 5 with the current berryPointAdId.
     */
    override fun onCSJSplashAdShow(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String
    ) {
        this.mIAdSplashListener?.onCSJSplashAdShow(ecpm,adPlat,adPlatCode)
        startTime = System.currentTimeMillis()
        val signTime = System.currentTimeMillis()
        Log.i("YOUYATAG","DDDD:"+"adPlat:"+adPlat)
        val signValue = "" + adCode+adPlat+eventCode+ CommonInfo.userId()+signTime
        Log.i("YOUYATAG","DDDD:"+"signValue:"+signValue)
        val c = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        // this@ADConfig is the view that gets the report's result.
        berryPoint(ecpm,adPlatCode,adCode, berryPointAdId,adPlat,eventCode,"",5,0,
            c,signTime,this@ADConfig)
    }

    override fun onCSJSplashAdSkip() {
        this.mIAdSplashListener?.onCSJSplashAdSkip()
    }

    /**
     * Skip, dismiss and time-over share one pattern: forward to the listener, stop if no show was
     * timed, then report kind 3 with the play time.
     */
    override fun onCSJSplashAdSkip(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String
    ) {
        this.mIAdSplashListener?.onCSJSplashAdSkip()
        endTime = System.currentTimeMillis()
        if(startTime<=0){
            return
        }
        // For example a show at 1,000 ms and a skip at 6,500 ms report 5,500; startTime is then
        // cleared so a later dismiss sends nothing.
        val playHour = (endTime-startTime)
        startTime = 0L
        val signTime = System.currentTimeMillis()

        val signValue = "" + adCode+adPlat+eventCode+CommonInfo.userId()+signTime
        val c = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(ecpm,adPlatCode,adCode, berryPointAdId,adPlat,eventCode,"",3,playHour,c,signTime,this@ADConfig)
    }

    override fun onCSJSplashAdDismiss() {
        this.mIAdSplashListener?.onCSJSplashAdDismiss()
    }

    /**
     * Uses the same timing pattern as the skip.
     */
    override fun onCSJSplashAdDismiss(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String
    ) {
        this.mIAdSplashListener?.onCSJSplashAdDismiss()
        endTime = System.currentTimeMillis()
        if(startTime<=0){
            return
        }
        val playHour = (endTime-startTime)
        startTime = 0L
        val signTime = System.currentTimeMillis()

        val signValue = "" + adCode+adPlat+eventCode+CommonInfo.userId()+signTime
        Log.i("YOUYATAG","DDDD:"+"signValue:"+"AdDismiss::"+signValue)
        val c = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(ecpm,adPlatCode,adCode, berryPointAdId,adPlat,eventCode,"",3,playHour,c,signTime,this@ADConfig)
    }


    /**
     * A time-over with no earlier show or click is forwarded but not reported.
     */
    override fun onCSJSplashAdTimeOver(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String
    ) {
        this.mIAdSplashListener?.onCSJSplashAdTimeOver()
        endTime = System.currentTimeMillis()
        if(startTime<=0){
            return
        }
        val playHour = (endTime-startTime)
        startTime = 0L
        val signTime = System.currentTimeMillis()
        val signValue = "" + adCode+adPlat+eventCode+CommonInfo.userId()+signTime
        val c = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(ecpm,adPlatCode,adCode, berryPointAdId,adPlat,eventCode,"",3,playHour,c,signTime,this@ADConfig)
    }


    /**
     * Forwards the platform number and reports kind 4. startTime restarts at the click, so a later
     * dismiss reports the time since the click.
     */
    override fun onCSJSplashAdClick(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String,
        adpiaoType: Int
    ) {
        this.mIAdSplashListener?.onCSJSplashAdClick(adPlat)

        val signTime = System.currentTimeMillis()

        startTime = System.currentTimeMillis()
        val signValue = "" + adCode+adPlat+eventCode+CommonInfo.userId()+signTime
        val c = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(ecpm,adPlatCode,adCode, berryPointAdId,adPlat,eventCode,"",4,0,c,signTime,this@ADConfig)
    }

    /**
     * Only forwards the remaining time; no report is sent.
     */
    override fun onCSJSplashAdTime(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String,
        millisUntilFinished: Long
    ) {
        this.mIAdSplashListener?.onCSJSplashAdTime(millisUntilFinished)
    }

    override fun onRewardedAdShow() {
        this.mIAdRewardVideoListener?.onRewardedAdShow()
    }

    /**
     * Passes the verification result through unchanged.
     */
    override fun onCSJRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String
    ) {
        this.mIAdRewardVideoListener?.onCSJRewardVerify(rewardVerify,rewardAmount,rewardName)
    }

    /**
     * Starts the timer on load. The listener is always told true, whatever isShowFlag says, and
     * preloadFlag is set only when a listener is present.
     */
    override fun onCSJRewardVideoAdLoad(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String,
        ad: GMRewardAd?,
        isShowFlag:Boolean
    ) {
        startTime = System.currentTimeMillis()
        val signTime = System.currentTimeMillis()
        val signValue = "" + adCode+adPlat+eventCode+CommonInfo.userId()+signTime
        Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        Log.i("YOUYATAG", "DDD:IReward:"+"====" + "onCSJRewardVideoAdLoad" + "===CSJ=::::"+preloadFlag)

        this.mIAdRewardVideoListener?.let {
            preloadFlag = true
            it.onCSJRewardVideoAdLoad(ad,true)
        }
    }

    /**
     * Unlike onCSJRewardVideoAdLoad, this passes the caller's isShowFlag through and sends no
     * report.
     */
    fun rewardVAdLoad(ad: GMRewardAd?,
                      isShowFlag:Boolean){
        Log.i("ADCRAL","IReward-rewardVAdLoad:isShowFlag=OO:"+isShowFlag)
        this.mIAdRewardVideoListener?.onCSJRewardVideoAdLoad(ad,isShowFlag)
    }

    /**
     * Full-screen close: clears the show and load flags and reports kind 3 with duration 0. The
     * berryPointAdId parameter hides the field, so the caller's ID is reported.
     */
    fun cSJFullVideoVAdClose(
        berryPointAdId: String,
        price: Int,
        adPlat: Int
    ) {
        isShowFlag = false
        CommonUtil.videoAdShowFlag = false
        CommonUtil.adLoadFlag = false
        endTime = System.currentTimeMillis()

        Log.i(
            "YOUYATAG",
            "DDD:IReward:" + "====onCSJRewardVAdClose" + "===CSJ=:::: " + endTime + " ::: " + startTime
        )
        val signTime = System.currentTimeMillis()
        startTime = 0L
        val signValue = "" + this.adCode+adPlat+eventCode+CommonInfo.userId()+signTime
        val c = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        // adCode is read from the field, the one set by loadFullAdConfig or the last load.
        berryPoint(price,berryPointAdId,this.adCode, berryPointAdId,adPlat,eventCode,"",3, 0L,c,signTime,this@ADConfig)
        Log.i("YOUYATAG", "DDD:IReward:"+"====" + "onCSJRewardVAdClose" + "===CSJ=::"+"0berryPointAdId0:"+berryPointAdId)
        Log.i("YOUYATAG", "DDD:IReward:"+"====" + "onCSJRewardVAdClose" + "===CSJ=::"+"0berryPointAdId0:"+"eventCode:"+eventCode)
        Log.i("YOUYATAG", "DDD:IReward:"+"====" + "onCSJRewardVAdClose" + "===CSJ=::"+"0berryPointAdId0:"+"adCode:"+this.adCode)
        Log.i("YOUYATAG", "DDD:IReward:"+"====" + "onCSJRewardVAdClose" + "===CSJ=::"+"0berryPointAdId0:"+"mIAdRewardVideoListener:"+mIAdRewardVideoListener)

        this.mIAdRewardVideoListener?.let {
            it.onCSJRewardVAdClose()
        }

    }

    /**
     * Reward close: like the full-screen close, but it also resets adVideoPlatFlag and posts
     * ADLoadingEvent(1) before reporting.
     */
    fun cSJRewardVAdClose(
        berryPointAdId: String,
        price: Int,
        adPlat: Int
    ) {
        isShowFlag = false
        adVideoPlatFlag = -1
        CommonUtil.videoAdShowFlag = false
        EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
        CommonUtil.adLoadFlag = false
        endTime = System.currentTimeMillis()

        Log.i(
            "YOUYATAG",
            "DDD:IReward:" + "====onCSJRewardVAdClose" + "===CSJ=:::: " + endTime + " ::: " + startTime
        )
        val signTime = System.currentTimeMillis()
        startTime = 0L
        val signValue = "" + this.adCode+adPlat+eventCode+CommonInfo.userId()+signTime
        val c = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(price,berryPointAdId,this.adCode, berryPointAdId,adPlat,eventCode,"",3, 0L,c,signTime,this@ADConfig)
        Log.i("YOUYATAG", "DDD:IReward:"+"====" + "onCSJRewardVAdClose" + "===CSJ=::"+"0berryPointAdId0:"+berryPointAdId)
        Log.i("YOUYATAG", "DDD:IReward:"+"====" + "onCSJRewardVAdClose" + "===CSJ=::"+"0berryPointAdId0:"+"eventCode:"+eventCode)
        Log.i("YOUYATAG", "DDD:IReward:"+"====" + "onCSJRewardVAdClose" + "===CSJ=::"+"0berryPointAdId0:"+"adCode:"+this.adCode)
        Log.i("YOUYATAG", "DDD:IReward:"+"====" + "onCSJRewardVAdClose" + "===CSJ=::"+"0berryPointAdId0:"+"mIAdRewardVideoListener:"+mIAdRewardVideoListener)

        this.mIAdRewardVideoListener?.let {

                it.onCSJRewardVAdClose()
        }
    }


    /**
     * Runs when a reward video actually plays. It resets the reward counter to -1, so the next
     * reward failure starts from the middle slot of the platform order.
     */
    fun rewardedAdShow(berryPointAdId: String, price: Int, adPlat: Int) {
        CommonUtil.loadRAdErrorFlag = -1
        CommonUtil.isReqVideoAdFlag = false
        //播放广告Loading
        EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
        isShowFlag = false
        //开始观看视频
        CommonUtil.videoAdShowFlag = true
        //激励视频广告位类型
        val adType = CommonUtil.reqVideoRewardTypeFlag
        // Counts plays in CommonUtil, then reports kind 5 with the caller's ID and platform.
        CommonUtil.videoAdShowNum += 1
        val adTime: Long = System.currentTimeMillis()

        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:berryPointAdId:$berryPointAdId")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:adCode:$adCode")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:eventCode:$eventCode")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(price, berryPointAdId, adCode, berryPointAdId, adPlat, eventCode, "", 5, 0L,encryptSign,adTime, this)
    }

    /**
     * Same as rewardedAdShow except that no loading event is posted.
     */
    fun rewardedFullVideoAdShow(berryPointAdId: String, price: Int, adPlat: Int) {
        CommonUtil.loadRAdErrorFlag = -1
        CommonUtil.isReqVideoAdFlag = false
        isShowFlag = false

        //开始观看视频
        CommonUtil.videoAdShowFlag = true
        //激励视频广告位类型
        val adType = CommonUtil.reqVideoRewardTypeFlag
        CommonUtil.videoAdShowNum += 1
        val adTime: Long = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:berryPointAdId:$berryPointAdId")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:adCode:$adCode")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:eventCode:$eventCode")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(price, berryPointAdId, adCode, berryPointAdId, adPlat, eventCode, "", 5, 0L,encryptSign,adTime, this)
    }

    /**
     * Reports a reward-video click as kind 4; no timer changes.
     */
    fun adVideoBarClick(berryPointAdId: String, price: Int, adPlat: Int) {
        val adTime: Long = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:berryPointAdId:$berryPointAdId")
        Log.i("YOUYATAG", "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:eventCode:$eventCode")
        Log.i("YOUYATAG", "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:adCode:$adCode")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(price, berryPointAdId, adCode, berryPointAdId, adPlat, eventCode, "", 4, 0L,encryptSign,adTime, this)
    }

    override fun onCSJInteractionError(code: Int, message: String) {
        mIAdBannerListener?.onCSJInteractionError(code, message)
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
        mIAdBannerListener?.onCSJInteractionSelected(position, value)
    }

    /**
     * Only forwards the native ad; the render and show callbacks send the reports.
     */
    override fun onNativeExpressAdLoad(ecpm: Int, adPlat: Int, adPlatCode: String, ad: GMNativeAd?) {
        mIAdBannerListener?.onNativeExpressAdLoad(ad)
    }

    /**
     * The adCode and eventCode parameters hide the fields, so the report uses the values the
     * wrapper passes. The native load event goes out only when both activity and the banner
     * listener are set.
     */
    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        if (activity != null && mIAdBannerListener != null) {
            // 加载广告内容
            EventBus.getDefault().post(CommonEvent.ADNativeLoadEvent(1, activity!!, mIAdBannerListener!!))
        }
        startTime = System.currentTimeMillis()
        val adTime: Long = System.currentTimeMillis()

        Log.i("YOUYATAG","DDDD:adPlat:$adPlat")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)

        berryPoint(ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 5, 0L,encryptSign,adTime, this)
    }

    /**
     * A successful render resets the native counter to -1, so the next native failure starts from
     * the middle slot.
     */
    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        CommonUtil.loadNAdErrorFlag = -1
        mIAdBannerListener?.onNativeAdRenderSuccess(ecpm, adPlat, adPlatCode, view, ad)
    }

    /**
     * Reports kind 5 with the wrapper's adCode and event, and uses adPlatCode as the unit where
     * other callbacks use berryPointAdId.
     */
    override fun onTTInterstitialAdAdShow(ecpm: Int, adPlat: Int, adCode: Int, adEvent: Int, adPlatCode: String, ad: GMInterstitialAd?) {
        startTime = System.currentTimeMillis()
        val adTime: Long = System.currentTimeMillis()
        Log.i("YOUYATAG","DDDD:adPlat:$adPlat")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+adEvent+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(ecpm, adPlatCode, adCode, adPlatCode, adPlat, adEvent, "", 5, 0L, encryptSign,adTime, this)
    }

    /**
     * Forwards the ad and starts the timer; no report is sent at render.
     */
    override fun onTTInterstitialAdAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, ad: GMInterstitialAd?) {
        mIAdBannerListener?.onTTInterstitialAdAdRenderSuccess(ad)
        startTime = System.currentTimeMillis()
        val adTime: Long = System.currentTimeMillis()
        Log.i("YOUYATAG","DDDD:adPlat:$adPlat")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
    }

    /**
     * Banner render starts the timer and reports kind 1.
     */
    override fun onCSJBannerRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMBannerAd?, width: Float, height: Float) {
        mIAdBannerListener?.onCSJBannerRenderSuccess(view, ad, width, height)
        //开始计时
        startTime = System.currentTimeMillis()
        val adTime: Long = System.currentTimeMillis()

        Log.i("YOUYATAG","DDDD:adPlat:$adPlat")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)

        berryPoint(ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 1, 0L, encryptSign,adTime, this)
    }

    /**
     * Forwards the click and reports kind 4 with the wrapper's codes.
     */
    override fun onCSJInteractionClick(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        mIAdBannerListener?.onCSJInteractionClick()
        val adTime: Long = System.currentTimeMillis()

        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 4, 0L, encryptSign,adTime, this)
    }

    /**
     * Sets CommonUtil.adInterFlag to -2, which the load switches treat with their else mode, and
     * then forwards the dismiss.
     */
    override fun onCSJInteractionDismiss(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        CommonUtil.adInterFlag = -2
        Log.i("InterADShowTag", "onCSJInteractionDismiss:mIAdBannerListener:${mIAdBannerListener}")
        mIAdBannerListener?.onCSJInteractionDismiss()

        //获取结束时间
        endTime = System.currentTimeMillis()
        // Without a timed show, nothing is reported; otherwise kind 3 is reported with a duration
        // argument of 0.
        if (startTime <= 0) {
            return
        }

        val runTime = endTime - startTime
        startTime = 0

        val adTime: Long = System.currentTimeMillis()
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 3, 0L, encryptSign,adTime, this)
    }

    /**
     * Posts AppBGShowInsertEvent(3, null) first, then handles the dismiss the same way as
     * onCSJInteractionDismiss.
     */
    override fun onCSJInteractionAdDismiss(ecpm: Int, adPlat: Int, adCode: Int, adEvent: Int, adPlatCode: String) {
        //关闭插屏广告显示
        EventBus.getDefault().post(CommonEvent.AppBGShowInsertEvent(3, null))
        CommonUtil.adInterFlag = -2
        Log.i("InterADShowTag", "onCSJInteractionDismiss:mIAdBannerListener:${mIAdBannerListener}")
        mIAdBannerListener?.onCSJInteractionAdDismiss()

        //获取结束时间
        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }

        val runTime = endTime - startTime
        startTime = 0

        val adTime: Long = System.currentTimeMillis()
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 3, 0L, encryptSign,adTime, this)
    }

    /**
     * GDT splash callbacks use the shorter berryPoint overload with platform fixed at 2, and "2"
     * appears in the signature string.
     */
    override fun onGDTSplashDismissed() {
        Log.i("YOUYATAG","DDD:onGDTSplashDismissed：=============:")
        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }
        var runTime: Long = 0
        if (startTime != 0L) {
            runTime = endTime - startTime
        }
        startTime = 0
        val adTime: Long = System.currentTimeMillis()
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ "2"+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 3, runTime, encryptSign,adTime, this)
    }

    /**
     * GDT splash ticks and clicks are passed on through the CSJ-named splash methods; -1 is passed
     * as the click platform.
     */
    override fun onGDTSplashTick(millisUntilFinished: Long) {
        mIAdSplashListener?.onCSJSplashAdTime(millisUntilFinished)
    }

    override fun onGDTSplashClicked() {
        mIAdSplashListener?.onCSJSplashAdClick(-1)
        // The click restarts the timer, so onGDTSplashDismissed reports the time since the click.
        startTime = System.currentTimeMillis()
        val adTime: Long = System.currentTimeMillis()
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ "2"+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0L, encryptSign,adTime, this)
    }

    /**
     * With no GDT splash available, the CSJ unit is chosen and the splash is loaded on the CSJ
     * path.
     */
    override fun onNoGDTSplash() {
        //从穿山甲加载开屏广告
        splashAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).csjMergeCode
        berryPointAdId = splashAdId
        loadCSJAdByConfig(1)
    }



    /**
     * These short overloads are required by the interfaces. The forms with ecpm and platform
     * arguments above carry the work.
     */
    override fun onCSJSplashAdLoad(ad: GMSplashAd?) {

    }

    override fun onCSJSplashAdTimeOver() {
    }

    override fun onCSJSplashAdTime(time: Long) {

    }

    /**
     * Reports a GDT load as kind 1 with platform 2.
     */
    override fun onADLoaded() {
        val nowTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val subInfo = Utils.CBCEncrypt(
            adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime,
            CommonUtil.AECKEY
        )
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
        // Same report as onADLoaded for this GDT callback.
        val nowTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0L, subInfo, nowTime, this@ADConfig)
    }

    /**
     * On success the timer starts and a load is reported. Without preloadFlag the ad is shown at
     * once; with it, the ad is held in mRewardVideoAD and the listener, which must be set, is told
     * it is ready.
     */
    override fun onGDTRewardLoad(isSuccess: Boolean, rewardVideoAD: RewardVideoAD?) {
        if (isSuccess){
            startTime = System.currentTimeMillis()
            val nowTime = System.currentTimeMillis()
            val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
            berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0L, subInfo, nowTime, this@ADConfig)
            Log.i (
                "DDDDMMM", "DDD:::====preloadFlag==GDT===::::" + preloadFlag
            )
            if(!preloadFlag){
                rewardVideoAD!!.showAD()
            }else{
                mRewardVideoAD=rewardVideoAD
                preloadFlag=true
                mIAdRewardVideoListener!!.onCSJRewardVideoAdLoad(null, true)
            }
        }else{
            // On failure the request is handed to the CSJ path with adType 0.
            loadCSJAdByConfig(0)
        }
    }

    /**
     * GDT reward is passed on as verified, with amount 1.0 and a fixed name.
     */
    override fun onGDTReward() {
        mIAdRewardVideoListener?.onCSJRewardVerify(true, 1.0f, "\u6e38\u86d9")
    }

    /**
     * Both GDT no-ad callbacks hand over to the CSJ path with adType 0.
     */
    override fun onNoGDTBanner() {
        loadCSJAdByConfig(0)

    }

    /**
     * An interstitial show on GDT is reported as kind 1, not 5.
     */
    override fun onGDTInsterShow() {
        val nowTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0L, subInfo, nowTime, this@ADConfig)
    }

    /**
     * The click restarts the timer that onGDTInsterClose measures.
     */
    override fun onGDTInsterClicked() {
        startTime = System.currentTimeMillis()
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0L, subInfo, nowTime, this@ADConfig)
    }

    /**
     * Forwards the dismiss, then reports kind 3 with the measured time when a click started the
     * timer.
     */
    override fun onGDTInsterClose() {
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

    override fun onNoGDTInster() {
        loadCSJAdByConfig(0)

    }

    /**
     * Passed straight to the delete listener.
     */
    override fun onADTimeDowned() {
        mIADDelListener?.onADTimeDowned()
    }

    //广点通-e-
    interface ADCoinfigListener {
        fun onConfigType(adPlotType: Int)
    }




    /**
     * Draw callbacks report with platform fixed at 1: show as 5, load as 1, click as 4 and close
     * as 3, all with duration 0.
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

    /**
     * The integer 1 is appended as text, so the signature matches the other draw callbacks.
     */
    override fun onCSJDrwwAdClose() {
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + 1 + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 1, eventCode, "", 3, 0L, subInfo, nowTime, this@ADConfig)
    }

    /**
     * Clears the load flag and tells the reward listener before the timing check, so the listener
     * hears the close even when no report is sent.
     */
    override fun onGDTRewardClose() {
        try {
            if (RetrofitManagerUtil.mDebug) {

            }
        } catch (e: Exception) {
        }
        CommonUtil.setAdLoadFlag(false)
        mIAdRewardVideoListener?.onCSJRewardVAdClose()
        endTime = System.currentTimeMillis()
        if (startTime<=0L)
            return
        val aT: Long = endTime - startTime
        startTime = 0L
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 3, aT, subInfo, nowTime, this@ADConfig)

    }

    /**
     * Reports kind 4 without starting the timer, unlike the banner and interstitial clicks.
     */
    override fun onGDTRewardClicked() {
        val nowTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:2")
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0L, subInfo, nowTime, this@ADConfig)

    }



    /**
     * Tells both the delete and banner listeners, then reports kind 3 with the time since the last
     * timed click or show.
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

    /**
     * Reports a GDT exposure as kind 5.
     */
    override fun onADExpose() {
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 5, 0L, subInfo, nowTime, this@ADConfig)

    }



    /**
     * The click restarts the timer that onGDTBannerCloseOverlay measures.
     */
    override fun onGDTBannerClicked() {
        startTime = System.currentTimeMillis()
        val nowTime = System.currentTimeMillis()
        val subInfo = Utils.CBCEncrypt(adCode.toString() + "2" + "" + eventCode + "" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0L, subInfo, nowTime, this@ADConfig)
    }
}
