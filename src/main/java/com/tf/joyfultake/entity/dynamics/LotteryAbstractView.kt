/*
 * Groups the view callbacks that LotteryApiPresenter reports results to; every nested interface
 * extends BaseBookView, and they sit inside an abstract subclass of MainAbstractView.
 */
package com.tf.joyfultake.entity.dynamics

import com.tf.joyfultake.entity.common.GoodsEvaluateInfo
import com.tf.joyfultake.entity.common.GoodsInfo
import com.tf.joyfultake.entity.common.MBTWinLotteryEntity
import com.tf.joyfultake.view.MainAbstractView

abstract class LotteryAbstractView : MainAbstractView() {

    /**
     * Adds no members beyond those of BaseBookView.
     */
    interface LotteryView : BaseBookView
    interface GoodsEvaluateView : BaseBookView {

        /**
         * 评价列表
         */
        fun goodsEvaluateList(page: Int, data: ArrayList<GoodsEvaluateInfo>)

        /***
         * 单品数据
         */
        fun getSingleGoods(data: GoodsInfo)
    }

    /**
     * goodsEvaluateRelease receives the raw response payload, typed Any, from LotteryApiPresenter.
     */
    interface GoodsEvaluateInfoView : BaseBookView {

        /***
         * 中奖公布
         */
        fun goodsEvaluateList(data: ArrayList<MBTWinLotteryEntity>)

        /**
         * 评价
         */
        fun goodsEvaluateRelease(goodsId: Any)
    }
}
