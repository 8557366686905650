/*
 * Tests the warehouse orders list against the test server. Orders are created through the app's
 * own CommonApi before the fragment is hosted. The test then pages through them, selects all and
 * ships, checks the toast for an empty selection, switches tabs, and finally posts a page index
 * after detaching. All steps share one list fragment and its views, and the selection carries
 * over: the second checkbox click clears what the first set.
 */
package com.tf.joyfultake.ui.fragment.warehouse

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.api.CommonApi
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.ui.activity.shop.BuyGoodsActivity
import com.tf.joyfultake.utils.CommonInfo
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class WarehouseFragmentTest {
    @Test
    fun pagedOrdersAreSelectedAndShippedTogether() {
        AppRun.newDevice()
        AppRun.mainScreen()
        // 11 cables (postage 6 yuan) waiting for pick-up: one page of 10 and one more
        AppRun.server.coins(CommonInfo.userToken(), 33_000)
        val api = RetrofitManagerUtil.getInstance(CommonApi::class.java)
        // blockingFirst runs each converHandle call to completion, so all eleven orders exist on
        // the server before the warehouse first loads.
        repeat(11) { api.converHandle(RequestBody.create(MediaType.parse("application/json"), """{"goodsId":1003}""")).blockingFirst() }

        val warehouse = AppRun.host(WarehouseFragment())
        val list = warehouse.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<WareHouseOrdersInfoChildFragment>().single { it.orderStatus == 0 && it.childtype == 1 }
        val view = list.requireView()
        val orders = view.findViewById<RecyclerView>(R.id.recyerview).adapter!!
        assertEquals(10, orders.itemCount)
        // autoLoadMore(0) starts loading with no delay, fetching the eleventh order.
        view.findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).autoLoadMore(0)
        AppRun.idle(1000)
        assertEquals(11, orders.itemCount)

        // select all, then ship: a postage request that can't reach the server leaves the button
        // usable; then the postage comes from getSendCharge
        view.findViewById<View>(R.id.selectcheckbox).performClick()
        AppRun.idle(1000)
        val ship = view.findViewById<View>(R.id.tv_ljfh)
        // Opening and closing a ServerSocket on port 0 gives a free local port, so the request
        // goes to an address where nothing listens.
        RetrofitManagerUtil.setBaseUrl("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        ship.performClick()
        // The server's base URL is restored before the next click, so the second ship request
        // reaches it.
        RetrofitManagerUtil.setBaseUrl(AppRun.server.baseUrl())
        assertTrue(ship.isEnabled && ship.isClickable)
        ship.performClick()
        AppRun.idle(1000)
        val buy = AppRun.start(list.requireActivity(), BuyGoodsActivity::class.java)
        assertEquals(2, buy.intent.getIntExtra("type", 0))
        assertEquals(11, buy.intent.getStringExtra("orderIds")!!.split(",").size)
        assertEquals("6 元", buy.findViewById<TextView>(R.id.tv_yunfei).text.toString())

        // none selected: batch recycle asks for a choice
        view.findViewById<View>(R.id.selectcheckbox).performClick()
        view.findViewById<View>(R.id.tv_ljhs).performClick()
        assertEquals("请选择要回收商品", ShadowToast.getTextOfLatestToast())

        // the status tabs switch the pages
        warehouse.requireView().findViewById<RecyclerView>(R.id.rv_warehouse_title).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, warehouse.requireView().findViewById<ViewPager2>(R.id.viewpage).currentItem)

        // a page index sent while the page has no view reaches no subscriber of it
        warehouse.parentFragmentManager.beginTransaction().detach(warehouse).commitNow()
        EventBus.getDefault().post(CommonEvent.WareIndexEventBus(2))
        // Any EventBus log line naming WarehouseFragment fails this check.
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("EventBus").map { it.msg }.filter { "WarehouseFragment" in it })
    }
}
