/*
 * Declares the Retrofit endpoints of the shopping module; each returns an RxJava Observable whose
 * payload is wrapped in JsonData, and no request goes out until a caller subscribes. Paths fall
 * under two roots, magic-box and xilena; a path that starts with a slash resolves from the host
 * root, while one without a slash is appended to the base URL's path. Requests take one of four
 * shapes: no parameters, form fields, a caller-built RequestBody sent with JSON headers, or a
 * query map. Nullable form fields, such as phoneNum and smsCode in payOrder and payOrderAdvance,
 * are left out of the form when they are null.
 */
package com.tf.joyfultake.entity.api

import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.entity.shopbeandata.ActivityShopBean
import com.tf.joyfultake.entity.shopbeandata.AddresBean
import com.tf.joyfultake.entity.shopbeandata.MagicBoxGoodsInfo
import com.tf.joyfultake.entity.shopbeandata.MenuBean
import com.tf.joyfultake.entity.shopbeandata.OrderDetailBean
import com.tf.joyfultake.entity.shopbeandata.OrdersBean
import com.tf.joyfultake.entity.shopbeandata.PayInfoBean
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
 * 商城模块接口
 */
interface ShoppingApi {

    /**
     * Shares its path with updateInfo below, but sends no body or fields, only the JSON headers,
     * and reads a User back.
     */
    @POST("/magic-box/api/v1/user/updateInfo")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun userInfo(): Observable<JsonData<User>>

    @POST("magic-box/api/v1/magicBox/list")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getTodayGoods(@QueryMap map: HashMap<String, Long>): Observable<JsonData<ArrayList<MagicBoxGoodsInfo>>>

    /**
     * The caller builds the whole body, the headers declare it as JSON, and the result is read as
     * a PayInfoBean.
     */
    @POST("/xilena/api/v2/order/paySendCharge")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun paySendCharge(@Body body: RequestBody): Observable<JsonData<PayInfoBean>>

    //查看手机号是否需要验证
    @POST("/xilena/api/v2/order/needValid")
    @FormUrlEncoded
    fun needValid(
        @Field("mobile") mobile: String
    ): Observable<JsonData<Int>>

    /**
     * Takes no parameters and returns the categories as MenuBean items.
     */
    @POST("/xilena/api/v2/goods/category/list")
    fun tabList(): Observable<JsonData<ArrayList<MenuBean>>>

    @POST("/xilena/api/v2/activity/index")
    fun shoppingActivite(): Observable<JsonData<ActivityShopBean>>

    /**
     * Returns one page of goods for one category; the three values are sent as form fields in
     * string form, for example pageNum=1&pageSize=20&category=3.
     */
    @POST("/xilena/api/v2/goods/list")
    @FormUrlEncoded
    fun shoppingList(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int,
        @Field("category") category: Long
    ): Observable<JsonData<ArrayList<ShopBean>>>

    @POST("/xilena/api/v2/luckBag/freeOpen")
    @FormUrlEncoded
    fun shoppingLuckBag(
        @Field("goodsId") goodsId: Long
    ): Observable<JsonData<ShopBean>>

    /**
     * Unlike shoppingLuckBag, this takes the goods id as an Int rather than a Long.
     */
    @POST("/xilena/api/v2/goods/detail")
    @FormUrlEncoded
    fun shoppingSingle(
        @Field("goodsId") goodsId: Int
    ): Observable<JsonData<ShopBean>>

    //发送验证吗
    @POST("/xilena/api/v2/order/smscode")
    @FormUrlEncoded
    fun smscode(
        @Field("phoneNum") phoneNum: String
    ): Observable<JsonData<Any>>

    //订单列表
    @POST("/xilena/api/v2/order/orderListV30")
    @FormUrlEncoded
    fun orderList(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int,
        @Field("orderStatus") orderStatus: Int,
        @Field("orderType") orderType: Int
    ): Observable<JsonData<OrdersBean>>

    //订单详细
    @POST("/xilena/api/v2/order/orderDetail")
    @FormUrlEncoded
    fun orderDetail(
        @Field("orderId") orderId: Long
    ): Observable<JsonData<OrderDetailBean>>

    //generateOrderNo 生成订单号
    @POST("xilena/api/v2/goods/generateOrderNo")
    @FormUrlEncoded
    fun generateOrderNo(
        @Field("goodsId") goodsId: Long,
        @Field("isActivity") isActivity: Int
    ): Observable<JsonData<PayInfoBean>>

    //payOrder 立即购买
    @POST("xilena/api/v2/goods/payOrder")
    @FormUrlEncoded
    fun payOrder(
        @Field("orderNo") orderNo: String,
        @Field("goodsId") goodsId: Long,
        @Field("addressId") addressId: Long,
        @Field("remark") remark: String,
        @Field("buyNums") buynums: Int,
        @Field("phoneNum") phoneNum: String?,
        @Field("smsCode") smsCode: String?
    ): Observable<JsonData<PayInfoBean>>

    //payOrder 预付款
    @POST("/xilena/api/v2/goods/payOrderAdvance")
    @FormUrlEncoded
    fun payOrderAdvance(
        @Field("orderId") orderId: Long,
        @Field("phoneNum") phoneNum: String?,
        @Field("smsCode") smsCode: String?
    ): Observable<JsonData<PayInfoBean>>

    //user 查询地址列表
    @POST("xilena/api/v2/user/userAddress")
    fun userAddress(): Observable<JsonData<List<AddresBean>>>

    // 编辑或者保存地址
    @POST("xilena/api/v2/user/saveAddress")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun saveAddress(@Body body: RequestBody): Observable<JsonData<AddresBean>>

    //删除地址
    @POST("xilena/api/v2/user/delAddress")
    @FormUrlEncoded
    fun delAddress(
        @Field("oid") oid: Long
    ): Observable<JsonData<Any>>

    /**
     * Like paySendCharge, it takes a caller-built JSON body and returns a PayInfoBean.
     */
    @POST("/xilena/api/v2/order/deliverGoods")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun deliverGoods(@Body body: RequestBody): Observable<JsonData<PayInfoBean>>

    /**
     * Sends a caller-built JSON body; the payload is typed Any, so no typed result is read from
     * it.
     */
    @POST("/xilena/api/v2/order/recover")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun recover(@Body body: RequestBody): Observable<JsonData<Any>>


    //获取发货价格
    @POST("/xilena/api/v2/order/getSendCharge")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getSendCharge(@Body body: RequestBody): Observable<JsonData<Long>>

    //确认提货
    @POST("/xilena/api/v2/order/getGoods")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getGoods(@Body body: RequestBody): Observable<JsonData<Any>>

    //按标题查询商品
    @POST("/magic-box/api/v1/goods/selectGoods")
    @FormUrlEncoded
    fun selectGoods(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int,
        @Field("title") title: String
    ): Observable<JsonData<List<ShopBean>>>

    //搜索商城
    @POST("xilena/api/v2/goods/search")
    @FormUrlEncoded
    fun onSerchDataList(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int,
        @Field("keyword") keyword: String
    ): Observable<JsonData<ArrayList<ShopBean>>>

    // 推荐盲盒列表
    @POST("/magic-box/api/v1/magicBox/recommend")
    @FormUrlEncoded
    fun recommendBoxList(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<JsonData<List<MagicBoxGoodsInfo>>>

    /**
     * Same path as userInfo, but form-encoded with a single nickName field; because the path
     * starts with a slash, it resolves from the host root and not from the base URL's path.
     */
    @POST("/magic-box/api/v1/user/updateInfo")
    @FormUrlEncoded
    fun updateInfo(
        @Field("nickName") nickName: String
    ): Observable<JsonData<Any>>


}
