package com.tf.joyfultake.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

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
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.view.MainAbstractView

class ADConfig : ApiPresenter(), MainAbstractView.ADConfigView, IAdSplashListener,
    IAdRewardVideoListener, IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener,
    IAdGDTBannerListener,IAdGDTInsterListener,IAdDrawListener {

    companion object {
        /**
         * 激励视频的广告平台ID
         */
        private var ywMSDKADID: String = ""
        /**
         * Platform ad ids default to empty strings until a setter fills them.
         */
        private var ywGDTADID: String = ""
        private var ywKSADID: String = ""


        /**
         * 自定义的广告Type(AdCode)，请勿修改！
         */
        private var rewardAdIdCode = CommonUtil.rewardAdIdCode

        /**
         * Two interaction ad codes are kept, one per code value, alongside the shared reward and
         * splash codes from CommonUtil.
         */
        private var interactionAdIdVCode = 10030
        private var interactionAdIdHCode = 10019

        private var splashAdIdCode = CommonUtil.splashAdIdCode

        private var nativeGAdIdCode = 10012
    }


    /**
     * lateinit fields throw if read before their setter runs, so a callback must not arrive before
     * the matching load or set call.
     */
    private lateinit var mIADConfigListener: IADConfigListener
    var adContainer: FrameLayout? = null
    /////////////////////激励视频//////////////////////

    private var isRWFlag = false //激励视频有无回调设置
    ///////////////////////GDT（广点通激励视频广告）//////////////////////

    var mRewardVideoAD: RewardVideoAD? = null //GDT广点通广告控制器

    var mTTRewardVideoAd: TTRewardVideoAd? = null

    /////////////////////横幅视频//////////////////////
    var mUnifiedBannerView: UnifiedBannerView? = null  //广点通横幅视频控制器

    var isFeedAdFlag = false

    private var isShowFlag = false
    var preloadFlag = false

    var mAdPlot: AdPlot? = null
    var eventCode = 0
    var adCode = 0
    var adType = 0

    var adPlat = 0
    var preAdPlat = 0
    var fetchDelay = 0  //全屏广告拉取时间
    var skipContainer: View? = null //全屏广告跳过按钮
    private var startTime: Long = 0
    private var endTime: Long = 0
    var expressViewWidth = 0
    var expressViewHeight = 0
    private lateinit var mIAdSplashListener: IAdSplashListener
    private lateinit var mIAdRewardVideoListener: IAdRewardVideoListener
    private lateinit var mIAdBannerListener: IAdInteractionListener
    private lateinit var mIADDelListener: IADDelListener
    var activity: Activity? = null
    var rewardAdId = ""  //改cp的激励ID
    var fullVdeoAdId = "" //改cp的全屏ID
    var splashAdId = "" //改cp的开屏型ID
    var nativeAdId = "" //改cp的原生--信息流广告ID
    var interactionAdId = "" //改cp的插屏ID
    var rewardGAdId = "" //改cp的激励ID
    var nativeGAdId = ""
    var infoFeedAdId = "" //改cp的瀑布流ID
    var berryPointAdId = "" //激励回调id

    var gDTADController = GDTADController.getInstance()
    var csjADInstancd = GMCSJAdManagerHolder.getInstance()

    /**
     * Starts at -1 so that a reward listener set before any platform is chosen still goes to CSJ.
     */
    var adVideoPlat = -1 //视屏广告平台
    var adVideoPlatFlag = -1

    /**
     * 广告外部监听接口
     */
    interface IADConfigListener {

        fun onLoadAd(adPlot: AdPlot)
    }

    interface IADDelListener {
        fun onADClose()
        fun onADTimeDowned() //加载广告超时。倒计时完成
    }


    /**
     * Despite its name, this overload only stores the splash ad id.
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
        mIAdSplashListener = idSplashListener
        this.activity = activity
        // The eventCode and adCode parameters are ignored; both fields always take
        // CommonUtil.splashAdIdCode, and the plot request uses that code too.
        this.eventCode = CommonUtil.splashAdIdCode
        this.adCode = CommonUtil.splashAdIdCode
        this.fetchDelay = fetchDelay
        this.adContainer = adContainer
        this.skipContainer = skipContainer
        // Every field above must be set before this request, since its result comes back through
        // this object's callbacks and reads them.
        reqAdPlotByAdCode(CommonUtil.splashAdIdCode, this)
    }

    fun setCSJAd(activity: Context, appId: String) {
        csjADInstancd.init(activity, appId)
    }

    fun setADReadrdCacheRes(activity: Activity) {
        this.activity = activity
        // Clears the show flag on all three platforms for the same activity, so none of them keeps
        // a stale show state.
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
        // Later calls replace the earlier listener rather than adding a second one.
        mIAdRewardVideoListener = iAdRewardVideoListener
        this.eventCode = eventCode
        this.adCode = adCode
        // The reward id in use at this call is copied to berryPointAdId; a later setCGRewardAdId
        // call does not update it.
        berryPointAdId = rewardAdId
        // adVideoPlat -1 means no platform chosen yet; then the listener goes to the CSJ holder,
        // the same as value 1.
        if (adVideoPlat != -1) {
            // Values other than 1, 2 and 3 fall through the when, so the listener is stored here
            // but passed to no platform.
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
     * This overload only initialises the CSJ holder with the app id; it sets no ad id.
     */
    fun setCGRewardAdId(
        activity: Activity,
        appId: String
    ) {
        csjADInstancd.init(activity, appId)
    }

    fun setCGRewardAdId(
        activity: Activity,
        rewardAdId: String,
        rewardGAdId: String
    ) {
        // The GDT reward id is only stored here; only the CSJ holder receives the reward id.
        this.rewardAdId = rewardAdId
        this.rewardGAdId = rewardGAdId
        csjADInstancd.setMRewardRes(rewardAdId)
    }
}
