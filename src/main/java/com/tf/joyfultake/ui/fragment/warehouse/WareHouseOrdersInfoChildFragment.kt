/*
 * Shows one tab of warehouse orders for a given order status, paging them from the shopping API
 * into a pull-to-refresh list and letting the user ship or recycle checked orders in bulk. Refresh
 * and load-more both go through initData, which sets the page counters and then calls loadData.
 * loadData's success callback merges each page into the orders list the adapter was built on, and
 * switches between the list and the empty view. Ticking the select-all box sets pageSize to 0, and
 * a non-empty page loaded in that mode sets isalldata and marks every fetched order checked. Batch
 * shipping first requests the shipping fee for the checked order ids, and only after that succeeds
 * does it open BuyGoodsActivity.
 */
package com.tf.joyfultake.ui.fragment.warehouse

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.entity.api.ShoppingApi
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.entity.shopbeandata.OrdersBean
import com.tf.joyfultake.entity.shopbeandata.SendOrderBean
import com.tf.joyfultake.entity.shopbeandata.ShopBean
import com.tf.joyfultake.entity.shopbeandata.ShopsParms
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.callback.ResultState
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.ViewsFactory
import com.tf.joyfultake.ui.activity.shop.BuyGoodsActivity
import com.tf.joyfultake.ui.adapter.OrdersAdatapter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.Utils

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_warehouse_orders_list.*

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WareHouseOrdersInfoChildFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.WarehouseFragment>() {
    /**
     * Passed as the status filter to orderList and to the adapter. A value of 1 shows the notice
     * banner, and 0 together with childtype 1 lets the buy bar follow the list's emptiness.
     */
    var orderStatus = 0
    /**
     * Only childtype 1 wires up refresh, the adapter and the batch buttons in initView. Any other
     * value just shows the empty view.
     */
    var childtype = 0

    /* 分页参数 */
    var pageNum = 0
    /**
     * 10 is the normal page size. 0 marks select-all mode, and is set both by the checkbox
     * listener and by initData whenever the checkbox is ticked.
     */
    var pageSize = 10


    /*物流通知*/
    var isshowtongzhi = false

    /*是否加载完毕数据*/
    var isalldata = false

    /*是否已请求过数据*/
    var isgetData = false

    /**
     * The same list instance is handed to OrdersAdatapter, so clearing or adding here changes what
     * the adapter shows after notifyDataSetChanged.
     */
    var orders: MutableList<OrdersBean.OrderItemBean> = ArrayList()
    /**
     * Rebuilt from the checked entries of orders each time the batch-recycle button is pressed.
     */
    var select_orders: MutableList<OrdersBean.OrderItemBean> = ArrayList()


    companion object {
        // The two values are stored under the keys that initView reads back from arguments.
        @JvmStatic
        fun newInstance(orderStatus: Int, childtype: Int): WareHouseOrdersInfoChildFragment {
            val fragment = WareHouseOrdersInfoChildFragment()
            val bundle = Bundle()
            bundle.putInt("orderStatus", orderStatus)
            bundle.putInt("childtype", childtype)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onRetry() {
        // Retry reloads from the first page, the same as a pull-to-refresh.
        initData(true)
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // A request that failed at the server or never reached it enables the batch-ship button again.
    override fun onCompleted(state: ResultState, showState: Boolean) {
        super.onCompleted(state, showState)
        if (state != ResultState.STATE_SUCCESS) {
            tv_ljfh?.isEnabled = true
            tv_ljfh?.isClickable = true
        }
    }

    override fun initView() {
        // Registration happens here and is undone in onDestroy, so both event handlers only fire
        // between those two calls.
        EventBus.getDefault().register(this)

        tv_gotohome.setOnClickListener {
            EventBus.getDefault()
                .post(CommonEvent.IntentPageEvent(0))
        }
        iv_delectview.setOnClickListener {
            rl_sjby.visibility = View.GONE
        }



        selectcheckbox.setOnClickListener {
            // If everything is already loaded, or select-all mode is on, the tick only flips the
            // check flag on the loaded orders. Otherwise a refresh runs, and initData sees the
            // ticked box and requests with pageSize 0. Example: from pageSize 10 with isalldata
            // false, ticking refreshes. Unticking afterwards just clears the flags and sets
            // pageSize back to 10.
            if (pageSize == 0 || isalldata) {
                for (bean in orders) {
                    bean.isIscheck = selectcheckbox.isChecked
                }
                recyerview.adapter?.notifyDataSetChanged()
            } else {
                smrtrefreshlayout?.autoRefresh(0)
            }
            if (selectcheckbox.isChecked) {
                pageSize = 0
            } else {
                pageSize = 10
            }
        }



        arguments?.let {
            orderStatus = it.getInt("orderStatus")
            childtype = it.getInt("childtype")
            if (orderStatus == 1) {
                tv_wltz.visibility = View.VISIBLE
                tv_wltz.text =
                    CommonInfo.appConfig?.festivalDesc
                isshowtongzhi = true
                GetTestFocus()
            } else {
                isshowtongzhi = false
                tv_wltz.visibility = View.GONE
            }

            // Returning from let here skips the listeners, the adapter and the auto-refresh below,
            // so recyerview keeps no adapter for this tab.
            if (childtype != 1) {
                isshowtongzhi = false
                ll_nulldata.visibility = View.VISIBLE
                tv_wltz.visibility = View.GONE
                tv_wltz.visibility = View.GONE
                return@let
            }

            smrtrefreshlayout
                .setOnRefreshListener { refreshLayout ->
                    initData(true)
                }
            smrtrefreshlayout
                .setOnLoadMoreListener { refreshLayout -> initData(false) }

            recyerview.layoutManager =
                LinearLayoutManager(context)

            recyerview.adapter =
                OrdersAdatapter(context, orderStatus, orders)


            // Triggers the refresh listener above, so the first page loads through initData(true).
            smrtrefreshlayout.autoRefresh(0)

            tv_ljhs.setOnClickListener {
                /*批量回收*/
                select_orders.clear()
                for (bean in orders) {
                    if (bean.isIscheck) {
                        select_orders.add(bean)
                    }
                }
                if (select_orders.size == 0) {
                    Utils.showLong("请选择要回收商品")
                    return@setOnClickListener
                }
            }
            tv_ljfh.setOnClickListener {
                /*批量发货*/
                select_orders.clear()
                // Checked ids are joined with commas. For example, checked orders with ids 12 and
                // 15 give "12,15", which is sent both in the fee request and as the orderIds
                // extra.
                var order = ""
                val goods: MutableList<ShopBean> = ArrayList()
                val intent = Intent(context, BuyGoodsActivity::class.java)
                for (bean in orders) {
                    if (bean.isIscheck) {
                        goods.add(bean.goodsInfo)
                        if (order == "") {
                            order += bean.id.toString()
                        } else {
                            order += "," + bean.id.toString()
                        }
                    }
                }
                if (goods.size == 0) {
                    Utils.showLong("请选择要发货商品")
                    return@setOnClickListener
                }


                // The comma-joined ids go into the bean, which Gson turns into the JSON body of
                // the shipping-fee request.
                val bean = SendOrderBean(order, "")

                var body: RequestBody = FormBody.create(
                    MediaType.parse("application/json"),
                    Gson().toJson(bean).toString()
                )
                // The button is disabled while the shipping-fee request is pending to block
                // repeated submits. It is re-enabled in the success callback, or in onCompleted
                // when the request fails.
                tv_ljfh.isEnabled = false
                tv_ljfh.isClickable = false
                if (Utils.isWifiProxy()) {
                    RetrofitManagerUtil.setBaseUrl("")
                }
                loadResultJD(
                    RetrofitManagerUtil.getInstance(ShoppingApi::class.java).getSendCharge(body),
                    disposables,
                    this,
                    {},
                    { data ->
                        tv_ljfh.isEnabled = true
                        tv_ljfh.isClickable = true
                        intent.putExtra("shop", ShopsParms(goods))
                        intent.putExtra("numb", goods.size)
                        intent.putExtra("type", 2)
                        intent.putExtra("orderIds", order)
                        intent.putExtra("youfei", data.data)
                        context!!.startActivity(intent)
                    },
                    { false },
                    show = true,
                    canauth = false,
                )
            }


        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GetTestFocus()
    }

    @Subscribe
    fun wareOrdersEvent(eventbus: CommonEvent.WareOrdersEvent) {
        // After 500 ms the list is emptied and page 1 is reloaded with the current pageSize. This
        // goes straight to loadData, without resetting the no-more-data state the way initData
        // does.
        rootware.postDelayed({
            orders.clear()
            pageNum = 1
            loadData(true)
        }, 500)

    }

    override fun onFragmentHidden() {
        GetTestFocus()
    }

    override fun onFragmentShow() {
        GetTestFocus()
    }

    private fun GetTestFocus() {
        // When the notice is enabled, the view is made visible and selected 200 ms later on its
        // own message queue. The safe calls skip this when the view is absent.
        tv_wltz?.apply {
            if (isshowtongzhi) {
                postDelayed({
                    tv_wltz
                        ?.let {
                            it.visibility = View.VISIBLE
                        }
                    tv_wltz
                        ?.let {
                            it.isSelected = true
                        }
                }, 200)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        GetTestFocus()
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        Log.i("TAG", "onResume: paomadeng")
        // The auto-refresh fires only if initData has never run. Page 1 is then reloaded on every
        // resume regardless.
        if (!isgetData) {
            smrtrefreshlayout?.autoRefresh(0)
        }
        pageNum = 1
        loadData(true)
        super.onResume()
    }


    val disposables = CompositeDisposable()


    /**
     * Tracing the page number: a reset sets pageNum to 0 and the increment makes it 1, and each
     * load-more adds one, so the second page requests pageNum 2.
     */
    private fun initData(isreast: Boolean) {
        if (selectcheckbox.isChecked) {
            pageSize = 0
            // In select-all mode the ship button stays disabled until loadData's success or
            // failure callback enables it again.
            if (tv_ljfh != null) {
                tv_ljfh?.isEnabled = false
            }
        } else {
            pageSize = 10
        }
        isgetData = true
        if (isreast) {
            pageNum = 0
            orders.clear()
            smrtrefreshlayout.setNoMoreData(false)
        }
        pageNum++
        loadData(isreast)


    }

    fun loadData(isreast: Boolean) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        loadResultJD(
            RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
                .orderList(pageNum, pageSize, orderStatus, 2),
            disposables,
            this,
            {},
            onLoad@{ data ->
                Log.i("WHOICF", "Total::::" + data.data?.total)

                if (data.data != null && data.data?.isHasNextPage != null) {
                    if (smrtrefreshlayout != null) {
                        smrtrefreshlayout
                            ?.setNoMoreData(data.data!!.isHasNextPage!!);
                    }
                }

                if (smrtrefreshlayout != null) {
                    smrtrefreshlayout
                        .finishLoadMore();
                    smrtrefreshlayout.finishRefresh();
                }

                // A first-page result replaces everything: both orders and the adapter's data list
                // are cleared before the new page is added.
                if (pageNum <= 1) {
                    orders.clear()

                    if (recyerview != null &&
                        recyerview.adapter != null) {
                        (recyerview.adapter as OrdersAdatapter).data.clear()
                    }
                }

                // For a non-empty page, no-more-data ends up true only in select-all mode. An
                // empty or null list sets it true in the else branch.
                if(data.data != null && data.data?.list != null && data.data!!.list?.size!! >0){

                    if (pageSize == 0) {
                        isalldata = true
                        smrtrefreshlayout?.setNoMoreData(true)
                    } else {
                        smrtrefreshlayout?.setNoMoreData(false)
                        isalldata = false
                    }
                    /*重置选中状态*/
                    if (selectcheckbox == null) {
                        return@onLoad
                    }
                    // With select-all ticked, every order in the new page arrives already checked,
                    // so the selection keeps covering the whole list.
                    if (selectcheckbox.isChecked) {
                        data.data?.list?.let {
                            for (bean in it) {
                                bean.isIscheck = true
                            }
                        }
                    }

                    data.data?.list?.let { orders.addAll(it) }
                    if (recyerview != null) {
                        recyerview.adapter?.notifyDataSetChanged()
                    }

                    if (smrtrefreshlayout != null) {
                        smrtrefreshlayout
                            ?.finishLoadMore()
                        smrtrefreshlayout
                            ?.finishRefresh()
                    }

                }else{
                    /*长度为0或者空*/
                    smrtrefreshlayout?.setNoMoreData(true)
                }


                // An empty adapter shows the empty view and hides the notice, and for order status
                // 0 in childtype 1 it also hides the buy bar. A non-empty adapter reverses this.
                if (recyerview != null &&
                    recyerview.adapter != null
                ) {
                    if (recyerview
                            ?.adapter?.itemCount == 0
                    ) {
                        if (orderStatus == 0 && childtype == 1) {
                            buy_layout.visibility = View.GONE
                        }
                        ll_nulldata.visibility = View.VISIBLE
                        tv_wltz.visibility = View.GONE
                        recyerview.adapter?.notifyDataSetChanged()

                    } else {
                        if (orderStatus == 0 && childtype == 1) {
                            buy_layout.visibility = View.VISIBLE
                        }
                        ll_nulldata.visibility = View.GONE
                    }
                }

                // Any successful load enables the ship button again, including the disable done by
                // initData in select-all mode.
                if (tv_ljfh != null) {
                    tv_ljfh?.isEnabled = true
                }

                // On a reset load that came back empty, the notice was hidden just above. This
                // shows it again after 200 ms when isshowtongzhi is set.
                if(isreast)
                    GetTestFocus()
            },
            {
                // On failure, the refresh and load-more indicators are stopped so the list does
                // not stay stuck in a loading state.
                if (smrtrefreshlayout != null) {
                    smrtrefreshlayout
                        ?.finishLoadMore()
                    smrtrefreshlayout
                        ?.finishRefresh()
                }

                if (tv_ljfh != null) {
                    tv_ljfh?.isEnabled = true
                }

                return@loadResultJD false
            },
            show = true,
            canauth = false,
        )
    }


    @Subscribe
    fun selectWareIndex(eventbus: CommonEvent.WareIndexEventBus) {

    }

    override fun getLayoutId(): Int {
        // This layout supplies the synthetic views used here, such as smrtrefreshlayout,
        // recyerview, selectcheckbox, tv_ljfh and tv_wltz.
        return R.layout.fragment_warehouse_orders_list
    }
}
