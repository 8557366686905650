/*
 * Stores app state as typed get/save pairs over one SharedPreferences file named YWCommon, opened
 * lazily on first use and shared by every method here. Flags, counters and Long times are written
 * as-is. The app config, user and seven-day entries are JSON text that their getters decode with
 * Gson on each call, with no cached copy. A key never written reads back as zero, false or empty
 * text unless a default is passed, so callers must treat those values as unset. Existing saved
 * data depends on the persisted key strings, not on the method names.
 */
package com.tf.joyfultake.utils

import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.joyfultake.entity.common.AppConfig
import com.tf.joyfultake.entity.common.SevenDays
import com.tf.joyfultake.entity.common.User
import java.util.ArrayList

object CommonInfo {
    /**
     * Created on first access, so no method needs explicit setup; all reads and writes go to the
     * same named file.
     */
    private val spUtil by lazy {
        SPUtils.getInstance("YWCommon")
    }

    fun saveProtocolFlag(cont: Boolean) {
        spUtil.put("protocolFlag", cont)
    }

    fun getProtocolFlag(): Boolean {
        return spUtil.getBoolean("protocolFlag")
    }

    /**
     * Persists under the key signQXTime, and saveQXLTime under signQXLTime; the two are separate
     * values, and renaming either key orphans data already saved.
     */
    fun saveQXTime(cont: Long) {
        spUtil.put("signQXTime", cont)
    }

    fun getQXTime(): Long {
        return spUtil.getLong("signQXTime", 0L)
    }

    fun saveQXLTime(cont: Long) {
        spUtil.put("signQXLTime", cont)
    }

    fun getQXLTime(): Long {
        return spUtil.getLong("signQXLTime", 0L)
    }


    fun saveInApp(cont: Boolean) {
        spUtil.put("inApp", cont)
    }

    fun getInApp(): Boolean {
        return spUtil.getBoolean("inApp")
    }


    fun saveAllAdPlot(cont: String) {
        spUtil.put("allAdPlot", cont)
    }

    fun getAllAdPlot(): String {
        return spUtil.getString("allAdPlot")
    }

    /**
     * Stores raw text under user; getUser later parses it, so it should be a JSON form of User.
     */
    fun saveUserCont(cont: String?) {
        spUtil.put("user", cont)
    }
    fun getUserJ(): String {
        return spUtil.getString("user")
    }

    fun saveInviteDot(cont: Boolean) {
        spUtil.put("inviteDot", cont)
    }

    fun getInviteDot(): Boolean {
        return spUtil.getBoolean("inviteDot")
    }

    fun saveInviteTime(cont: Long) {
        spUtil.put("inviteTime", cont)
    }

    fun getInviteTime(): Long {
        return spUtil.getLong("inviteTime", 0L)
    }


    fun saveSignDot(cont: Boolean) {
        spUtil.put("signDot", cont)
    }

    fun getSignDot(): Boolean {
        return spUtil.getBoolean("signDot")
    }

    fun saveSignTime(cont: Long) {
        spUtil.put("signTime", cont)
    }

    fun getSignTime(): Long {
        return spUtil.getLong("signTime", 0L)
    }


    fun saveKeepOffTime(cont: Long) {
        spUtil.put("keepOffTime", cont)
    }

    fun getKeepOffTime(): Long {
        return spUtil.getLong("keepOffTime", 0L)
    }

    fun savePreTime(cont: Long) {
        spUtil.put("preTime", cont)
    }

    fun getPreTime(): Long {
        return spUtil.getLong("preTime", 0L)
    }


    /**
     * Logs the raw text only when CommonUtil.mDebug is set, then stores it unchanged for
     * getAppConfig to parse.
     */
    fun saveCommonCont(cont: String?) {
        if (CommonUtil.mDebug) {
            Log.i("DDDD", "DDD:saveCommonCont:" + cont)
        }

        spUtil.put("appConfig", cont)
    }


    fun getCommonJ(): String {
        return spUtil.getString("appConfig")
    }


    /**
     * An unset key reads as empty and returns null without parsing; malformed text throws inside
     * Gson and is caught, also giving null, so callers cannot tell the two apart.
     */
    fun getAppConfig(): AppConfig? {
        if (getCommonJ().isEmpty()) {
            return null
        }
        try {
            val j = getCommonJ()
            return CommonUtil.gson.fromJson(j, AppConfig::class.java)
        } catch (e: Exception) {
            return null
        }
    }
    // Property forms of getAppConfig, getUser and getPreTime, as Kotlin callers write them.
    @get:JvmName("appConfigValue") val appConfig: AppConfig? get() = getAppConfig()
    @get:JvmName("userValue") val user: User? get() = getUser()
    @get:JvmName("preTimeValue") val preTime: Long get() = getPreTime()


    /**
     * Has no empty check, so unset text goes straight to Gson; any exception it throws becomes
     * null.
     */
    fun getUser(): User? {
        try {
            val j = getUserJ()
            return CommonUtil.gson.fromJson(j, User::class.java)
        } catch (e: Exception) {
            return null
        }
    }

    fun saveConverSerch(cont: String) {
        spUtil.put("converSerch", cont)
    }

    fun getConverSerch(): String {
        // Defaults to [] so a never-saved or cleared search list still reads as an empty JSON
        // array.
        return spUtil.getString("converSerch", "[]")
    }

    /**
     * Removes the key rather than writing empty text, so the next getConverSerch returns the []
     * default.
     */
    fun clearConverSerch() {
        spUtil.remove("converSerch")
    }

    fun saveUserAgent(cont: String?) {
        spUtil.put("userAgent", cont)
    }

    fun userAgent(): String {
        return spUtil.getString("userAgent")
    }

    fun saveUserToken(cont: String?) {
        spUtil.put("userToken", cont)
    }

    fun userToken(): String {
        return spUtil.getString("userToken")
    }

    fun saveUserId(cont: String?) {
        spUtil.put("userId", cont)
    }

    fun userId(): String {
        return spUtil.getString("userId")
    }

    fun saveSevenDays(cont: String?) {
        spUtil.put("sevenDays", cont)
    }

    fun sevenDays(): String {
        return spUtil.getString("sevenDays", "") ?: ""

    }

    /**
     * Empty text yields a new empty list; otherwise the TypeToken keeps the element type so Gson
     * builds SevenDays objects, and any parse exception reaches the caller since nothing catches
     * it here.
     */
    fun onSevenDays(): ArrayList<SevenDays> {
        if (sevenDays().isEmpty()) {
            return ArrayList<SevenDays>()
        } else {
            val type1 = object : TypeToken<ArrayList<SevenDays>>() {}.type
            return Gson().fromJson<ArrayList<SevenDays>>(sevenDays(), type1)

        }
    }

    /**
     * Persists under listLevel, a key that differs from the method name.
     */
    fun saveLipstickLevel(cont: String?) {
        spUtil.put("listLevel", cont)
    }

    fun lipstickLevel(): String {
        return spUtil.getString("listLevel")
    }

   fun saveTotalCardNum(cont: Int) {
       spUtil.put("totalCardNum", cont)
   }
   fun getTotalCardNum(): Int {
       return spUtil.getInt("totalCardNum", 0)
   }

    fun saveLockOffNum(cont: Int) {
        spUtil.put("lockOffNum", cont)
    }
    fun getLockOffNum(): Int {
        return spUtil.getInt("lockOffNum", 0)
    }

    /**
     * Key showAdOut holds this count; saveShowAdOutTimes uses the separate key showAdOutTimes.
     */
    fun saveShowAdOutNum(cont: Int) {
        spUtil.put("showAdOut", cont)
    }
    fun getShowAdOutNum(): Int {
        return spUtil.getInt("showAdOut", 0)
    }

    fun saveShowOutPage(cont: Boolean) {
        spUtil.put("showOutPage", cont)
    }
    fun getShowOutPage(): Boolean {
        return spUtil.getBoolean("showOutPage")
    }


    fun saveShowAdOutTimes(cont: Int) {
        spUtil.put("showAdOutTimes",cont)
    }

    fun getShowAdOutTimes(): Int {
        return   spUtil.getInt("showAdOutTimes", 0)
    }


    fun saveAppInfos(cont: String?){
        spUtil.put("appInfos",cont)
    }

    fun getAppInfos(): String {
        return   spUtil.getString("appInfos")
    }

    fun saveAppSendTImeAppFlag(cont: Boolean){
        spUtil.put("appSendTImeAppFlag",cont)
    }

    fun getAppSendTImeAppFlag(): Boolean {
        return   spUtil.getBoolean("appSendTImeAppFlag")
    }


    fun saveUserLoginFlag(cont: Boolean){
        spUtil.put("userLoginFlag",cont)
    }

    fun getUserLoginFlag(): Boolean {
        return   spUtil.getBoolean("userLoginFlag")
    }

    //默认广告位配置
    fun getTempAd(): String {
        // Returns a constant JSON array of four ad-slot objects that is never stored in
        // preferences; each ksCode is a quoted string containing brackets, so it decodes as one
        // string rather than a list, and id and selfCode are written as decimals.
        return   "[{\"csjCode\":\"YOUR_CSJ_SPLASH_CODE\",\"csjMergeCode\":\"YOUR_CSJ_SPLASH_CODE\",\"id\":1.0,\"ksCode\":\"[YOUR_KS_SPLASH_CODE]\",\"name\":\"MN-开屏广告\",\"selfCode\":10000.0,\"ylhCode\":\"YOUR_YLH_SPLASH_CODE\",\"ylhMergeCode\":\"YOUR_YLH_SPLASH_CODE\"}," +
                "{\"csjCode\":\"YOUR_CSJ_REWARD_CODE\",\"csjMergeCode\":\"YOUR_CSJ_REWARD_CODE\",\"id\":2.0,\"ksCode\":\"[YOUR_KS_REWARD_CODE_1,YOUR_KS_REWARD_CODE_2,YOUR_KS_REWARD_CODE_3,YOUR_KS_REWARD_CODE_4,YOUR_KS_REWARD_CODE_5,YOUR_KS_REWARD_CODE_6,YOUR_KS_REWARD_CODE_7]\",\"name\":\"MN-激励视频-首页\",\"selfCode\":10001.0,\"ylhCode\":\"YOUR_YLH_REWARD_CODE\",\"ylhMergeCode\":\"YOUR_YLH_REWARD_CODE\"}," +
                "{\"csjCode\":\"YOUR_CSJ_INTERSTITIAL_CODE\",\"csjMergeCode\":\"YOUR_CSJ_INTERSTITIAL_CODE\",\"id\":11.0,\"ksCode\":\"[YOUR_KS_INTERSTITIAL_CODE_1,YOUR_KS_INTERSTITIAL_CODE_2]\",\"name\":\"MN-插屏广告-激励\",\"selfCode\":10060.0,\"ylhCode\":\"YOUR_YLH_INTERSTITIAL_CODE\",\"ylhMergeCode\":\"YOUR_YLH_INTERSTITIAL_CODE\"}," +
                "{\"csjCode\":\"YOUR_CSJ_FEED_CODE\",\"csjMergeCode\":\"YOUR_CSJ_FEED_CODE\",\"id\":12.0,\"ksCode\":\"[YOUR_KS_FEED_CODE_1,YOUR_KS_FEED_CODE_2]\",\"name\":\"MN-信息流\",\"selfCode\":10050.0,\"ylhCode\":\"YOUR_YLH_FEED_CODE\",\"ylhMergeCode\":\"YOUR_YLH_FEED_CODE\"}]"
    }

}
