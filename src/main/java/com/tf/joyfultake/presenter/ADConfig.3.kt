package com.tf.joyfultake.presenter

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qq.e.ads.banner2.UnifiedBannerView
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
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import org.greenrobot.eventbus.EventBus

// Presenter that loads, shows and tears down the ad types (splash, reward video,
// interaction and native ads).
class ADConfig : ApiPresenter(),
    MainAbstractView.ADConfigView,
    IAdSplashListener,
    IAdRewardVideoListener,
    IAdInteractionListener,
    IAdGDTSplashListener,
    IAdGDTRewardListener,
    IAdGDTBannerListener,
    IAdGDTInsterListener,
IAdDrawListener{

    private var rewardAdId: String = ""

    private var interactionAdId: String = ""

    private var nativeGAdId: String = ""

    private var berryPointAdId: String = ""

    private var adContainer: FrameLayout? = null

    private var activity:Activity? = null

    private var skipContainer: View? = null

    private var isFeedAdFlag: Boolean = false
    private var adType: Int = 0

    private var mIAdBannerListener: IAdInteractionListener?=null

    private var mIAdRewardVideoListener: IAdRewardVideoListener?=null

    private var adPlat: Int = 0

    private var preAdPlat: Int = 0

    private var mAdPlot: AdPlot?=null

    private var expressViewWidth: Int = 0

    private var expressViewHeight: Int = 0

    private var gDTADController: GDTADController = GDTADController.getInstance()

    private var mUnifiedBannerView: UnifiedBannerView? = null

    private var csjADInstancd: GMCSJAdManagerHolder = GMCSJAdManagerHolder.getInstance()

    var isRWFlag: Boolean = false

    var isShowFlag: Boolean = false

    private var adVideoPlat: Int = -1

    private var adVideoPlatFlag: Int = -1

    fun loadGDTAdByConfig(adType: Int) {
        // When the current platform is 4, 5 or 6 and a reward listener is set, this only reports a
        // reward-ad close to that listener and loads nothing; every other path switches adPlat to
        // 2 before loading.
        if ((adPlat == 4 || adPlat == 5|| adPlat == 6) && mIAdRewardVideoListener != null) {
            mIAdRewardVideoListener?.onCSJRewardVAdClose()
            return
        } else {
            adPlat = 2
            // activity must be set beforehand (showRewardAD stores it); every branch below
            // dereferences it with !! and throws if it is still null.
            gDTADController.init(activity!!)
            Log.i("YOUYATAG", "DDDD:GDTDDDDD-adType===:${adType}")
            Log.i("YOUYATAG", "DDDD:GDTDDDDD-nativeGAdId===:${nativeGAdId}")
            Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewWidth===:${expressViewWidth}")
            Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewHeight===:${expressViewHeight}")
            when (adType) {
                1 -> { //闪屏
                    preAdPlat = 2
                    Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewWidth=adType=:${expressViewWidth}")
                    // Splash needs adContainer and skipContainer already assigned, both are
                    // force-unwrapped; 5000 is passed as the fetch timeout argument.
                    gDTADController.fetchSplashAD(activity!!, adContainer!! as ViewGroup, skipContainer!!,this,5000)
                }
                2 -> {//-激励视频广告
                    // berryPointAdId tracks whichever ad id was loaded last, so it follows
                    // rewardAdId here and interactionAdId in types 4 and 6.
                    berryPointAdId = rewardAdId
                    KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                    csjADInstancd.setShowInteracitonListener(1, this)
                    gDTADController.setShowInteracitonListener(1, this)
                    // Only on a fresh request (adVideoPlat still -1 after showRewardAD reset it)
                    // is the show flag raised on the GDT controller before loading.
                    if (adVideoPlat == -1) {
                        gDTADController.setShowFlagA(true, activity!!)
                    }
                    Log.i("YOUYATAG", "DDD:GDTDDDDD-rewardGAdIdR:WWW:${rewardAdId}")
                    // Whatever this branch assigns is overwritten on the next line, so adVideoPlat
                    // always ends up 2 for this load.
                    if (CommonUtil.isNetWeakFlag()) {
                        adVideoPlat = CommonUtil.getVideoAdLoadSuccessFlag()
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
                    gDTADController.loadNativi(activity!!, nativeGAdId, adContainer, expressViewWidth, expressViewHeight, this)
                }
                4 -> {
                    berryPointAdId = interactionAdId
                    Log.i("YOUYATAG", "DDDD:GDT-nativeGAdId=interactionAdId=:${interactionAdId}")
                    // adInterFlag picks the listener mode handed to all three controllers: -1
                    // gives mode 1, values 1, 2 and 5 give mode 2, any other value gives mode 3.
                    // Types 4 and 6 repeat the same mapping and must be changed together.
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
                5 ->{
                    Log.i("YOUYATAG", "DDDD:GDT-nativeGAdId=WWW=:${nativeGAdId}")
                    Log.i("YOUYATAG", "DDDD:GDT-isFeedAdFlag=WWW=:${isFeedAdFlag}")
                    // Type 5 loads exactly like type 3, using the same native id, container and
                    // express size.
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
     * Shows the full-screen reward ad through the CSJ holder only; no platform state here is
     * touched.
     */
    fun showFullVideoAD(activity:Activity){
        csjADInstancd.showFullRewardAD(activity)

    }

    fun showRewardAD(activity: Activity){
        this.activity = activity
        // The weak-network flag is cleared on each request, so loadGDTAdByConfig takes its
        // non-weak path unless something sets it again.
        CommonUtil.setNetWeakFlag(false)
        Log.i("eventSource", "DDD:::====adFlag====::::${CommonUtil.getAdFlag()}")
        // Without the ad flag no ad is shown now: platform state is reset to -1 and the plot is
        // requested by ad code, with this presenter receiving the result.
        if (!CommonUtil.getAdFlag()) {
            adVideoPlat = -1
            adVideoPlatFlag = -1
            reqAdPlotByAdCode(CommonUtil.getRewardAdIdCode(), this)
            return
        } else {
            Log.i("eventSource", "DDD:::====adVideoPlat====::::${adVideoPlat}")
            // Once a plot is loaded, the first request after any other platform switches to
            // platform 1 and its CSJ merge code; if adVideoPlat is already 1 the existing ids are
            // kept.
            if (mAdPlot != null && adVideoPlat != 1) {
                isShowFlag = false
                adVideoPlat = 1
                adVideoPlatFlag = 1
                adType = 2//激励视频类型
                mAdPlot!!.adType = this.adType
                // mIAdRewardVideoListener must be set before this point; the !! throws otherwise.
                // appConfig is force-unwrapped the same way.
                gDTADController.setIAdRewardVideoListener(mIAdRewardVideoListener!!, this)
                rewardAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.getRewardAdIdCode()).csjMergeCode
                berryPointAdId = rewardAdId
            }
        }
        KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
        gDTADController.setShowFlagA(true, activity)
        csjADInstancd.setShowFlagA(true, activity)

        // isShowFlag works as a re-entry guard: a second call while it is true shows a wait toast
        // instead of starting another show.
        if (isShowFlag) {
            Utils.showLong("视频正在加载中，请稍等...")
        }
        if (!isShowFlag) {
            isShowFlag = true
            showVideoAd()
        }
        // The guard is cleared right after showVideoAd returns, so it only blocks calls nested
        // inside that show, not later ones.
        isShowFlag = false
    }

    fun resetShowFlag() {
        isShowFlag = false;
    }

    /**
     * Forces platform 2 and reloads with the ylh code, as an alternative to the CSJ merge code
     * used in showRewardAD. Needs activity, the reward listener and appConfig already set.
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
        loadGDTAdByConfig(2)
    }

    /**
     * Stores the caller's listener, while the three controllers get this presenter registered with
     * the given mode.
     */
    fun setShowInteracitonListener(isShowInteractionAdFlag: Int, iAdBannerListener: IAdInteractionListener) {
        mIAdBannerListener = iAdBannerListener
        csjADInstancd.setShowInteracitonListener(isShowInteractionAdFlag,this)
        gDTADController.setShowInteracitonListener(isShowInteractionAdFlag, this)
        KSAdManaderHandler.getInstance().setShowInteracitonListener(isShowInteractionAdFlag,this)
    }


    /**
     * Same registration as setShowInteracitonListener but leaves mIAdBannerListener unchanged.
     */
    fun initShowInteracitonListener(isShowInteractionAdFlag: Int) {
        csjADInstancd.setShowInteracitonListener(isShowInteractionAdFlag,this)
        gDTADController.setShowInteracitonListener(isShowInteractionAdFlag, this)
        KSAdManaderHandler.getInstance().setShowInteracitonListener(isShowInteractionAdFlag,this)
    }


    fun showVideoAd() {
        Log.i("IReward:showRewardAd", "DDD:::====rewardAdId====::::${rewardAdId}")
        Log.i("IReward:showRewardAd", "DDD:::====activity====::::${activity}")
        Log.i("IReward:showRewardAd", "DDD:::====adVideoPlat====::::${adVideoPlat}")
        // Marks a video request in progress and arms all three controllers for showing with
        // listener mode 1 before picking a platform.
        CommonUtil.setReqVideoAdFlag(true)
        KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
        gDTADController.setShowFlagA(true, activity!!)
        csjADInstancd.setShowFlagA(true, activity)
        KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
        csjADInstancd.setShowInteracitonListener(1, this)
        gDTADController.setShowInteracitonListener(1, this)
        // adVideoPlat chooses the SDK: 1 CSJ, 2 GDT, 3 the KS handler. Any other value besides -1
        // matches no branch, so nothing is shown.
        if (adVideoPlat!= -1) {
            when (adVideoPlat) {
                1 -> {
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
            KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
            gDTADController.setShowFlagA(true, activity!!)
            csjADInstancd.setShowFlagA(true, activity)
            EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(3, activity!!))
        }
    }



    /**
     * Releases the KS and CSJ resources, native and interstitial ads, and the banner view if one
     * exists. mUnifiedBannerView is not nulled afterwards.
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
}
