package com.tf.joyfultake.presenter

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.tf.joyfultake.adc.IAdDrawListener
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.adc.IAdSplashListener
import com.tf.joyfultake.adg.GDTADController
import com.tf.joyfultake.adg.IAdGDTBannerListener
import com.tf.joyfultake.adg.IAdGDTInsterListener
import com.tf.joyfultake.adg.IAdGDTRewardListener
import com.tf.joyfultake.adg.IAdGDTSplashListener
import com.tf.joyfultake.entity.common.AdPlot
import com.tf.joyfultake.entity.common.AppConfig
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.view.MainAbstractView

class  ADConfig : ApiPresenter(),
    MainAbstractView.ADConfigView,
    IAdSplashListener,
    IAdRewardVideoListener,
    IAdInteractionListener,
    IAdGDTSplashListener,
    IAdGDTRewardListener,
    IAdGDTBannerListener,
    IAdGDTInsterListener,
    IAdDrawListener {

    private var eventCode = 0
    private var adCode = 0
    private var adPlat = 0
    private var fetchDelay = 0
    private var activity: Activity? = null
    private lateinit var mIAdSplashListener: IAdSplashListener

    var gDTADController: GDTADController = GDTADController.getInstance()
    /**
     * Must be set through setIADDelListener before any close or countdown callback, or reading it
     * throws.
     */
    private lateinit var mIADDelListener: IADDelListener
    /**
     * Must be set through setIADConfigListener before use, for the same reason.
     */
    private lateinit var mIADConfigListener: IADConfigListener

    private var adContainer: FrameLayout? = null
    private var skipContainer:View? = null

    //开屏相关
    private var splashAdId = ""
    private var berryPointAdId = ""
    companion object {
        private var splashAdIdCode =  CommonUtil.splashAdIdCode
    }

    fun destroyNative() {
        gDTADController.destroyNative()
    }

    fun destroyInterstitial() {
        gDTADController.destroyInterstitial()
    }

    fun nextSplashAdConfig(
        activity: Activity, eventCode: Int, adCode: Int, adContainer: FrameLayout
        , skipContainer: View, fetchDelay: Int , idSplashListener: IAdSplashListener
    ) {
        // Listener, activity, containers and delay are stored before loading because the GDT
        // callbacks use them after this call returns.
        mIAdSplashListener = idSplashListener
        this.activity = activity
        // The eventCode and adCode parameters are ignored; both fields come from the shared splash
        // ad id code instead.
        this.eventCode =CommonUtil.splashAdIdCode
        // The companion value is read once when ADConfig is first used, so later changes to
        // CommonUtil.splashAdIdCode are not seen here.
        this.adCode = ADConfig.splashAdIdCode
        this.fetchDelay = fetchDelay
        this.adContainer = adContainer
        this.skipContainer = skipContainer
        nextSplsahAdLoad()
    }

    fun nextSplsahAdLoad() {
        // Throws if CommonInfo.appConfig is still null, so app config must be loaded before a
        // splash load starts.
        splashAdId = CommonInfo.appConfig!!.getSingleAdCode(ADConfig.splashAdIdCode).ylhCode
        // berryPointAdId always mirrors the splash id here, so both refer to the same slot.
        berryPointAdId = splashAdId
        loadGDTAdByConfig(1)
    }

    fun nextSplashAdShow() {
        Log.i(
            "DAXIATAG",
            "DDD:::" + "=" + "ADSplashDoubleEvent" + "=" + "adPlat" + "=:" + adPlat
        )
        gDTADController.showSplashAd()
    }
    override fun berryPoint(any: Any) {
        // Clears the shared load flag so another ad load can begin.
        CommonUtil.adLoadFlag = false
    }

    fun setIADConfigListener(iADConfigListener: IADConfigListener) {
        this.mIADConfigListener = iADConfigListener
    }

    fun setIADDelListener(iADDelListener: IADDelListener) {
        this.mIADDelListener = iADDelListener
    }
    interface IADDelListener {
        fun onADClose()
        fun onADTimeDowned()
    }

    interface IADConfigListener {
        fun onLoadAd(adPlot: AdPlot)
    }
}
