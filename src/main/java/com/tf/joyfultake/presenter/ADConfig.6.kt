package com.tf.joyfultake.presenter

import android.app.Activity
import android.util.Log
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
import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

class ADConfig : ApiPresenter(), IAdSplashListener, IAdRewardVideoListener, IAdInteractionListener, MainAbstractView.ADConfigView
    ,IAdGDTSplashListener,IAdGDTRewardListener,IAdGDTBannerListener,IAdGDTInsterListener,IAdDrawListener
{
    private var activity: Activity?=null
    private var adCode=0
    private var eventCode=0    //场景类型
    private var mIAdSplashListener: IAdSplashListener? = null

    // This runs when an ad closes. It posts the background-insert event only when the host is
    // MainActivity, clears the global load flags, and reports a close event (action 3) with a
    // token.
    fun setADClosePoint(ecpm:Int,adPlat:Int, adPlatCode:String){
        if(activity is MainActivity) {
            EventBus.getDefault().post(CommonEvent.AppBGShowInsertEvent(2, activity!!))
        }
        endTime=System.currentTimeMillis()
        CommonUtil.adLoadFlag =false
        CommonUtil.loadSuccessFlag=0
        var vvddTimes=System.currentTimeMillis()
        Log.i("YOUYATAG","DDDD:adPlat:"+adPlat)
        // The token encrypts adCode, platform, event code, user id and the same timestamp passed
        // to berryPoint, so the two values must stay equal.
        var aawwToken=Utils.CBCEncrypt(adCode.toString()+adPlat.toString()+eventCode.toString()+CommonInfo.userId()+vvddTimes,CommonUtil.AECKEY)
        berryPoint(ecpm,adPlatCode,adCode,adPlatCode,adPlat,eventCode,"",3,0,aawwToken,vvddTimes,this as MainAbstractView.ADConfigView)
    }

    override fun onCSJSplashTimeout() {
        mIAdSplashListener?.onCSJSplashTimeout()
    }

    // The ecpm and platform arguments are dropped, and the call is forwarded to the no-argument
    // timeout handler.
    override fun onCSJSplashTimeout(ecpm:Int,adPlat:Int, adPlatCode:String) {
        mIAdSplashListener?.onCSJSplashTimeout()
    }

    override fun onLoadDoubleSplashAd() {

        EventBus.getDefault().post(CommonEvent.ADSplashDoubleEvent(2))
    }

    private var adType=0
    private var mAdPlot:AdPlot?=null
    // -1 means no platform has been picked yet. Branches set 1 for CSJ, 2 for GDT and 3 for KS.
    private var adVideoPlat=-1     //广告视频平台
    private var adVideoPlatFlag=-1  //广告视频平台

    //服务器配置广告代码ID
    private var rewardAdId=""
    private var splashAdId=""
    private var interactionAdId=""
    private var nativeGAdId=""

    private var startTime=0L
    private var endTime=0L
    private var berryPointAdId=""


    //GDT
    private var gDTADController=GDTADController.getInstance()
    private var csjADInstancd=GMCSJAdManagerHolder.getInstance()

    override fun onKSADLoadError(errorType: Int) {
        // Without a placement there is nothing to retarget, and every branch below dereferences
        // mAdPlot with !!.
        if(mAdPlot==null) return
        Log.i("MNDX","DDD:loadRAdErrorFlag:"+CommonUtil.loadRAdErrorFlag+" DDD:loadAdFirstFlag:"+ CommonUtil.loadAdFirstFlag+" DDD:loadAdMFlag:"+ CommonUtil.loadAdMFlag+" DDD:loadAdEndFlag:"+ CommonUtil.loadAdEndFlag)
        Log.i("MNDX","DDD:loadNAdErrorFlag:"+CommonUtil.loadNAdErrorFlag+" DDD:loadAdFirstFlag:"+ CommonUtil.loadAdFirstFlag+" DDD:loadAdMFlag:"+ CommonUtil.loadAdMFlag+" DDD:loadAdEndFlag:"+ CommonUtil.loadAdEndFlag)
        Log.i("MNDX","DDD:loadSAdErrorFlag:"+CommonUtil.loadSAdErrorFlag+" DDD:loadAdFirstFlag:"+ CommonUtil.loadAdFirstFlag+" DDD:loadAdMFlag:"+ CommonUtil.loadAdMFlag+" DDD:loadAdEndFlag:"+ CommonUtil.loadAdEndFlag)
        Log.i("MNDX","DDD:loadIAdErrorFlag:"+CommonUtil.loadIAdErrorFlag+" DDD:loadAdFirstFlag:"+ CommonUtil.loadAdFirstFlag+" DDD:loadAdMFlag:"+ CommonUtil.loadAdMFlag+" DDD:loadAdEndFlag:"+ CommonUtil.loadAdEndFlag)
        //根据失败的广告类型和顺序标记选择下一个广告平台
        var type=0
        // errorType pairs share a branch: 0/4 reward video, 1/7 native feed, 2/5 splash, 3/6
        // interstitial. Which platform comes next depends on the per-kind error counter and the
        // first/middle/end order flags; if no condition matches, type stays 0 and the reward-video
        // branch runs.
        when(errorType){
            0,4->{
                //激励视频
                when { //广告类型
                    // A positive counter picks by loadAdFirstFlag, -1 by loadAdMFlag, 0 by
                    // loadAdEndFlag. For reward video the last test is ==0, while the other kinds
                    // test <=0, so a reward counter below -1 matches none of these.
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

        // This resets the splash count on every failover, whatever kind of ad failed.
        CommonUtil.splashADNum=0
        Log.i("YOUYATAG","DDD:IReward-type:"+"onKSADLoadError:"+type)
        Log.i("YOUYATAG","DDD:IReward-adType:"+"onKSADLoadError:"+adType)
        // type values 0/4/8 are reward, 7/1/11 native, 5/2/9 splash and 6/3/10 interstitial.
        // Within each kind they choose the CSJ, GDT or KS loader, and each branch updates the
        // shared counter in CommonUtil first so the next failure moves further along the chain.
        when(type)
        {
            0-> //广告类型
            {
                // A negative counter means the chain is already past the middle step, so this
                // branch counts up and retries CSJ. Otherwise the counter is set to -1 and GDT is
                // tried.
                if(CommonUtil.loadRAdErrorFlag<0) {
                    CommonUtil.loadRAdErrorFlag+=1

                    adType = 2
                    adVideoPlat=1
                    mAdPlot!!.adType = adType
                    rewardAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.rewardAdIdCode).csjMergeCode
                    berryPointAdId=rewardAdId
                    // Show flags are only set on all three managers when the reward video is not
                    // being preloaded, so a preloaded ad is not shown the moment it loads.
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

                CommonUtil.ksAds = CommonUtil.string2List(
                    CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ksCode
                )
                // ksCode is parsed as a list and only its first entry is used. BigDecimal is
                // needed so that a large numeric id parsed as a double prints as plain digits,
                // e.g. 1.23E9 becomes "1230000000" instead of scientific notation. An empty list
                // throws here.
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
                // If reward video has failed at least once, this branch switches the order to
                // start from the second slot and resets the reward counter without loading
                // anything. The native counter is left unchanged in that case.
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
                // A counter of zero or more is moved to -1 and GDT is tried next. Once the counter
                // is -1 or lower it counts up and CSJ is tried.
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
            // Splash branches leave adType as it was, because the splash flow keeps its own
            // adType, so the loaders reuse the current value.
            2-> //广告类型
            {
                CommonUtil.loadSAdErrorFlag+=1

                splashAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode
                berryPointAdId=splashAdId
                // Case 2 leaves mAdPlot.adType untouched, unlike 9, which reassigns it to the same
                // current adType.
                loadGDTAdByConfig(adType)
            }
            9-> //广告类型
            {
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
                CommonUtil.loadSAdErrorFlag+=1

                splashAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.splashAdIdCode).csjMergeCode
                berryPointAdId=splashAdId
                loadCSJAdByConfig(adType)
            }
            3-> //广告类型
            {
                CommonUtil.loadIAdErrorFlag+=1

                adType = 6
                mAdPlot!!.adType=adType
                interactionAdId = CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ylhCode
                berryPointAdId=interactionAdId
                loadGDTAdByConfig(adType)
            }
            6-> {     //广告类型
                // This is the same two-step rule as the native branch: a counter of zero or more
                // goes to -1 and tries GDT, and a negative counter counts up and tries CSJ.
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


}
