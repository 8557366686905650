package com.tf.joyfultake.entity.api

import com.tf.joyfultake.entity.common.ActiveConver
import com.tf.joyfultake.entity.common.ActiveTaskInfo
import com.tf.joyfultake.entity.common.AdCode
import com.tf.joyfultake.entity.common.AdPlot
import com.tf.joyfultake.entity.common.AnswerAward
import com.tf.joyfultake.entity.common.AppConfig
import com.tf.joyfultake.entity.common.BannerInfo
import com.tf.joyfultake.entity.common.BoxAnswer
import com.tf.joyfultake.entity.common.GatherCard
import com.tf.joyfultake.entity.common.GatherInfo
import com.tf.joyfultake.entity.common.MineTaskInfo
import com.tf.joyfultake.entity.common.Question
import com.tf.joyfultake.entity.common.SevenDays
import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.entity.common.UserToken
import com.tf.joyfultake.entity.common.VideoRewardToast
import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.netreq.load.JsonData

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 用户、金币、任务、签到与配置接口
 */
interface CommonApi {

    //应用配置
    @POST("/xilena/api/v2/app/config")
    @FormUrlEncoded
    fun videoConfig(
        @Field("userAgent") userAgent: String,
        @Field("token") token: String,
        @Field("userId") userId: String
    ): Observable<JsonData<AppConfig>>

    //全部广告位
    @POST("/xilena/api/v2/app/allAdCode")
    fun allAdCode(): Observable<JsonData<ArrayList<AdCode>>>

    //广告位的平台配置
    @POST("/xilena/api/v2/ad/adPlot")
    @FormUrlEncoded
    fun adPlotByAdCode(
        @Field("adCode") adCode: Int
    ): Observable<JsonData<AdPlot>>

    //广告打点
    @POST("/xilena/api/v2/ad/berryPoint")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun berryPoint(@Body body: RequestBody): Observable<JsonData<Any>>

    //banner
    @POST("/xilena/api/v2/app/banner")
    @FormUrlEncoded
    fun banner(
        @Field("position") position: Int
    ): Observable<JsonData<ArrayList<BannerInfo>>>

    //设备号登录
    @POST("/xilena/api/v2/user/deviceIdLogin")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun deviceIdLogin(@Body body: RequestBody): Observable<JsonData<UserToken>>

    //用户信息
    @POST("/xilena/api/v2/user/info")
    fun userInfo(): Observable<JsonData<User>>

    //发送验证码
    @POST("/xilena/api/v2/user/smsCode")
    @FormUrlEncoded
    fun getCode(
        @Field("phone") phone: String,
        @Field("time") time: Long,
        @Field("sign") sign: String
    ): Observable<JsonData<Any>>

    //绑定手机号
    @POST("/xilena/api/v2/user/bindMobile")
    @FormUrlEncoded
    fun bindMobile(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): Observable<JsonData<String>>

    //绑定微信
    @POST("/xilena/api/v2/user/bindWx")
    @FormUrlEncoded
    fun bindWx(
        @Field("openId") openId: String,
        @Field("nickName") nickName: String,
        @Field("avatar") avatar: String,
        @Field("time") time: Long,
        @Field("sign") sign: String
    ): Observable<JsonData<Any>>

    //意见反馈
    @POST("/xilena/api/v2/user/feedback")
    @FormUrlEncoded
    fun submitOpinion(
        @Field("content") content: String,
        @Field("phone") phone: String
    ): Observable<JsonData<Any>>

    //新人免费宝箱
    @POST("/xilena/api/v2/user/freeOpen")
    fun freeOpen(): Observable<JsonData<ShopBean>>

    //金币兑换商品
    @POST("/xilena/api/v2/goods/convert")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun converHandle(@Body body: RequestBody): Observable<JsonData<Any>>

    //领取金币奖励，返回确认用的 coinsKey
    @POST("/xilena/api/v2/coins/getCoin")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getCoin(@QueryMap map: HashMap<String, String>): Observable<JsonData<AnswerAward>>

    //确认金币奖励
    @POST("/xilena/api/v2/coins/upCoins")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun upCoins(@Body body: RequestBody): Observable<JsonData<Any>>

    //看视频次数
    @POST("/xilena/api/v2/coins/watchVideoTimes")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun watchVideoTimes(@QueryMap map: HashMap<String, String>): Observable<JsonData<VideoRewardToast>>

    /**
     * Same path as watchVideoTimes, read without a type for the free page, which switches on the
     * code alone.
     */
    @POST("/xilena/api/v2/coins/watchVideoTimes")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun freeVideoTimes(@QueryMap map: HashMap<String, String>): Observable<JsonData<Any>>

    //用户当日看视频情况
    @POST("/xilena/api/v2/coins/userVideoTimes")
    fun userVideoTimes(): Observable<JsonData<VideoRewardToast>>

    //七日签到
    @POST("/xilena/api/v2/sign/sevenDays")
    fun loginInSevenDays(): Observable<JsonData<ArrayList<SevenDays>>>

    //签到
    @POST("/xilena/api/v2/sign/signIn")
    fun signIn(): Observable<JsonData<Int>>

    //签到-双倍
    @POST("/xilena/api/v2/sign/signDouble")
    fun signDouble(): Observable<JsonData<Int>>

    //签到状态
    @POST("/xilena/api/v2/sign/signStatus")
    fun signStatus(): Observable<JsonData<Int>>

    //任务列表
    @POST("/xilena/api/v2/task/list")
    fun mineTaskList(): Observable<JsonData<ArrayList<MineTaskInfo>>>

    //完成任务
    @POST("/xilena/api/v2/task/doTask")
    @FormUrlEncoded
    fun mineDoTask(
        @Field("taskId") taskId: Long,
        @Field("time") time: Long,
        @Field("sign") sign: String
    ): Observable<JsonData<Any>>

    //领取任务奖励
    @POST("/xilena/api/v2/task/taskPrize")
    @FormUrlEncoded
    fun mineTaskPrize(
        @Field("taskId") taskId: Long,
        @Field("time") time: Long,
        @Field("sign") sign: String
    ): Observable<JsonData<Int>>

    //活跃任务列表
    @POST("/xilena/api/v2/activity/taskList")
    fun showActivityTasks(): Observable<JsonData<ArrayList<ActiveTaskInfo>>>

    //完成活跃任务
    @POST("/xilena/api/v2/activity/doTask")
    @FormUrlEncoded
    fun doActivityTask(
        @Field("taskId") taskId: Long
    ): Observable<JsonData<Any>>

    //活跃值兑换金币
    @POST("/xilena/api/v2/activity/convert")
    fun converHandleF(): Observable<JsonData<ActiveConver>>

    //剩余在线时长奖励
    @POST("/xilena/api/v2/visit/time")
    fun getVisitTime(): Observable<JsonData<Long>>

    //在线时长上报
    @POST("/xilena/api/v2/visit/report")
    @FormUrlEncoded
    fun visitReport(
        @Field("secret") secret: String
    ): Observable<JsonData<Any>>

    //集卡主页
    @POST("/xilena/api/v2/card/main")
    fun cardMain(): Observable<JsonData<GatherInfo>>

    //挖卡
    @POST("/xilena/api/v2/card/dig")
    @FormUrlEncoded
    fun cardDig(
        @Field("mainId") mainId: Int
    ): Observable<JsonData<Int>>

    //换普通卡
    @POST("/xilena/api/v2/card/change")
    @FormUrlEncoded
    fun changeNomalCard(
        @Field("cardId") cardId: String
    ): Observable<JsonData<String>>

    //选择奖品
    @POST("/xilena/api/v2/card/choseGift")
    @FormUrlEncoded
    fun choseGift(
        @Field("giftId") giftId: String
    ): Observable<JsonData<GatherCard>>

    //兑换 CDKEY
    @POST("/xilena/api/v2/cdkey/convert")
    @FormUrlEncoded
    fun convertCDKEY(
        @Field("code") code: Long
    ): Observable<JsonData<String>>

    //答题宝箱
    @POST("/xilena/api/v2/answer/box")
    fun answerBox(): Observable<JsonData<BoxAnswer>>

    //一轮题目
    @POST("/xilena/api/v2/answer/questions")
    fun questions(): Observable<JsonData<Question>>

    //使用复活卡
    @POST("/xilena/api/v2/answer/resurs")
    fun resurs(): Observable<JsonData<BoxAnswer>>

    //上报答题
    @POST("/xilena/api/v2/answer/report")
    @FormUrlEncoded
    fun reportAnswer(
        @Field("rightNum") rightNum: Int,
        @Field("questions") questions: String
    ): Observable<JsonData<BoxAnswer>>
}
