package com.tf.joyfultake.presenter

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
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
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.view.MainAbstractView

class ADConfig : ApiPresenter(), MainAbstractView.ADConfigView, IAdSplashListener, IAdRewardVideoListener,
    IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener, IAdGDTBannerListener,
    IAdGDTInsterListener,IAdDrawListener {
    private var infoFeedAdId: String = ""
    private var rewardAdId: String = ""
    private var fullVdeoAdId: String = ""
    private var interactionAdId: String = ""
    private var splashAdId: String = ""
    private var nativeAdId: String = ""
    private var nativeGAdId: String = ""
    private var adCode = 0
    private var berryPointAdId: String = ""
    /**
     * 1 for CSJ, 3 for KS; 0 until the first splash load.
     */
    private var preAdPlat = 0 //记录上次的平台
    //广点通广告
    private var gDTADController: GDTADController = GDTADController.getInstance()
    //穿山广告
    private var csjADInstancd: GMCSJAdManagerHolder = GMCSJAdManagerHolder.getInstance()
    private var adPlat = 0
    /**
     * -1 means no reward video platform has been chosen yet; the CSJ path uses this to call
     * setShowFlagA only on the first load.
     */
    private var adVideoPlat = -1
    private var adVideoPlatFlag = -1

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
        startTime = 0
        // The eventCode and adCode arguments are ignored; both fields always take the code from
        // CommonUtil.getRewardAdIdCode().
        this.eventCode = CommonUtil.getRewardAdIdCode()
        this.adCode = CommonUtil.getRewardAdIdCode()
        if (iAdRewardVideoListener != null) {
            // A null listener keeps the one from the previous call rather than clearing it.
            mIAdRewardVideoListener = iAdRewardVideoListener
        }
        activity?.let {
            this.activity = it
        }
        reqAdPlotByAdCode(CommonUtil.getRewardAdIdCode(), (this as MainAbstractView.ADConfigView))
    }
    //重置并销毁激励广告
    fun destoryReward(){
        // Show flags are reset before the CSJ reward ad is destroyed, so the next load starts with
        // the flags cleared.
        resetShowFlag()
        csjADInstancd.destoryReward()
    }
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null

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
        // Any earlier full-screen video is destroyed first, so a new load never runs alongside an
        // old one.
        destoryFullAd()
        startTime = 0
        // Full-screen video uses the fixed code 11000 for both the event and the ad slot.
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
        csjADInstancd.destoryFullVideoAd()
    }

    /**
     * 设置信息流广告ID
     * @param infoFeedAdId String
     */
    fun setMInfoFeedAdId(infoFeedAdId: String) {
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
        startTime = 0
        this.eventCode = eventCode
        // adCode is always replaced with the native code from CommonUtil, whatever the caller
        // passes; eventCode is still taken from the argument.
        this.adCode = CommonUtil.getNativeGAdIdCode()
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

        // Flag 1 loads from CSJ, 2 from GDT and 5 from KS, matching the values returned by
        // platformType; any other flag falls back to asking the server which platform to use for
        // this adCode.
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
        this.nativeAdId = bannerAdId
        this.nativeGAdId = bannerGAdId
    }

    private var mIAdBannerListener: IAdInteractionListener? = null
    private var eventCode = 0
    private var adContainer: FrameLayout? = null
    private var expressViewWidth = 0
    private var expressViewHeight = 0
    fun loadBannerAdConfig(
        activity: Activity, eventCode: Int, adContainer: FrameLayout,
        adCode: Int,
        expressViewWidth: Int,
        expressViewHeight: Int,
        iAdBannerListener: IAdInteractionListener
    ) {
        startTime = 0
        this.eventCode = eventCode
        this.adCode = adCode
        if (iAdBannerListener != null) {
            mIAdBannerListener = iAdBannerListener
        }
        activity?.let {
            this.activity = it
        }
        // adContainer is a non-null parameter, so this check always passes.
        if (adContainer != null) {
            this.adContainer = adContainer
        }
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight

        reqAdPlotByAdCode(this.adCode, (this as MainAbstractView.ADConfigView))
    }

    private var startTime: Long = 0
    private var activity: Activity? = null


    /**
     * 设置插屏广告id
     * @param interactionAdId String
     */
    fun setCGInteractionAdId(interactionAdId: String, interactionGAdId: String) {
        // interactionGAdId is accepted but never stored.
        this.interactionAdId = interactionAdId
    }
    /**
     * 设置插屏广告id
     * @param interactionAdId String
     */
    fun setCGInteractionAdId(interactionAdId: String, expressViewWidth: Int,
                             adContainer: FrameLayout?,expressViewHeight: Int) {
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
        // Same flag-to-platform mapping as the feed ad, with type 4 meaning an interstitial; an
        // unknown flag sends the request to the server.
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

    fun loadKSAdByConfig(adType: Int) {
        // A previous load that left adPlat at 4, 5 or 6 blocks any new load: if a reward listener
        // is set, it receives onCSJRewardVAdClose and the method returns without loading; with no
        // listener the load goes ahead.
        if (adPlat==4||adPlat==5||adPlat==6) {
            mIAdRewardVideoListener?.let{
                mIAdRewardVideoListener?.onCSJRewardVAdClose()
                return
            }
        }
        // adPlat records the platform of the current load: 3 for KS here, 1 for CSJ below.
        adPlat=3
        if (adType == 1) {
            // preAdPlat keeps the platform of the last splash load only.
            preAdPlat = 3
            Log.i("YOUYATAG", "DDDD:splashAdId===:" + splashAdId)
            KSAdManaderHandler.getInstance()
                .loadSplashAd(adContainer, berryPointAdId, activity, this)
        }
        if (adType == 2) {
            // Both fields are set to 3 before loading so later reward callbacks can tell which
            // platform served the video.
            adVideoPlat = 3
            adVideoPlatFlag=3
            Log.i("YOUYATAG", "DDD:IReward--KS-nativeAdIdR:WWW:" + rewardAdId)
            KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
            csjADInstancd.setShowInteracitonListener(1, this)
            gDTADController.setShowInteracitonListener(1, this)
            // adVideoPlat was set to 3 a few lines above, so this check never passes here and
            // setShowFlagA is never called on the KS path, unlike the CSJ path where the check
            // comes before the assignment.
            if (adVideoPlat==-1) {
                KSAdManaderHandler.getInstance().setShowFlagA(true,activity)
            }
            KSAdManaderHandler.getInstance().loadKSRewardVideoAd(rewardAdId,this)
        }
        if (adType == 3||adType == 5) {
            Log.i("YOUYATAG", "DDDD:nativeGAdId===:" + nativeGAdId)
            // berryPointAdId is reused as the splash slot for type 1, so after a feed load a later
            // splash request uses the native id rather than splashAdId.
            berryPointAdId = nativeGAdId
            // activity!! throws if no load call has stored an Activity yet; the load methods store
            // it before reaching here.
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
            // The interaction listener mode is chosen from the interstitial flag: -1 gives mode 1,
            // flags 1, 2 and 5 give mode 2, anything else gives mode 3. All three platforms get
            // the same mode, so whichever one serves the ad reports to this object.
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
            KSAdManaderHandler.getInstance().loadInterstitialAd(
                adContainer,
                expressViewWidth, expressViewHeight,
                interactionAdId,
                activity,
                this
            )
        }
    }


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
            // The check runs before adVideoPlat is set to 1, so setShowFlagA is called only while
            // no reward platform has been recorded yet (still -1).
            if (adVideoPlat==-1) {
                csjADInstancd.setShowFlagA(true,activity)
            }
            adVideoPlat = 1
            adVideoPlatFlag = 1
            csjADInstancd.loadMRewardVideoAd(activity, rewardAdId, this)
        }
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
        // Type 8 (full-screen video) is only handled on CSJ; the KS loader has no branch for it.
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
        // Maps a server platform name to the flag values used by the load switches: "pangle"
        // becomes 1 and "ks" becomes 5. Unknown names return -1, which sends the load switches to
        // the server request branch.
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

}
