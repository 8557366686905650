package com.tf.joyfultake.presenter

import android.util.Log
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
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

// Presenter that relays ad callbacks to listeners and reports ad events with a signed payload.
class ADConfig : ApiPresenter(),MainAbstractView.ADConfigView,
    IAdSplashListener,
    IAdRewardVideoListener,
    IAdInteractionListener,
    IAdGDTSplashListener,
    IAdGDTRewardListener,
    IAdGDTBannerListener,
    IAdGDTInsterListener,
    IAdDrawListener {

    private var adCode: Int = 0
    private var endTime: Long = 0
    private var eventCode: Int = 0
    private var isShowFlag = false
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    private var mIAdSplashListener: IAdSplashListener? = null
    private var preloadFlag: Boolean = false
    private var startTime: Long = 0
    private var berryPointAdId: String = ""

    fun onSkippedADVideo(){
        Log.i("YOUYATAG","DDD:IReward:"+"====onAdVideoBarClick===CSJ=::"+"mIAdRewardVideoListener:onSkippedVideo:"+mIAdRewardVideoListener)
        this.mIAdRewardVideoListener?.onSkippedVideo()
    }

    fun onVideoADComplete(){
        Log.i("YOUYATAG","DDD:IReward:"+"====onAdVideoBarClick===CSJ=::"+"mIAdRewardVideoListener:onVideoComplete:"+mIAdRewardVideoListener)
        this.mIAdRewardVideoListener?.onVideoComplete()
    }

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
            // signValue is built here but is not encrypted or reported.
            val signValue = "" + adCode+adPlat+eventCode+ CommonInfo.userId()+signTime
        }
    }

    override fun onCSJSplashAdShow(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String
    ) {
        this.mIAdSplashListener?.onCSJSplashAdShow(ecpm,adPlat,adPlatCode)
        // startTime must be set here for the skip, dismiss and time-over handlers to report
        // anything. They return early while it is 0.
        startTime = System.currentTimeMillis()
        val signTime = System.currentTimeMillis()
        Log.i("YOUYATAG","DDDD:"+"adPlat:"+adPlat)
        // The signature is the fields joined with no separator, in the order adCode, adPlat,
        // eventCode, userId, signTime. For example, 2, 7, 1, "u9" and 1700 give "271u91700".
        // signTime is also passed to berryPoint on its own. Any change to this order or these
        // fields must be made in every handler alike.
        val signValue = "" + adCode+adPlat+eventCode+ CommonInfo.userId()+signTime
        Log.i("YOUYATAG","DDDD:"+"signValue:"+signValue)
        val c = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(ecpm,adPlatCode,adCode, berryPointAdId,adPlat,eventCode,"",5,0,
            c,signTime,this@ADConfig)
    }

    override fun onCSJSplashAdSkip() {
        this.mIAdSplashListener?.onCSJSplashAdSkip()
    }

    override fun onCSJSplashAdSkip(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String
    ) {
        this.mIAdSplashListener?.onCSJSplashAdSkip()
        endTime = System.currentTimeMillis()
        // The guard makes skip, dismiss and time-over report only once per show. The first of them
        // clears startTime, so later calls return after notifying the listener. If no show was
        // recorded, nothing is reported.
        if(startTime<=0){
            return
        }
        // The duration is in milliseconds. For example, a show at 1000 and a skip at 6000 reports
        // 5000.
        val playHour = (endTime-startTime)
        // startTime is reset only after the duration is read. Resetting it first would leave the
        // guard unable to stop a second report.
        startTime = 0L
        val signTime = System.currentTimeMillis()

        val signValue = "" + adCode+adPlat+eventCode+CommonInfo.userId()+signTime
        val c = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(ecpm,adPlatCode,adCode, berryPointAdId,adPlat,eventCode,"",3,playHour,c,signTime,this@ADConfig)
    }

    override fun onCSJSplashAdDismiss() {
        this.mIAdSplashListener?.onCSJSplashAdDismiss()
    }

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


    override fun onCSJSplashAdClick(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String,
        adpiaoType: Int
    ) {
        this.mIAdSplashListener?.onCSJSplashAdClick(adPlat)

        val signTime = System.currentTimeMillis()

        // A click restarts the timer, so a later dismiss or time-over measures from the click, not
        // from the show.
        startTime = System.currentTimeMillis()
        val signValue = "" + adCode+adPlat+eventCode+CommonInfo.userId()+signTime
        val c = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(ecpm,adPlatCode,adCode, berryPointAdId,adPlat,eventCode,"",4,0,c,signTime,this@ADConfig)
    }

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

    override fun onCSJRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String
    ) {
        this.mIAdRewardVideoListener?.onCSJRewardVerify(rewardVerify,rewardAmount,rewardName)
    }

    var adVideoPlatFlag: Int = -1
    /**
     * The isShowFlag parameter shadows the property of the same name. The listener always receives
     * true, whatever value came in.
     */
    override fun onCSJRewardVideoAdLoad(
        ecpm: Int,
        adPlat: Int,
        adPlatCode:String,
        ad: GMRewardAd?,
        isShowFlag:Boolean
    ) {
        // A load starts the timer. The close handlers below reset it without measuring, and always
        // report a duration of 0.
        startTime = System.currentTimeMillis()
        val signTime = System.currentTimeMillis()
        val signValue = "" + adCode+adPlat+eventCode+CommonInfo.userId()+signTime
        Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        Log.i("YOUYATAG", "DDD:IReward:"+"====" + "onCSJRewardVideoAdLoad" + "===CSJ=::::"+preloadFlag)

        // preloadFlag is set only when a listener is registered.
        this.mIAdRewardVideoListener?.let {
            preloadFlag = true
            it.onCSJRewardVideoAdLoad(ad,true)
        }
    }

    /**
     * Unlike onCSJRewardVideoAdLoad, this forwards the caller's isShowFlag unchanged and does not
     * touch preloadFlag or startTime.
     */
    fun rewardVAdLoad(ad: GMRewardAd?,
                      isShowFlag:Boolean){
        Log.i("ADCRAL","IReward-rewardVAdLoad:isShowFlag=OO:"+isShowFlag)
        this.mIAdRewardVideoListener?.onCSJRewardVideoAdLoad(ad,isShowFlag)
    }

    /**
     * The berryPointAdId parameter shadows the property. It is sent as both adPlatCode and the ad
     * id. Unlike cSJRewardVAdClose, this leaves adVideoPlatFlag as it is and posts no loading
     * event.
     */
    fun cSJFullVideoVAdClose(
        berryPointAdId: String,
        price: Int,
        adPlat: Int
    ) {
        // The show and load flags are cleared before reporting and before the listener runs, so
        // the listener sees a state where no ad is showing.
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
     * This takes the same steps as cSJFullVideoVAdClose, plus adVideoPlatFlag is set back to -1
     * and ADLoadingEvent(1) is posted.
     */
    fun cSJRewardVAdClose(
        berryPointAdId: String,
        price: Int,
        adPlat: Int
    ) {
        isShowFlag = false
        adVideoPlatFlag = -1
        CommonUtil.videoAdShowFlag = false
        // The event is posted before adLoadFlag is cleared. A subscriber that runs on the posting
        // thread therefore still sees adLoadFlag as it was.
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

        // The listener is notified last, after the report has been sent. It is skipped when no
        // listener is set.
        this.mIAdRewardVideoListener?.let {

                it.onCSJRewardVAdClose()
        }
    }
}
