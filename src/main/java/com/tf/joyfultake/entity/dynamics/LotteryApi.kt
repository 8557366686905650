/*
 * Declares the Retrofit endpoints for goods comments and the winner list; each returns an
 * Observable of JsonData. Parameters travel through @QueryMap, so map entries become URL query
 * parameters and no body is sent, despite the JSON headers.
 */
package com.tf.joyfultake.entity.dynamics

import com.tf.joyfultake.entity.common.GoodsEvaluateInfo
import com.tf.joyfultake.entity.common.MBTWinLotteryEntity
import com.tf.joyfultake.netreq.load.JsonData

import io.reactivex.Observable

import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The two goodsEvaluateList overloads hit different paths: the map version loads comments, and the
 * no-argument version loads the winner list.
 */
interface LotteryApi {

    //商品评论发布
    @POST("yw/api/v1/lucky/goods/show")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun goodsEvaluateRelease(
        @QueryMap map: HashMap<String, Any>
    ): Observable<JsonData<Any>>

    //商品评论列表
    @POST("watu/api/v2/goods/show")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun goodsEvaluateList(
        @QueryMap map: HashMap<String, Int>
    ): Observable<JsonData<ArrayList<GoodsEvaluateInfo>>>

    //中奖公布列表
    @POST("yw/api/v1/lucky/goods/luckKing")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun goodsEvaluateList(): Observable<JsonData<ArrayList<MBTWinLotteryEntity>>>

}
