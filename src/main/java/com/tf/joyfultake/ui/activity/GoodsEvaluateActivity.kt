/*
 * Builds a review form over a list of won orders. init requests the list directly through
 * LotteryApi rather than the presenter, and the reply fills DynamicEvaluateAdapter. A row tap
 * records the chosen entity, and release checks the selection and the text before handing them to
 * the presenter. The presenter's success callback closes the screen, so a published review returns
 * the user to the caller.
 */
package com.tf.joyfultake.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.entity.common.MBTWinLotteryEntity
import com.tf.joyfultake.entity.dynamics.LotteryAbstractView
import com.tf.joyfultake.entity.dynamics.LotteryApi
import com.tf.joyfultake.entity.dynamics.LotteryApiPresenter
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.ui.adapter.DynamicEvaluateAdapter
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

/**
 * 晒单: lists the user's won orders, the user picks one not yet reviewed, writes a comment and
 * publishes it with the goods' picture and name (goodsEvaluateRelease).
 */
class GoodsEvaluateActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.GoodsEvaluateInfoView>(),
    LotteryAbstractView.GoodsEvaluateInfoView {

    /**
     * Lazy, so the adapter is built on first use in init, when the activity context is ready.
     */
    private val evaluateAdapter by lazy { DynamicEvaluateAdapter(this) }
    /**
     * Most recently tapped row. Each tap overwrites it and nothing clears it, so release always
     * uses the last tap.
     */
    private var mSelected: MBTWinLotteryEntity? = null

    override fun getLayoutId() = R.layout.activity_goods_evaluate

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.getStatusBarHeight(this))
        findViewById<View>(R.id.goods_evaluate_statusBar).layoutParams = lp
        findViewById<View>(R.id.goods_evaluate_back).setOnClickListener { finish() }
        val recycler = findViewById<RecyclerView>(R.id.goods_evaluate_recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = evaluateAdapter
        evaluateAdapter.setOnItemClickListener { data, _ -> mSelected = data }
        findViewById<View>(R.id.goods_evaluate_release).setOnClickListener { release() }
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // The subscription joins the presenter's disposables. The error handler is empty, so a
        // failed load leaves the list empty with no message.
        RetrofitManagerUtil.getInstance(LotteryApi::class.java).goodsEvaluateList()
            .loadResultJD(presenter!!.disposables, this, { goodsEvaluateList(it) }, {}, { false })
    }

    private fun release() {
        val selected = mSelected
        // Trimmed, so text made only of whitespace counts as empty.
        val cont = findViewById<EditText>(R.id.goods_evaluate_cont).text.toString().trim()
        // The selection is checked before the text, so with neither present only the order prompt
        // shows.
        if (selected == null) {
            Utils.showLong("请选择要晒单的订单~")
            return
        }
        if (cont.isEmpty()) {
            Utils.showLong("请输入晒单内容~")
            return
        }
        // A missing picture or title is sent as an empty string. The entity id is converted to
        // Long for the request.
        presenter!!.goodsEvaluateRelease(selected.id.toLong(), cont, selected.goodImg ?: "", selected.title ?: "", this)
    }

    override fun goodsEvaluateList(data: ArrayList<MBTWinLotteryEntity>) {
        evaluateAdapter.setData(data)
    }

    /**
     * The returned id is ignored. Success only toasts and closes the screen.
     */
    override fun goodsEvaluateRelease(goodsId: Any) {
        Utils.showLong("晒单成功")
        finish()
    }
}
