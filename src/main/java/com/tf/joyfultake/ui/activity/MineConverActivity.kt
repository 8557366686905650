/*
 * Ties each tab's index in tabIds to the order status sent to ShoppingApi.orderList. loadOrders
 * recolours the tabs, clears the list and shows the empty view before requesting that status. The
 * reply replaces the adapter's list and hides the empty view only when rows came back. Requests go
 * straight through RetrofitManagerUtil, with their subscriptions held in the presenter's
 * disposables.
 */
package com.tf.joyfultake.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.entity.api.ShoppingApi
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.adapter.MineConversionAdapter
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

/**
 * 兑换记录: the user's exchange orders of one status at a time (待提货 / 待发货 / 待收货 / 已完成,
 * the order statuses 0-3), as the warehouse lists them (orderType 2); page size 0 asks for the
 * whole list.
 */
class MineConverActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {

    /**
     * Created eagerly with no context, and reused for every tab.
     */
    private val conversionAdapter = MineConversionAdapter()
    /**
     * Order matters: the tab at position i loads status i.
     */
    private val tabIds = intArrayOf(R.id.mine_conver_tab0, R.id.mine_conver_tab1, R.id.mine_conver_tab2, R.id.mine_conver_tab3)

    override fun getLayoutId() = R.layout.activity_mine_conver

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.getStatusBarHeight(this))
        findViewById<View>(R.id.mine_conver_statusBar).layoutParams = lp
        findViewById<View>(R.id.mine_conver_back).setOnClickListener { finish() }
        val recycler = findViewById<RecyclerView>(R.id.mine_conver_recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = conversionAdapter
        // Each listener captures its own index, so tab2 always loads status 2.
        for ((status, id) in tabIds.withIndex()) {
            findViewById<View>(id).setOnClickListener { loadOrders(status) }
        }
        // Opens on the first tab, status 0.
        loadOrders(0)
    }

    private fun loadOrders(status: Int) {
        for ((i, id) in tabIds.withIndex()) {
            // The selected tab is drawn in the highlight colour and all the others in the default
            // text colour.
            findViewById<TextView>(id).setTextColor(Color.parseColor(if (i == status) "#FF5A3C" else "#333333"))
        }
        // Cleared before the request, so the previous tab's orders never show under the new tab. A
        // failed request leaves the list empty with the empty view shown.
        conversionAdapter.setPaperAdapter(ArrayList())
        findViewById<View>(R.id.mine_conver_empty).visibility = View.VISIBLE
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        loadResultJD(
            RetrofitManagerUtil.getInstance(ShoppingApi::class.java).orderList(1, 0, status, 2),
            presenter!!.disposables, this,
            { data ->
                val list = ArrayList(data.list ?: emptyList())
                conversionAdapter.setPaperAdapter(list)
                findViewById<View>(R.id.mine_conver_empty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }, {}, { false })
    }
}
