package com.tf.joyfultake.presenter

import android.app.Activity
import android.util.Log
import android.view.View
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.joyfultake.adc.IAdDrawListener
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.adc.IAdSplashListener
import com.tf.joyfultake.adg.IAdGDTBannerListener
import com.tf.joyfultake.adg.IAdGDTInsterListener
import com.tf.joyfultake.adg.IAdGDTRewardListener
import com.tf.joyfultake.adg.IAdGDTSplashListener
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import org.greenrobot.eventbus.EventBus

/**
 * Ad presenter: the reward, banner, native, interstitial and splash ad callbacks
 * build a signed report and forward events to the registered listeners.
 */
class ADConfig : ApiPresenter(), MainAbstractView.ADConfigView, IAdSplashListener,
    IAdRewardVideoListener,
    IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener,
    IAdGDTBannerListener, IAdGDTInsterListener, IAdDrawListener {
    // 当前activity
    private var activity: Activity? = null

    // 穿山甲ID
    private var adCode = 0

    // 事件ID
    private var eventCode = 0

    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * 是否显示
     */
    private var isShowFlag = false


    /**
     * Empty until set elsewhere; reports using it then send an empty ad id.
     */
    private var berryPointAdId = ""

    fun rewardedAdShow(berryPointAdId: String, price: Int, adPlat: Int) {
        // The load error flag and the request flag are reset before counting this show, so a stale
        // load failure does not carry into the new playback.
        CommonUtil.loadRAdErrorFlag = -1
        CommonUtil.reqVideoAdFlag = false
        //播放广告Loading
        EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
        isShowFlag = false
        //开始观看视频
        CommonUtil.videoAdShowFlag = true
        //激励视频广告位类型
        val adType = CommonUtil.reqVideoRewardTypeFlag
        // Each rewarded show adds one to the shared counter, including full-screen video shows
        // below.
        CommonUtil.videoAdShowNum += 1
        val adTime: Long = System.currentTimeMillis()

        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:berryPointAdId:$berryPointAdId")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:adCode:$adCode")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:eventCode:$eventCode")
        // The sign input is the plain concatenation of adCode, adPlat, eventCode, user id and
        // adTime with no separators, e.g. 12, 1, 7, user 55 and time 1000 give "1217551000"; the
        // same adTime is passed to berryPoint so both carry one timestamp.
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(price, berryPointAdId, adCode, berryPointAdId, adPlat, eventCode, "", 5, 0L,encryptSign,adTime, this)
    }

    fun rewardedFullVideoAdShow(berryPointAdId: String, price: Int, adPlat: Int) {
        CommonUtil.loadRAdErrorFlag = -1
        CommonUtil.reqVideoAdFlag = false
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

    fun adVideoBarClick(berryPointAdId: String, price: Int, adPlat: Int) {
        val adTime: Long = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:berryPointAdId:$berryPointAdId")
        Log.i("YOUYATAG", "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:eventCode:$eventCode")
        Log.i("YOUYATAG", "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:adCode:$adCode")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        // Bar clicks report type 4 without touching the playback flags, so a click never starts a
        // new watch count.
        berryPoint(price, berryPointAdId, adCode, berryPointAdId, adPlat, eventCode, "", 4, 0L,encryptSign,adTime, this)
    }

    //广告回调
    private var mIAdBannerListener: IAdInteractionListener? = null

    //开屏广告
    private var mIAdSplashListener: IAdSplashListener? = null

    override fun onCSJInteractionError(code: Int, message: String) {
        mIAdBannerListener?.onCSJInteractionError(code, message)
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
        mIAdBannerListener?.onCSJInteractionSelected(position, value)
    }

    override fun onNativeExpressAdLoad(ecpm: Int, adPlat: Int, adPlatCode: String, ad: GMNativeAd?) {
        val listener = mIAdBannerListener
        listener?.onNativeExpressAdLoad(ad)
    }

    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        // Both activity and the banner listener must be set before the native load event is
        // posted, since the event carries them as non-null values.
        if (activity != null && mIAdBannerListener != null) {
            // 加载广告内容
            EventBus.getDefault().post(CommonEvent.ADNativeLoadEvent(1, activity!!, mIAdBannerListener!!))
        }
        // Show time starts the timer that the interstitial dismiss handlers read.
        startTime = System.currentTimeMillis()
        val adTime: Long = System.currentTimeMillis()

        Log.i("YOUYATAG","DDDD:adPlat:$adPlat")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)

        berryPoint(ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 5, 0L,encryptSign,adTime, this)
    }

    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        // A successful native render clears the native load error flag to -1 before the listener
        // is told.
        CommonUtil.loadNAdErrorFlag = -1
        mIAdBannerListener?.onNativeAdRenderSuccess(ecpm, adPlat, adPlatCode, view, ad)
    }

    override fun onTTInterstitialAdAdShow(ecpm: Int, adPlat: Int, adCode: Int, adEvent: Int, adPlatCode: String, ad: GMInterstitialAd?) {
        startTime = System.currentTimeMillis()
        val adTime: Long = System.currentTimeMillis()
        Log.i("YOUYATAG","DDDD:adPlat:$adPlat")
        // Unlike the other handlers, this one signs with the adEvent argument and passes
        // adPlatCode as the reported ad id instead of berryPointAdId.
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+adEvent+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(ecpm, adPlatCode, adCode, adPlatCode, adPlat, adEvent, "", 5, 0L, encryptSign,adTime, this)
    }

    override fun onTTInterstitialAdAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, ad: GMInterstitialAd?) {
        startTime = System.currentTimeMillis()
        val adTime: Long = System.currentTimeMillis()
        Log.i("YOUYATAG","DDDD:adPlat:$adPlat")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
    }

    override fun onCSJBannerRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMBannerAd?, width: Float, height: Float) {
        mIAdBannerListener?.onCSJBannerRenderSuccess(view, ad, width, height)
        //开始计时
        startTime = System.currentTimeMillis()
        val adTime: Long = System.currentTimeMillis()

        Log.i("YOUYATAG","DDDD:adPlat:$adPlat")
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)

        // Type 1 is sent on banner render; other handlers send 3 on close, 4 on click and 5 on
        // show.
        berryPoint(ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 1, 0L, encryptSign,adTime, this)
    }

    override fun onCSJInteractionClick(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        mIAdBannerListener?.onCSJInteractionClick()
        val adTime: Long = System.currentTimeMillis()

        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 4, 0L, encryptSign,adTime, this)
    }

    override fun onCSJInteractionDismiss(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        // -2 marks the interstitial as closed for code that reads adInterFlag.
        CommonUtil.adInterFlag = -2
        Log.i("InterADShowTag", "onCSJInteractionDismiss:mIAdBannerListener:${mIAdBannerListener}")
        mIAdBannerListener?.onCSJInteractionDismiss()

        //获取结束时间
        endTime = System.currentTimeMillis()
        // A dismiss with no recorded start (startTime 0) sends no close report, so a repeated
        // dismiss callback reports only once.
        if (startTime <= 0) {
            return
        }

        val runTime = endTime - startTime
        // Resetting startTime here is what makes the guard above skip any later dismiss until a
        // new show or render sets it again.
        startTime = 0

        val adTime: Long = System.currentTimeMillis()
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 3, 0L, encryptSign,adTime, this)
    }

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
        // The sign uses the adCode argument but the class field eventCode, not the adEvent
        // argument, so the reported event is the field value.
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ adPlat+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 3, 0L, encryptSign,adTime, this)
    }

    override fun onGDTSplashDismissed() {
        Log.i("YOUYATAG","DDD:onGDTSplashDismissed：=============:")
        val listener = mIAdSplashListener
        endTime = System.currentTimeMillis()
        // With no prior start the splash close is not reported; runTime is the span from the last
        // click to the dismiss, in milliseconds.
        if (startTime <= 0) {
            return
        }
        var runTime: Long = 0
        if (startTime != 0L) {
            runTime = endTime - startTime
        }
        startTime = 0
        val adTime: Long = System.currentTimeMillis()
        // Splash reports use the literal platform "2" in the sign, matching the 2 passed as adPlat
        // to berryPoint below.
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ "2"+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 3, runTime, encryptSign,adTime, this)
    }

    override fun onGDTSplashTick(millisUntilFinished: Long) {
        mIAdSplashListener?.onCSJSplashAdTime(millisUntilFinished)
    }

    override fun onGDTSplashClicked() {
        mIAdSplashListener?.onCSJSplashAdClick(-1)
        // The click time becomes startTime, so the dismiss report measures time from the click
        // rather than from display.
        startTime = System.currentTimeMillis()
        val adTime: Long = System.currentTimeMillis()
        val encryptSign = Utils.CBCEncrypt(""+ adCode+ "2"+eventCode+CommonInfo.userId()+adTime, CommonUtil.AECKEY)
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0L, encryptSign,adTime, this)
    }

    override fun onNoGDTSplash() {
        //从穿山甲加载开屏广告
        loadCSJAdByConfig(0)
    }


}
