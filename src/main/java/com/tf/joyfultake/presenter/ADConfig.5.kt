package com.tf.joyfultake.presenter

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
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
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.view.MainAbstractView
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

class ADConfig(private var mContext: Context) : ApiPresenter(), MainAbstractView.ADConfigView,
    IAdSplashListener ,
    IAdRewardVideoListener ,
    IAdInteractionListener ,
    IAdGDTSplashListener ,
    IAdGDTRewardListener ,
    IAdGDTBannerListener ,
    IAdGDTInsterListener,
    IAdDrawListener  {

    interface IADConfigListener {
        fun onLoadAd(adPlot: AdPlot)
    }

    private var adPlat: Int = 0
    private var preAdPlat: Int = 0
    private var adType: Int = 0

    private var mIADConfigListener: IADConfigListener? = null
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    private var mIAdSplashListener: IAdSplashListener? = null
    private var mAdPlot: AdPlot? = null
    private var mRewardVideoAD: RewardVideoAD? = null
    private var mTTRewardVideoAd: TTRewardVideoAd? = null

    private var rewardAdId = ""
    private var fullVdeoAdId = ""
    private var splashAdId = ""
    private var interactionAdId = ""
    private var nativeGAdId = ""
    private var berryPointAdId = ""

    fun setListener(listener: IADConfigListener?) {
        mIADConfigListener = listener
    }
    /**
     * Handles the ad-slot config for one ad request. Any response code other than 200 (or a
     * missing code) only clears CommonUtil.adLoadFlag and stops, so no listener is told and no ad
     * is loaded.
     */
    override fun adPlotByAdCode(data: JsonData<AdPlot>) {
        if (null == data.code || data.code != 200) {
            CommonUtil.adLoadFlag = false
            return
        }
        mAdPlot = data.data
        var plots = data.data!!.adPlot
        // plots: 穿山甲 1 广点通 2 快手 3
        if (!plots.contains(",")) {
            plots = Integer.parseInt(data.data!!.adPlot).toString()
            CommonUtil.loadAdMFlag = Integer.parseInt(plots)
            CommonUtil.loadAdEndFlag = Integer.parseInt(plots)
            CommonUtil.loadAdFirstFlag = Integer.parseInt(plots)
        } else {
            // A list must have at least two entries, or plotList[1] throws. With exactly two, the
            // end flag copies the middle one, e.g. "1,2" gives end=2. Entries past the third are
            // ignored.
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
        // Only the first platform in the list picks where this request is loaded. The other
        // entries are only stored in CommonUtil for other code to read.
        adPlat = Integer.parseInt(plots)
        // 启屏广告: 调试模式下固定使用广点通
        if (mAdPlot!!.adType == 1) {
            Log.i("DAXIATAG", "DDDD:AD-data:" + CommonUtil.entity2String(data))
            Log.i("DAXIATAG", "DDDD:preAdPlat:$preAdPlat")
            Log.i("DAXIATAG", "DDDD:adPlat:$adPlat")
            Log.i("DAXIATAG", "DDDD:splashADNum:" + CommonUtil.splashADNum)
            // This override runs after preAdPlat is assigned from the parsed value, so preAdPlat
            // also holds 2 in debug builds.
            if (RetrofitManagerUtil.mDebug) adPlat = 2
        }
        preAdPlat = adPlat
        CommonUtil.adLoadFlag = true
        // The config listener is told before the test-mode check, so it receives the AdPlot even
        // when no ad is loaded below.
        if (mIADConfigListener != null) mIADConfigListener!!.onLoadAd(data.data!!)
        //广告开启测试
        if (CommonUtil.appAdDebug || adPlat == 4 || adPlat == 5 || adPlat == 6) {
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
                        val adIds = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ksCode
                        CommonUtil.ksAds = CommonUtil.string2List(adIds)
                        // The Kuaishou code list is parsed into numbers. Only the first entry is
                        // used, turned into a whole-number string, e.g. 5000012.0 gives "5000012".
                        // It goes through BigDecimal so it isn't written in exponent form. An
                        // empty list or a non-numeric entry throws here.
                        splashAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                        Log.i("YOUYATAG", "DDDD:splashAdId====ksAds0:$splashAdId")
                    }
                }
                // berryPointAdId always mirrors whichever slot ID this request resolved. Platforms
                // other than 1 to 3 leave the slot ID unchanged from the previous request.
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
            // Ad type 6 reuses the interaction slot code, so it shares interactionAdId with type
            // 4.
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
                when (adPlat) {
                    1 -> {
                        // Full-screen video looks up the fixed code 11000 rather than a CommonUtil
                        // constant.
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
        // adType is kept only when loading goes ahead. The early returns above leave the previous
        // value in place.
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

}
