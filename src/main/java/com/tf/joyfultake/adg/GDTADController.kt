/*
 * Wraps the com.qq.e ad SDK behind one shared object that loads and shows splash, banner,
 * interstitial, native express and rewarded video ads, and reports each ad's events to the app's
 * listener interfaces with the ad's eCPM and the number 2. Most state lives in companion fields:
 * the current ad objects, the registered listeners and the last Activity. The SDK callbacks read
 * and change these fields, so a load call has to store its listener and Activity before the
 * callbacks fire. Integer flags, here and in CommonUtil, record whether a loaded ad should be
 * shown at once or held until the next load call. Reward video completion can also chain into an
 * interstitial load or open ADOverTimeDActivity, depending on app config counters.
 */
package com.tf.joyfultake.adg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import com.tf.joyfultake.App
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.adc.IAdSplashListener
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.presenter.ADConfig
import com.tf.joyfultake.ui.activity.ADOverTimeDActivity
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

import java.util.Timer
import java.util.TimerTask

import kotlin.Unit

import org.greenrobot.eventbus.EventBus

class GDTADController {

    var splashAD: SplashAD? = null

    /**
     * Set to true in onADExpose and back to false in onADLoad of the reward video listener.
     */
    private var videoRewardFlag: Boolean = false//奖励条件
    /**
     * Transitions as coded: onADReceive moves 0 or 1 to 2, and only 1 also shows the ad.
     * onADExposure sets 3. loadInster resets 2 to 0 when it shows a held ad.
     * setShowInteracitonListener can set any value from outside.
     */
    private var isShowInteractionAdFlag: Int = 0//是否显示插页横幅广告0：没有开始加载 1:成功！正在播放广告 2:广告下载完成 3：广告加载失败请手动加载
    var mInterstitialId: String = ""
    /**
     * Transitions as coded: onADExposure sets 1, onRenderSuccess sets 2 when it holds the view
     * instead of showing it, onNoAD sets 3, and destroyNative resets it to 0.
     */
    private var isShowDrawNAdFlag: Int = 0//是否显示插页横幅广告0：没有开始加载 1:成功！正在播放广告 2:广告下载完成 3：广告加载失败请手动加载
    var mNativeId: String = ""

    /**
     * close() is tried before destroy(). If close throws, destroy is still called in the catch.
     * The shared field is cleared either way, so the next loadInster builds a new ad.
     */
    fun destroyInterstitial() {
        if (interstitialAD != null) {
            try {
                interstitialAD?.close()
                interstitialAD?.destroy()
            } catch (e: Exception) {
                interstitialAD?.destroy()
            }
            interstitialAD = null
        }
    }

    var adContainer: FrameLayout? = null
    var interactionAd: String? = null
    var expressViewWidth: Int = 0
    var expressViewHeight: Int = 0
    /**
     * Either shows an interstitial that is already held or starts a new request. A new request
     * only loads; onADReceive then decides from isShowInteractionAdFlag whether to show the ad.
     * The listener and Activity are stored first because the callbacks read them from the shared
     * fields.
     */
    fun loadInster(context: Activity, interstitialId: String, iAdBannerListener: IAdInteractionListener) {
        mIAdBannerListener = iAdBannerListener
        mActivity = context
        this.adContainer = adContainer
        this.interactionAd = interactionAd
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight
        mInterstitialId = interstitialId
        Log.i("InterADShowTag:DDDDD", "IReward-loadInster:isShowInteractionAdFlag=GDT:" + isShowInteractionAdFlag)
        Log.i("InterADShowTag:DDDDD", "IReward-loadInster:interstitialAD=GDT 2:" + interstitialAD)
        // A held ad (flag 2) is used once: the flag goes back to 0 before showing, so the next
        // call loads a fresh ad.
        if (isShowInteractionAdFlag == 2 && interstitialAD != null) {//需要展示
            isShowInteractionAdFlag = 0
            showInteractionAd(context)
            mIAdBannerListener?.onTTInterstitialAdAdRenderSuccess(
                interstitialAD!!.eCPM,
                2,
                ""+mInterstitialId,
                null
            )
        } else{
        // Replaces the shared interstitialAD. setVideoOption applies the video settings and then
        // calls loadAD, so results arrive through interstitialListener.
        interstitialAD = UnifiedInterstitialAD(context, interstitialId, interstitialListener)
        interstitialAD?.let { setVideoOption(it) }
        }
    }
    /**
     * The callbacks read eCPM from the companion interstitialAD through !!. Any callback that uses
     * it needs the field to still hold the ad, which is not the case after onNoAD or
     * destroyInterstitial.
     */
    private var interstitialListener = object : UnifiedInterstitialADListener {

        //广告加载成功，可在此回调后进行广告展示
        override fun onADReceive() {
            Log.i("InterADShowTag:DDDDD", "IReward-onADReceived:interstitialAD=GDT 1:" + interstitialAD)
            Log.i("InterADShowTag:DDDDD", "IReward-onADReceived:isShowInteractionAdFlag=GDT 1:" + isShowInteractionAdFlag)
            // Flag 0 means nobody is waiting: the ad is marked held (2) and only reported. Flag 1
            // means a show was requested, so it is shown right away. Any other value leaves the
            // flag as it is and reports nothing.
            if (interstitialAD != null){
                if (isShowInteractionAdFlag == 0) {
                    isShowInteractionAdFlag = 2
                    mIAdBannerListener?.onTTInterstitialAdAdRenderSuccess(
                        interstitialAD!!.eCPM,
                        2,
                        ""+mInterstitialId,
                        null
                    )
                } else if (isShowInteractionAdFlag == 1) {
                    isShowInteractionAdFlag = 2
                    showInteractionAd(mActivity)
                    mIAdBannerListener?.onTTInterstitialAdAdRenderSuccess(
                        interstitialAD!!.eCPM,
                        2,
                       ""+ mInterstitialId,
                        null
                    )
                }
            }

        }

        //广告请求失败的回调
        override fun onNoAD(adError: AdError) {
            Log.i("YOUYATAG", "DDD::" + adError.errorCode + "  DDD::p0errorMsg::" + adError.errorMsg)
            // Clearing the field makes the next loadInster create a new ad instead of reusing a
            // failed one.
            interstitialAD = null
            if (mIAdBannerListener != null) {
                mIAdBannerListener?.onKSADLoadError(adError.errorCode)
            }
        }

        //广告关闭回调
        override fun onADClosed() {
            Log.i("YOUYATAG", "DDD:onADClosed===:")
            if (mIAdBannerListener != null) {
                mIAdBannerListener?.onCSJInteractionDismiss(
                    interstitialAD!!.eCPM,
                    2,
                   ""+ mInterstitialId
                )
            }
        }

        //插屏广告打开之前回调， 该回调用于暂停游戏的背景音乐等操作。
        override fun onADOpened() {}

        //广告曝光回调
        override fun onADExposure() {
            Log.i("DIYITAG", "DDD::onADExposured===:")
            if (mIAdBannerListener != null) {
                // Set to 3 on exposure, so a later onADReceive at this value neither shows nor
                // reports.
                isShowInteractionAdFlag = 3
                mIAdBannerListener?.onNativeAdShow(
                    interstitialAD!!.eCPM,
                    2,
                    CommonUtil.interactionAdIdCode,
                    10061,
                   ""+ mInterstitialId
                )
            }

        }

        //广告点击回调
        override fun onADClicked() {
            Log.i("DIYITAG", "DDD::onADClicked===:")
            if (mIAdBannerListener != null) {
                mIAdBannerListener?.onCSJInteractionClick(
                    interstitialAD!!.eCPM,
                    2,
                    CommonUtil.interactionAdIdCode,
                    10061,
                   ""+ mInterstitialId
                )
            }
        }

        //点击广告离开应用时回调
        override fun onADLeftApplication() {}

        //视频素材缓存成功
        override fun onVideoCached() {}
    }

    /**
     * Lets a caller set the state ahead of a load. For example, setting 1 before loadInster makes
     * the next onADReceive show the ad instead of holding it.
     */
    fun setShowInteracitonListener(isShowInteractionAdFlag: Int, iAdBannerListener: IAdInteractionListener) {
        this.isShowInteractionAdFlag = isShowInteractionAdFlag
        mIAdBannerListener = iAdBannerListener
    }

    /**
     * Every failure is swallowed by the empty catch, including a null interstitialAD, so calling
     * this with no loaded ad does nothing. The media listener is attached only when the ad's
     * pattern type is 2.
     */
    fun showInteractionAd(activity: Activity?) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:interstitialAD=sGDT:" + interstitialAD)
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mIAdBannerListener=GDT:" + mIAdBannerListener)
            if (interstitialAD!!.adPatternType == 2) {
                interstitialAD!!.setMediaListener(unifiedInterstitialMediaListener)
            }
            interstitialAD!!.showAsPopupWindow(activity)
            // Runs only after showAsPopupWindow returned without throwing.
            App.interactionADConfigInstance.initShowInteracitonListener(0)
        } catch (e: Exception) {
        }
    }
    /**
     * Every callback of the interstitial video media listener is empty; it is attached only so
     * video-type interstitials have a listener.
     */
    private val unifiedInterstitialMediaListener: UnifiedInterstitialMediaListener = object : UnifiedInterstitialMediaListener {
        //视频准备就绪，可在此回调后进行广告展示
        override fun onVideoReady(videoDuration: Long) {}

        //视频播放器初始化完成
        override fun onVideoInit() {}

        //视频下载中
        override fun onVideoLoading() {}

        //视频播放出错
        override fun onVideoError(error: AdError?) {}

        //视频详情页关闭
        override fun onVideoPageClose() {}

        //视频开始播放
        override fun onVideoStart() {}

        //视频暂停播放
        override fun onVideoPause() {}

        //视频详情页打开
        override fun onVideoPageOpen() {}

        //视频播放完成
        override fun onVideoComplete() {}
    }

    /**
     * Must run before any ad object in this class is created. It registers the app id from
     * CommonUtil and sets channel 3 on the SDK's global settings.
     */
    fun init(context: Context) {//初始化
        GDTAdSdk.init(context, CommonUtil.GDTADAppId)
        GlobalSetting.setChannel(3)
    }

    //GDT开屏程序
    var mSplashAD: SplashAD? = null

    /**
     * Builds the splash ad from the configured code. Showing it is either delayed by 2500 ms here
     * or left to showSplashAd. splashAD and mSplashAD are set to the same object; the listener
     * reads splashAD and the show paths read mSplashAD.
     */
    fun fetchSplashAD(activity: Activity, adContainer: ViewGroup, skipContainer: View, idSplashListener: IAdSplashListener, fetchDelay: Int) {
        mIAdSplashListener = idSplashListener
        fetchSplashADTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-fetchDelay=adType=:" + fetchDelay)
        splashAD = SplashAD(activity, CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode, adSplashListener, fetchDelay)
        mSplashAD = splashAD
        mAdContainer = adContainer
        // In double-splash mode, splashADNum 1 means a delayed show is already scheduled, so a
        // repeated call only swaps the ad object. The pending runnable reads mSplashAD when it
        // runs, so it shows the newest ad.
        if (CommonUtil.doubleSplashAdFalg && CommonUtil.splashADNum == 1) {
            return
        }
        CommonUtil.splashADNum = 1
        // mAdContainer must have been set on the line above, because the runnable and showSplashAd
        // both use it.
        mAdContainer!!.postDelayed({
            Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=init -GDT -fetchAndShowIn=:")
            mSplashAD!!.fetchAndShowIn(mAdContainer)
        }, 2500)
    }

    var mAdContainer: ViewGroup? = null
    private var adSplashListener: SplashADListener = object : SplashADListener {
        // Dismiss is reported with the eCPM of splashAD, so splashAD must still be set when the
        // SDK calls this.
        override fun onADDismissed() {
            Log.i("DAXIATAG", "DDD:GDTs:onADDismissed::" + CommonUtil.splashADNum)
            if (mIAdSplashListener != null) {
                mIAdSplashListener?.onCSJSplashAdDismiss(splashAD!!.eCPM, 2, CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode)
            }
            Log.i("DAXIATAG", "DDD:GDTs:onADDismissed::")
        }

        override fun onADPresent() {
            Log.i("DAXIATAG", "DDD:GDTs:onADPresent::")
        }

        override fun onADClicked() {
            if (mIAdSplashListener != null) {
                mIAdSplashListener?.onCSJSplashAdClick(splashAD!!.eCPM, 2, CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode, 2)
            }
            Log.i("YOUYATAG", "DDD:GDTs:onADClicked::")
        }

        override fun onADTick(millisUntilFinished: Long) {

        }

        // Exposure sets CommonUtil.loadSAdErrorFlag to -1. In double-splash mode it also posts
        // ADSplashDoubleEvent(1), unless adNextLoadFlag is set.
        override fun onADExposure() {
            Log.i("DAXIATAG", "DDD:GDTs:onADExposure::")
            CommonUtil.loadSAdErrorFlag = -1
            Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=KS-Error-onCSJSplashAdDismiss=:AdNextLoadFlag:" + CommonUtil.adNextLoadFlag)
            if (CommonUtil.doubleSplashAdFalg && !CommonUtil.adNextLoadFlag) {
                EventBus.getDefault().post(CommonEvent.ADSplashDoubleEvent(1))
            }
        }

        override fun onADLoaded(expireTimestamp: Long) {
            Log.i("DAXIATAG", "DDD:GDTs:onADLoaded::")
        }

        // A failed splash is reported as a dismiss, so the caller moves on the same way as after a
        // normal close.
        override fun onNoAD(adError: AdError?) {
            mIAdSplashListener!!.onCSJSplashAdDismiss(splashAD!!.eCPM, 2, CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode)
            Log.i("DAXIATAG", "DDD:GDTs:onNoAD::" + adError!!.errorCode + "    " + adError.errorMsg)
        }
    }

    /**
     * Shows the prepared splash ad right away. With no ad, it reports a dismiss with eCPM 0 and id
     * "0" so the caller is not left waiting.
     */
    fun showSplashAd() {
        try {
            Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=mSplashAD=:" + mSplashAD)
            if (mSplashAD == null) {
                if (mIAdSplashListener != null)
                    mIAdSplashListener?.onCSJSplashAdDismiss(0, 2, "0")
                return
            }
            // In double-splash mode the counter toggles: 1 (a delayed show is pending) becomes 0,
            // and any other value becomes 2.
            if (CommonUtil.doubleSplashAdFalg) {
                if (CommonUtil.splashADNum == 1) {
                    CommonUtil.splashADNum = 0
                } else {
                    CommonUtil.splashADNum = 2
                }
            }
            mSplashAD!!.fetchAndShowIn(mAdContainer)
            Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=fetchAndShowIn=:" + CommonUtil.splashADNum)
        }catch (e:Exception){
            Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=GDT-onCSJSplashAdDismiss=:")
            val adId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode
            if (mIAdSplashListener != null)
                mIAdSplashListener?.onCSJSplashAdDismiss(mSplashAD!!.eCPM, 2, adId)
        }
    }

    //加载和显示横幅广告
    var mBannerId: String = ""
    /**
     * Only one banner exists at a time: the previous view is removed from the given container and
     * destroyed before the new one is built. getBanner receives the view right after loadAD is
     * called, before the SDK has delivered the ad.
     */
    fun loadBanner(context: Activity, bannerId: String, bannerContainer: FrameLayout, width: Int, height: Int, iAdInteractionListener: IAdInteractionListener, getBanner: (UnifiedBannerView) -> Unit) {
        // The old banner is removed only from the container passed in now. If it was added to a
        // different container, it stays attached there.
        if (bannerView != null) {
            bannerContainer.removeView(bannerView)
            bannerView?.destroy()
            bannerView = null
        }
        mIAdBannerListener = iAdInteractionListener
        bannerView = UnifiedBannerView(context, bannerId, bannerListener)
        mBannerId = bannerId
        var unifiedBannerLayoutParams = getUnifiedBannerLayoutParams(context)
        bannerContainer.addView(bannerView, unifiedBannerLayoutParams)
        //设置广告轮播时间，为0或30~120之间的数字，单位为s,0标识不自动轮播
        bannerView?.setRefresh(0)
        bannerView?.loadAD()
        // Clicks are the only banner event passed to the listener. Load results are only logged.
        getBanner.invoke(bannerView!!)
    }

    /**
     * The banner fills the screen width, and its height is the width divided by 6.4, rounded. For
     * example, x = 1080 gives 168.75, which rounds to 169 px.
     */
    private fun getUnifiedBannerLayoutParams(context: Activity): FrameLayout.LayoutParams {
        val screenSize = Point()
        context.windowManager.defaultDisplay.getSize(screenSize)
        return FrameLayout.LayoutParams(
            screenSize.x, Math.round(screenSize.x / 6.4f)
        )
    }

    private var bannerListener: UnifiedBannerADListener = object : UnifiedBannerADListener {
        override fun onADReceive() {
            Log.i("YOUYATAG", "DDD:GDTs:onbanneronADReceive::")
        }

        override fun onNoAD(adError: AdError?) {
            Log.i("YOUYATAG", "DDD::p0::" + adError!!.errorCode + "  DDD::p0errorMsg::" + adError.errorMsg)
        }

        override fun onADExposure() {
            Log.i("YOUYATAG", "DDD:GDTs:onbannerADExposure::")
        }

        override fun onADClosed() {
        }

        override fun onADLeftApplication() {
        }

        override fun onADClicked() {
            if (mIAdBannerListener != null) {
                // The two zeros go where the interstitial and native clicks pass an ad-id code and
                // a number.
                mIAdBannerListener?.onCSJInteractionClick(bannerView!!.eCPM, 2, 0, 0, mBannerId)
            }
        }
    }

    /**
     * Resets the native state to 0 and empties the container saved by loadNativi. The view held in
     * nativeExpressADView is kept.
     */
    fun destroyNative() {
        isShowDrawNAdFlag = 0
        if (nativeContainer != null) {
            if (nativeContainer!!.childCount > 0) {
                nativeContainer?.removeAllViews()
            }
        }
    }

    var nativeExpressAD: NativeExpressAD? = null
    var expressViewDrawNAdWidth: Int = 0
    var expressViewDrawNAdHeight: Int = 0

    /**
     * Lets a caller choose how the next render is handled. For example, setting 1 makes
     * onRenderSuccess hold the view instead of showing it.
     */
    fun setShowDrawNAdListener(isShowDrawNAdFlag: Int, iAdBannerListener: IAdInteractionListener) {
        this.isShowDrawNAdFlag = isShowDrawNAdFlag
        mIAdNBannerListener = iAdBannerListener
    }

    /**
     * Native express ads are not added to a container here. The rendered view goes to the listener
     * through onNativeAdRenderSuccess on the UI thread, and the caller places it. A null activity
     * throws inside the try and is swallowed, so nothing is shown.
     */
    fun showDrawNAd(activity: Activity?) {//加载全屏
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mNativeId=sGDT:" + mNativeId)
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mIAdNBannerListener=GDT:" + mIAdNBannerListener)
            activity!!.runOnUiThread {
                if (mIAdNBannerListener != null && nativeExpressADView != null) {
                    mIAdNBannerListener?.onNativeAdRenderSuccess(
                        nativeExpressADView!!.eCPM,
                        2,
                        "${mNativeId}",
                        nativeExpressADView!!, null
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    private var iAdGDTNativeListener: NativeExpressAD.NativeExpressADListener = object : NativeExpressAD.NativeExpressADListener {
        override fun onADExposure(p0: NativeExpressADView?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADExposure:")
            // Flag 1 marks the current view as exposed, so a later render is held instead of shown
            // at once.
            isShowDrawNAdFlag = 1
            if (mIAdNBannerListener != null) {
                mIAdNBannerListener?.onNativeAdShow(p0!!.eCPM, 2, CommonUtil.nativeGAdIdCode, 10051, "" + mNativeId)
            }
        }

        override fun onRenderSuccess(p0: NativeExpressADView?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onRenderSuccess:")
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:Success:isShowDrawNAdFlag=GDT:" + isShowDrawNAdFlag)
            CommonUtil.isLoadSuccessFlag = 0
            // Shows at once when the flag is 0 or 2 and adDrawNAdFlag is not -2. For example,
            // after destroyNative (flag 0) the render is shown. After an exposure (flag 1) or a
            // failure (flag 3) it is stored as flag 2 and adDrawNAdFlag 2 for the next loadNativi.
            if (isShowDrawNAdFlag != 1 && isShowDrawNAdFlag != 3 && CommonUtil.adDrawNAdFlag != -2) {
                showDrawNAd(mActivity)
                return
            }
            isShowDrawNAdFlag = 2
            CommonUtil.adDrawNAdFlag = 2
        }

        override fun onADClicked(p0: NativeExpressADView?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADClicked:")
            if (mIAdNBannerListener != null) {
                mIAdNBannerListener?.onCSJInteractionClick(p0!!.eCPM, 2, CommonUtil.nativeGAdIdCode, 10051, "" + mNativeId)
            }
        }

        override fun onADClosed(p0: NativeExpressADView?) {//大弹窗关闭
            Log.i("GDTDDDDD", "DDDDD:Native-onADClosed:")
            if (mIAdNBannerListener != null) {
                mIAdNBannerListener?.onCSJInteractionDismiss(p0!!.eCPM, 2, "" + mNativeId)
            }
        }

        override fun onRenderFail(p0: NativeExpressADView?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onRenderFail:")
        }

        override fun onADLeftApplication(p0: NativeExpressADView?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADLeftApplication:")
        }

        override fun onNoAD(p0: AdError?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onNoAD:" + p0!!.errorMsg + p0.errorCode)
            // onNoAD sets both flags to failure values and reports the fixed error code 7.
            isShowDrawNAdFlag = 3
            CommonUtil.adDrawNAdFlag = 0
            if (mIAdNBannerListener != null) {
                mIAdNBannerListener!!.onKSADLoadError(7)
            }
        }

        override fun onADLoaded(p0: MutableList<NativeExpressADView>?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADLoaded:")
            // Only the first returned view is used, which matches loadAD(1) in setVideoOption.
            // render() then leads to onRenderSuccess or onRenderFail.
            nativeExpressADView = p0!![0]
            // 2 为视频类型广告
            if (nativeExpressADView!!.boundData.adPatternType == 2) {
                nativeExpressADView!!.setMediaListener(mediaListener)
            }
            nativeExpressADView!!.render()

        }

    }

    /**
     * When a rendered view is held (local flag 2 and CommonUtil.adDrawNAdFlag 2), it is handed
     * over at once and no request is made. Otherwise a new NativeExpressAD is created with the
     * given width and a height of -1. setVideoOption applies the settings and loads one ad.
     */
    fun loadNativi(context: Activity, nativeId: String, container: FrameLayout?, width: Int, height: Int, iAdGDTBannerListener: IAdInteractionListener) {
        nativeContainer = container
        mActivity = context
        expressViewDrawNAdWidth = width
        expressViewDrawNAdHeight = height
        mIAdNBannerListener = iAdGDTBannerListener
        mNativeId = nativeId
        if (isShowDrawNAdFlag == 2 && CommonUtil.adDrawNAdFlag == 2) {
            showDrawNAd(mActivity)
        } else {
            CommonUtil.isLoadSuccessFlag = 7
            // 这里的ADSize传入你希望拉出的广告的宽高
            val adSize = ADSize(width, -1)
            // 这里的Activity为你的广告容器所在的Activity，posId是你自己去运营后台创建的个性化模板id，adListener是广告回调，
            nativeExpressAD = NativeExpressAD(context, adSize, nativeId, iAdGDTNativeListener)
            // 3、最后使用以下语句拉取广告：
            setVideoOption(nativeExpressAD!!)
        }
    }

    /**
     * Both overloads use the same video settings, muted autoplay always on and sound on the detail
     * page, and then start the load. The native version also caps video length at 60 and asks for
     * a single ad.
     */
    private fun setVideoOption(iad: NativeExpressAD) {
        iad.setVideoOption(VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).setDetailPageMuted(false).build())
        iad.setMaxVideoDuration(60)
        iad.loadAD(1)
    }

    /**
     * Must run after the interstitial is constructed: loadAD here is what starts the request that
     * ends in onADReceive or onNoAD.
     */
    private fun setVideoOption(iad: UnifiedInterstitialAD) {
        iad.setVideoOption(VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).setDetailPageMuted(false).build())
        iad.loadAD()
    }

    /**
     * Every callback of the native video media listener is empty; it is attached only to
     * video-type native views.
     */
    private val mediaListener: NativeExpressMediaListener = object : NativeExpressMediaListener {
        override fun onVideoComplete(p0: NativeExpressADView?) {}

        override fun onVideoPageOpen(p0: NativeExpressADView?) {}

        override fun onVideoError(p0: NativeExpressADView?, p1: AdError?) {}

        override fun onVideoLoading(p0: NativeExpressADView?) {}

        override fun onVideoStart(p0: NativeExpressADView?) {}

        override fun onVideoResume(p0: NativeExpressADView?) {}

        override fun onVideoPause(p0: NativeExpressADView?) {}

        override fun onVideoInit(p0: NativeExpressADView?) {}

        override fun onVideoCached(p0: NativeExpressADView?) {}

        override fun onVideoReady(p0: NativeExpressADView?, p1: Long) {}

        override fun onVideoPageClose(p0: NativeExpressADView?) {}
    }

    /////////////////////////////////////////////////////ADVIDEO开始////////////////////////////////////////////////////////

    fun setIAdRewardVideoListener(iAdRewardVideoListener: IAdRewardVideoListener, adConfig: ADConfig) {
        // Stores the reward listener and config without loading. A later showVideoAD still needs
        // mRewardID, which only loadRewardVideo sets.
        mIAdRewardVideoListener = iAdRewardVideoListener
        mADConfig = adConfig
    }

    private var rewardVideoListener: RewardVideoADListener = object : RewardVideoADListener {
        override fun onADExpose() {
            Log.i("IReward", "DDDDD:onADExpose:")
            videoRewardFlag = true

        }

        override fun onADClick() {
            Log.i("IReward", "DDDDD:onADClick:")
            if (mIAdRewardVideoListener != null) {
                mIAdRewardVideoListener!!.onAdVideoBarClick()
            }
            App.aDConfigInstance!!.adVideoBarClick(mRewardID, rewardVideoPreAD!!.eCPM, 2)
        }

        // A cached video resets the close and preload flags and saves the cache time; showVideoAD
        // uses that time to judge staleness. When isShowFlag asked for an immediate show and an
        // Activity is known, the video is shown. Otherwise the app config is told a video is
        // ready, but only if a reward listener is set.
        override fun onVideoCached() {
            Log.i("IReward", "DDDDD:RRRonVideoCached:mIAdRewardVideoListener:" + mIAdRewardVideoListener)
            Log.i("IReward", "DDDDD:RRRonVideoCached:isShowFlag:" + isShowFlag)
            Log.i("IReward", "DDDDD:RRRonVideoCached:mRewardID:" + mRewardID)
            CommonUtil.isVideoAdCloseFlag = false
            CommonUtil.isPreLoadRewardVideoFlag = false
            CommonInfo.savePreTime(System.currentTimeMillis())
            if (isShowFlag && mActivity != null) {
                showVideoAD(mActivity!!)
            } else {
                if (mIAdRewardVideoListener != null) {
                    App.aDConfigInstance!!.rewardVAdLoad(null, isShowFlag)
                }
            }
        }

        // The shown ad is copied into rewardVideoPreAD, so click and close still report its eCPM
        // after a new load replaces rewardVideoAD. In weak-network mode, everything after the show
        // report is skipped.
        override fun onADShow() {
            isShowFlag = false
            Log.i("IReward", "DDDDD:onADShow:")
            rewardVideoPreAD = rewardVideoAD
            App.aDConfigInstance!!.rewardedAdShow(mRewardID, rewardVideoAD!!.eCPM, 2)
            if (CommonUtil.isNetWeakFlag)
                return
            CommonUtil.adInterFlag = -1
            Log.i("InterADShowTag:DDDDD", "IReward-ProgressTimerTask:isShowInteractionAdFlag=GDT:" + isShowInteractionAdFlag)
            var endTimes = CommonInfo.appConfig!!.showChayeAfterVideo
            Log.i("InterADShowTag:DDDDD", "IReward-ProgressTimerTask:endTimes=KS:$endTimes")
            Log.i("InterADShowTag:DDDDD", "IReward-getVideoAdShowNum:endTimes=KS:" + CommonUtil.videoAdShowNum)
            Log.i("InterADShowTag:DDDDD", "IReward-getIsShowCyAfterVideo:endTimes=KS:" + CommonInfo.appConfig!!.isShowCyAfterVideo)
            //插屏加载倒计时
            var isLoadInterFlag: Boolean = (CommonUtil.videoAdShowNum >= endTimes && CommonInfo.appConfig!!.isShowCyAfterVideo == 1)
            Log.i("InterADShowTag:DDDDD", "IReward-isLoadInterFlag:endTimes=KS:$isLoadInterFlag")
            // The earlier timer and task are cancelled before new ones are made, so only one
            // 5-second task is pending at a time. adInterFlag is set to 3.
            if (!isLoadInterFlag) {
                if (progressTimerTask != null) {
                    progressTimerTask!!.cancel()
                }
                if (timer != null) {
                    timer!!.cancel()
                }
                progressTimerTask = null
                timer = null
                timer = Timer()
                progressTimerTask = ProgressTimerTask()
                try {
                    timer?.schedule(progressTimerTask, 1000*5)
                } catch (e: Exception) {
                }
                CommonUtil.adInterFlag = 3
            } else {//进行插屏加载
                // Interstitial size: window width minus 60 dp, with height at 3:2 of that width.
                // For example, 1080 px at density 3 gives 1080 - 180 = 900 px wide and 1350 px
                // high.
                val viewWidth = Utils.getWindowWidth(mActivity) - Utils.dip2px(mActivity, 60f)
                val viewHeight = viewWidth * 3 / 2 // 期望广告view的高宽比例是 3:2
                CommonUtil.adInterFlag = -1
                App.interactionADConfigInstance.setCGInteractionAdId(CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjCode, viewWidth, null, viewHeight)
                // Uses the interstitial listener stored by an earlier loadInster or
                // setShowInteracitonListener. It must be set, or the !! throws.
                App.interactionADConfigInstance.loadInteractionAdConfig(mActivity!!, 10061, CommonUtil.interactionAdIdCode, mIAdBannerListener!!)
            }
        }

        override fun onVideoComplete() {
            Log.i("IReward", "DDDDD:onVideoComplete:getVideoAdShowNum:" + CommonUtil.videoAdShowNum)
            var endTimes = CommonInfo.appConfig!!.showChayeAfterVideo
            // Uses the same threshold test as onADShow. When it passes, the counter goes back to 0
            // and ADOverTimeDActivity opens with adType 0.
            if (CommonUtil.videoAdShowNum >= endTimes && CommonInfo.appConfig!!.isShowCyAfterVideo == 1) {
                CommonUtil.videoAdShowNum = 0
                val intent = Intent(mActivity, ADOverTimeDActivity::class.java)
                intent.putExtra("adType", 0)
                mActivity!!.startActivity(intent)
            }
        }

        override fun onADClose() {
            Log.i("IReward", "DDDDD:onADClose:")
            // Weak-network mode is consumed here: the flag is cleared and the close is not
            // reported.
            if (CommonUtil.isNetWeakFlag) {
                CommonUtil.isNetWeakFlag = false
                return
            }
            App.aDConfigInstance!!.cSJRewardVAdClose(mRewardID, rewardVideoPreAD!!.eCPM, 2)
        }

        // Every reward callback is reported as verified, with amount 0f and an empty name,
        // whatever the SDK map holds.
        override fun onReward(map: Map<String, Any>?) {//不管
            Log.i("IReward", "DDDDD:onReward:getVideoAdShowNum:" + CommonUtil.videoAdShowNum)
            if (mIAdRewardVideoListener != null) {
                mIAdRewardVideoListener!!.onCSJRewardVerify(true, 0f, "")
            }
        }

        override fun onADLoad() {
            Log.i("IReward", "DDDDD:onADLoad:")
            videoRewardFlag = false
        }

        // A failed load saves 0 as the preload time. This makes showVideoAD's 10-minute test pass
        // next time, so the next show reloads. In weak-network mode the error is not reported;
        // only the after-video threshold test runs.
        override fun onError(p0: AdError?) {
            CommonUtil.videoAdLoadSuccessFlag = -1
            CommonUtil.isVideoAdCloseFlag = true
            CommonInfo.savePreTime(0)
            Log.i("GDTDDDDD", "DDD:IReward:p0::" + p0!!.errorCode + "  DDD::p0errorMsg::" + p0.errorMsg)
            if (CommonUtil.isNetWeakFlag) {
                CommonUtil.isNetWeakFlag = false
                var endTimes = CommonInfo.appConfig!!.showChayeAfterVideo
                if (CommonUtil.videoAdShowNum >= endTimes && CommonInfo.appConfig!!.isShowCyAfterVideo == 1) {
                    CommonUtil.videoAdShowNum = 0
                    val intent = Intent(mActivity, ADOverTimeDActivity::class.java)
                    intent.putExtra("adType", 0)
                    mActivity!!.startActivity(intent)
                }
                return
            }
            if (mIAdRewardVideoListener != null) {
                mIAdRewardVideoListener!!.onKSADLoadError(0)
            }
        }
    }

    /**
     * Replaces any earlier reward ad and stores the Activity, id and listener that the callbacks
     * and showVideoAD use later. Loading alone does not show; onVideoCached checks isShowFlag for
     * that.
     */
    fun loadRewardVideo(context: Activity, rewardID: String, iAdRewardVideoListener: IAdRewardVideoListener, adConfig: ADConfig?) {
        Log.i("YOUYATAG", "DDDD::=======loadRewardVideo========::")
        if (rewardVideoAD != null)
            rewardVideoAD = null
        mADConfig = adConfig
        mActivity = context
        mRewardID = rewardID
        mIAdRewardVideoListener = iAdRewardVideoListener
        rewardVideoAD = RewardVideoAD(context, rewardID, rewardVideoListener)
        rewardVideoAD!!.loadAD()
    }

    /**
     * Setting true before a load makes onVideoCached show the video as soon as it is cached.
     */
    fun setShowFlagA(isShowFlagm: Boolean, activity: Activity) {
        isShowFlag = isShowFlagm
        mActivity = activity
    }

    /**
     * Shows the cached video when it was saved less than 10 minutes (600000 ms) ago. For example,
     * cached at T and shown at T + 11 min, the gap 660000 is at least 600000, so the ad is dropped
     * and reloaded with isShowFlag true, and onVideoCached then shows it. With no ad at all, it
     * also reloads with auto-show.
     */
    fun showVideoAD(activity: Activity) {//加载全屏
        mActivity = activity
        if (rewardVideoAD != null) {
            Log.i("GDTDDDDD", "IReward-showRewardAd:activity:" + activity)
            currentTime = System.currentTimeMillis()
            Log.i("GDTDDDDD", "IReward-showRewardAd:TimeConstants:" + (currentTime - CommonInfo.preTime >= 10 * 60 * 1000))
            if (currentTime - CommonInfo.preTime >= 10 * 60 * 1000 ||
                rewardVideoAD == null) {
                if (rewardVideoAD != null)
                    rewardVideoAD = null
                isShowFlag = true
                CommonInfo.savePreTime(0)
                // Reloads with the id and listener from the last loadRewardVideo, so one of those
                // calls must have run before, or the !! throws.
                loadRewardVideo(mActivity!!, mRewardID, mIAdRewardVideoListener!!, null)
                return
            }
            Log.i("GDTDDDDD", "IReward-showRewardAd:isReady:" + rewardVideoAD!!.hasShown())
            isShowFlag = false
            rewardVideoAD!!.showAD(activity)
        } else {
            isShowFlag = true
            CommonInfo.savePreTime(0)
            loadRewardVideo(mActivity!!, mRewardID, mIAdRewardVideoListener!!, null)
        }
    }

    inner class ProgressTimerTask : TimerTask() {
        override fun run() {
            mActivity!!.runOnUiThread {
            }
        }
    }

    companion object {
        /**
         * Created once when the companion is initialized, and never replaced.
         */
        private var holder = GDTADController()
        /**
         * Each read of instance returns the single holder object. Anything kept per object (the
         * flag fields, mInterstitialId, mNativeId, adContainer) is therefore shared between
         * callers, like the companion fields here.
         */
        val instance: GDTADController
            get() = holder

        /**
         * Set to the current time at each fetchSplashAD call.
         */
        var fetchSplashADTime: Long = 0
        var bannerView: UnifiedBannerView? = null
        //插屏
        var interstitialAD: UnifiedInterstitialAD? = null

        /**
         * The last view from the native onADLoaded. showDrawNAd hands this view to the listener,
         * so a held render survives between loadNativi calls.
         */
        var nativeExpressADView: NativeExpressADView? = null
        private var mIAdBannerListener: IAdInteractionListener? = null
        var nativeContainer: FrameLayout? = null

        var rewardVideoAD: RewardVideoAD? = null
        /**
         * The reward ad that last reached onADShow. Click and close read its eCPM through !!, so
         * they expect a show to have happened first.
         */
        var rewardVideoPreAD: RewardVideoAD? = null
        private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
        /**
         * The Activity from the latest load or show call. Reward callbacks use it to show ads,
         * compute interstitial size and start ADOverTimeDActivity.
         */
        var mActivity: Activity? = null
        var currentTime: Long = 0
        var isShowFlag: Boolean = false //用于判断广告是手动出发播放还是提前进行了加载
        var timer: Timer? = null
        /**
         * Only the last scheduled task is kept here, so onADShow can cancel it before scheduling
         * another.
         */
        var progressTimerTask: ProgressTimerTask? = null
        private var mIAdNBannerListener: IAdInteractionListener? = null
        private var mIAdSplashListener: IAdSplashListener? = null
        private var mADConfig: ADConfig? = null
        /**
         * Set only by loadRewardVideo, and reused by the reloads in showVideoAD and by the show,
         * click and close reports.
         */
        private var mRewardID: String = ""
    }
}
