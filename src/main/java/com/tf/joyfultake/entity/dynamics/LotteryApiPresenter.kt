/*
 * Builds request parameters, gets a LotteryApi instance from RetrofitManagerUtil, and sends the
 * results to the supplied view through loadResultJD, which registers the work in the inherited
 * disposables.
 */
package com.tf.joyfultake.entity.dynamics

import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.utils.Utils

class LotteryApiPresenter : ApiPresenter() {

    //商品评论列表
    fun goodsEvaluateList(
        pageNum: Int,
        view: LotteryAbstractView.GoodsEvaluateView
    ) {
        // When Utils.isWifiProxy() is true, the base URL is reset here, before getInstance fetches
        // the service.
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        //商品分页列表
        val map = HashMap<String, Int>().apply {
            put("pageNum", pageNum)
            // The page size is fixed at 10, so only pageNum varies between calls.
            put("pageSize", 10)
        }
        // The success callback passes pageNum back together with the list, so the view knows which
        // page arrived.
        RetrofitManagerUtil
            .getInstance(LotteryApi::class.java)
            .goodsEvaluateList(map)
            .loadResultJD(
                disposables,
                view,
                { view.goodsEvaluateList(pageNum, it) },
                {}, { false })
    }

    //商品评论发布
    fun goodsEvaluateRelease(
        goodId: Long, cont: String, goodsImgs: String,goodsNames: String,
        view: LotteryAbstractView.GoodsEvaluateInfoView
    ) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        //评论发布参数
        val map = HashMap<String, Any>().apply {
            // goodId goes in as a Long, and @QueryMap sends it in its string form.
            put("goodsId", goodId)
            put("cont", cont)
            put("goodsImgs", goodsImgs)
            put("goodsNames", goodsNames)
        }
        // On success, the response payload itself is handed to view.goodsEvaluateRelease.
        RetrofitManagerUtil
            .getInstance(LotteryApi::class.java)
            .goodsEvaluateRelease(map)
            .loadResultJD(
                disposables,
                view,
                { view.goodsEvaluateRelease(it) },
                {}, { false })
    }

}
