/*
 * Holds app-wide mutable state in a companion object: version values, ad switches, ad id codes,
 * load and failure counters, and timing fields that any caller can read or overwrite directly.
 * Fn-suffixed getter and setter functions reach the same fields, and @JvmName gives each one a JVM
 * name that differs from the property accessors. The other helpers size a status-bar placeholder
 * view, convert objects and lists to and from JSON through one shared Gson instance, and hash a
 * string to MD5 hex.
 */
package com.tf.joyfultake.utils

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class CommonUtil {
    companion object {
        /**
         * These are plain vars, so the values here are only starting values; getAppVersion and
         * getAppCode return whatever was assigned last.
         */
        var appVersion = "V1.0.1"//版本号
        var appCode = 2//版本号
        var mDebug: Boolean = false

        var doubleSplashAdFalg: Boolean = false//双开关
        var homeCurrentTab:Long=0//首页tab
        var appAdDebug: Boolean = true//谨慎修改
        var isBuyBackToastFlag = false//是否回购弹窗
        var adInterFlag = -2//插屏广告模式
        var adDrawNAdFlag = 3//插屏广告信息流模式
        var isPreLoadRewardVideoFlag: Boolean = false//预加载激励
        var nativeGAdIdCode=10050
        var splashAdIdCode=10000
        var rewardAdIdCode=10001
        var interactionAdIdCode=10019
        var GMADAppId="YOUR_GM_AD_APP_ID"
        var KSADAppId="YOUR_KS_AD_APP_ID"
        var GDTADAppId="YOUR_GDT_AD_APP_ID"
        var isNetWeakFlag=false//是否在网络差加载
        var isLoadSuccessFlag=0//网络是否加载成功
        var videoAdLoadSuccessFlag=0//激励广告网络是否加载成功
        var splashADNum=0//网络异常次数
        var adNextLoadFlag=false//广告加载重试
        /**
         * This flag and the six below start at -1, unlike splashADNum and the two load-success
         * flags above, which start at 0.
         */
        var loadAdFirstFlag=-1//第一条广告
        var loadAdMFlag=-1//中间广告
        var loadAdEndFlag=-1//最end广告
        var loadRAdErrorFlag=-1//激励广告失败加载计数
        var loadSAdErrorFlag=-1//开屏广告失败加载计数
        var loadNAdErrorFlag=-1//信息流广告失败加载计数
        var loadIAdErrorFlag=-1//插屏广告失败加载计数
        var isSendTimeDAppFlag=true//是否发送信息流广告的触发点
        var isReqVideoAdFlag=false//是否已经请求激励广告
        var reqVideoRewardTypeFlag=true//默认为免费看视频 true 免费看视频 false 抽奖
        var videoAdShowNum=0//激励广告的展示次数
        var insterHomeAdFlag=0//插屏广告首页点击次数
        var isVideoAdCloseFlag=false//视频广告是否关闭
        var inAppFlag=false//app在后台
        var preTime: Long = 0//广告点击的触发时间点

        var adFlag: Boolean = true//广告是否可以显示
        var isVideoAdShowFlag: Boolean = false//是否看完视频广告标志支持到过

        var isFreeOpenClickFlag: Boolean = false
        var adLoadFlag = false//是否已经 loadAd
        var mOAID: String = ""//oaid
        var isOpenStorageFlagQX: Boolean = false
        var isOpenPhoneFlagQX: Boolean = false
        var ksAds = ArrayList<Double>()//广告A价
        var appBGTime = 0L//APP启动的时间
        var appMenuTitles=0
        var shareUrl= ""
        val AECKEY="YOUR_AES_KEY_HERE"//aeckey
        var appApkPath = "joyfult.apk"
        var appFilePath = "/JoyfulT"
        var videoAdShowED = 0L//广告保持的时长
        // The Java accessor forms that Kotlin callers use; @JvmName keeps them apart from the
        // property accessors of the same JVM name.
        var videoAdShowFlag: Boolean
            get() = isVideoAdShowFlag
            /**
             * Renamed because the var isVideoAdShowFlag already takes the JVM setter name
             * setVideoAdShowFlag, which would clash with this one.
             */
            @JvmName("putVideoAdShowFlag") set(value) { isVideoAdShowFlag = value }
        @JvmName("isVideoAdShowFlagFn") fun isVideoAdShowFlag() = isVideoAdShowFlag
        @JvmName("getAdDrawNAdFlagFn") fun getAdDrawNAdFlag() = adDrawNAdFlag
        @JvmName("getAdFlagFn") fun getAdFlag() = adFlag
        @JvmName("getAdInterFlagFn") fun getAdInterFlag() = adInterFlag
        @JvmName("getAppAdDebugFn") fun getAppAdDebug() = appAdDebug
        @JvmName("getAppBGTimeFn") fun getAppBGTime() = appBGTime
        @JvmName("getAppCodeFn") fun getAppCode() = appCode
        @JvmName("getAppMenuTitlesFn") fun getAppMenuTitles() = appMenuTitles
        @JvmName("getAppVersionFn") fun getAppVersion() = appVersion
        @JvmName("getHomeCurrentTabFn") fun getHomeCurrentTab() = homeCurrentTab
        @JvmName("getKSADAppIdFn") fun getKSADAppId() = KSADAppId
        @JvmName("getMDebugFn") fun getMDebug() = mDebug
        @JvmName("getRewardAdIdCodeFn") fun getRewardAdIdCode() = rewardAdIdCode
        @JvmName("getSplashAdIdCodeFn") fun getSplashAdIdCode() = splashAdIdCode
        @JvmName("getVideoAdShowNumFn") fun getVideoAdShowNum() = videoAdShowNum
        @JvmName("setAdDrawNAdFlagFn") fun setAdDrawNAdFlag(value: Int) { adDrawNAdFlag = value }
        @JvmName("setAdInterFlagFn") fun setAdInterFlag(value: Int) { adInterFlag = value }
        @JvmName("setAdLoadFlagFn") fun setAdLoadFlag(value: Boolean) { adLoadFlag = value }
        @JvmName("setAdNextLoadFlagFn") fun setAdNextLoadFlag(value: Boolean) { adNextLoadFlag = value }
        @JvmName("setAppBGTimeFn") fun setAppBGTime(value: Long) { appBGTime = value }
        @JvmName("setBuyBackToastFlagFn") fun setBuyBackToastFlag(value: Boolean) { isBuyBackToastFlag = value }
        @JvmName("setFreeOpenClickFlagFn") fun setFreeOpenClickFlag(value: Boolean) { isFreeOpenClickFlag = value }
        @JvmName("setHomeCurrentTabFn") fun setHomeCurrentTab(value: Long) { homeCurrentTab = value }
        @JvmName("setInAppFlagFn") fun setInAppFlag(value: Boolean) { inAppFlag = value }
        @JvmName("setInsterHomeAdFlagFn") fun setInsterHomeAdFlag(value: Int) { insterHomeAdFlag = value }
        @JvmName("setMOAIDFn") fun setMOAID(value: String) { mOAID = value }
        @JvmName("setSplashADNumFn") fun setSplashADNum(value: Int) { splashADNum = value }
        @JvmName("setVideoAdCloseFlagFn") fun setVideoAdCloseFlag(value: Boolean) { isVideoAdCloseFlag = value }
        @JvmName("setVideoAdShowEDFn") fun setVideoAdShowED(value: Long) { videoAdShowED = value }
        /**
         * This function and the videoAdShowFlag setter both write isVideoAdShowFlag, so either
         * path changes the same state.
         */
        @JvmName("setVideoAdShowFlagFn") fun setVideoAdShowFlag(value: Boolean) { isVideoAdShowFlag = value }
        /**
         * Public because the inline functions below read it at their call sites, and a public
         * inline function may only touch public members.
         */
        val gson = Gson() //解析

        /**
         * 动态设置状态栏高度
         */
        fun setStatusViewHeight(view: View) {
            // Below API 21 the view keeps its current height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //动态的设置状态栏的的高度
                val layoutParams = view.layoutParams
                // Needs the view to already have layout params, as an inflated view with a parent
                // does; reassigning the params applies the new height.
                layoutParams.height = getStatusBarHeight(view.context)
                view.layoutParams = layoutParams
            }
        }

        /**
         * 方法描述：
         * 1：返回通知栏高度
         */
        fun getStatusBarHeight(context: Context): Int {
            //获取status_bar_height资源的ID
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // The framework dimen is found by name at runtime, and getDimensionPixelSize converts
            // it to whole pixels for the current screen density.
            return context.resources.getDimensionPixelSize(resourceId)
        }

        /**
         * Both converters turn a null argument into the text null, not an empty string.
         */
        fun <T> entity2String(t: T?): String = gson.toJson(t)

        fun <T> list2String(t: List<T>?): String = gson.toJson(t)

        /**
         * Reified T supplies the runtime class that Gson needs; for generic types such as lists
         * the element type is lost here, whereas string2List keeps it.
         */
        inline fun <reified T> string2Entity(string: String?): T? {
            return try {
                gson.fromJson(string, T::class.java)
            } catch (e: Exception) {
                // Any parse or type-mismatch exception becomes null, so a failure looks the same
                // as a JSON null.
                null
            }
        }

        inline fun <reified T> string2List(string: String?): ArrayList<T> {
            // The anonymous TypeToken subclass records ArrayList<T> with the real T, so Gson
            // builds T elements instead of generic maps.
            val type = object : TypeToken<ArrayList<T>>() {}.type
            return try {
                gson.fromJson(string, type)
            } catch (e: Exception) {
                // Any failure yields a new empty list rather than null.
                ArrayList()
            }
        }

        /**
         * Hashes the UTF-8 bytes of text and returns 32 lowercase hex characters, two for each of
         * the 16 digest bytes.
         */
        fun string2MD5(text: String): String {
            val md5: MessageDigest
            try {
                md5 = MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                Log.i("MD5:", e.toString())
                // Logs the exception and returns an empty string if MD5 is unavailable.
                return ""
            }

            val charArray = text.toByteArray()
            val byteArray = ByteArray(charArray.size)

            for (i in charArray.indices) {
                byteArray[i] = charArray[i].toByte()
            }
            val md5Bytes = md5.digest(byteArray)
            val hexValue = StringBuffer("")
            for (i in md5Bytes.indices) {
                var `val` = md5Bytes[i].toInt()
                // Adding 256 maps a signed byte to 0..255, e.g. -1 becomes 255 and prints as ff.
                if (`val` < 0)
                    `val` += 256
                // Values below 16 get a leading zero, e.g. 10 prints as 0a, so every byte takes
                // exactly two characters.
                if (`val` < 16) {
                    hexValue.append("0")
                }
                hexValue.append(Integer.toHexString(`val`))
            }
            return hexValue.toString()
        }
    }
}
