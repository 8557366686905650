/*
 * Exercises the shopping mall's category pages. ShoppingMallFragment hosts one ConverFragment per
 * category tab, and the helpers look each one up by its mCategoryId in the mall's child fragment
 * manager. The tests check the served goods, paging by load-more and refresh, and the rule page
 * opened by the help entry. They also check that a page rebuilt after leaving its tab still reacts
 * to an EventBus exchange event, and that a no-net page appears when the server cannot be reached.
 */
package com.tf.joyfultake.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.ui.activity.ShopConverRuleActivity
import com.tf.joyfultake.ui.activity.shop.mallWithCoins
import com.tf.joyfultake.ui.fragment.shopping.ShoppingMallFragment
import com.tf.joyfultake.utils.CommonInfo
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ConverFragmentTest {
    @Before
    fun device() = AppRun.newDevice()

    /**
     * Exactly one ShoppingMallFragment must be attached to the main screen; single throws
     * otherwise.
     */
    private fun mall(main: MainActivity) =
        main.supportFragmentManager.fragments.single { it is ShoppingMallFragment } as ShoppingMallFragment

    /**
     * Finds the page of one category; single fails if the mall holds no attached page, or more
     * than one, for that id.
     */
    private fun page(mall: ShoppingMallFragment, category: Long) =
        mall.childFragmentManager.fragments.single { it is ConverFragment && it.mCategoryId == category } as ConverFragment

    /**
     * Titles of the goods currently held by the page's adapter, in list order.
     */
    private fun titles(page: ConverFragment) = page.shopAdatapter!!.data.map { it.title }

    /**
     * Starts load-more or refresh in code; the assert checks that SmartRefreshLayout accepted the
     * request, and the idle gives the request time to finish.
     */
    private fun pull(page: ConverFragment, more: Boolean) {
        val layout = page.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout)
        assertTrue(if (more) layout.autoLoadMore() else layout.autoRefresh())
        AppRun.idle(3000)
    }

    @Test
    fun categoryTabsPageThroughGoodsAndHelpShowsServedRules() {
        val main = AppRun.mainScreen()
        val mall = mall(main)
        assertEquals(listOf("数码", "家居", "美妆"), AppRun.texts(mall.requireView().findViewById(R.id.tablayout)))
        val digital = page(mall, 1)
        assertEquals((1001L..1010L).toList(), digital.shopAdatapter!!.data.map { it.id })
        val list = digital.requireView().findViewById<RecyclerView>(R.id.conver_recyclerView)
        // texts flattens the list's texts in order, so the first four belong to the first card:
        // its title, number, exchange count and buy button.
        assertEquals(listOf("无线蓝牙耳机", "18800", "已兑换0人", "立即购买"), AppRun.texts(list).take(4))
        assertEquals(listOf("不锈钢保温杯", "收纳盒三件套", "香薰蜡烛", "纯棉毛巾两条装", "防滑折叠衣架"), titles(page(mall, 2)))

        // Load-more appends page 2, which holds the remaining ids 1011 to 1013.
        pull(digital, more = true)
        assertEquals((1001L..1013L).toList(), digital.shopAdatapter!!.data.map { it.id })
        // A further load-more appends nothing: the size stays 13 while page reads 3.
        pull(digital, more = true)
        assertEquals(13, digital.shopAdatapter!!.data.size)
        assertEquals(3, digital.page)
        // Refresh drops the appended goods and shows ids 1001 to 1010 again.
        pull(digital, more = false)
        assertEquals((1001L..1010L).toList(), digital.shopAdatapter!!.data.map { it.id })

        mall.requireView().findViewById<View>(R.id.ebuy_home_help).performClick()
        val rules = AppRun.start(main, ShopConverRuleActivity::class.java)
        val url = shadowOf(rules.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The rules screen loads the app config's exchangeRuleUrl, and reading that URL from the
        // test server returns a page containing "兑换规则".
        assertEquals(CommonInfo.getAppConfig()!!.exchangeRuleUrl, url)
        assertTrue(url.startsWith(AppRun.server.baseUrl()) && URL(url).readText().contains("兑换规则"))
    }

    @Test
    fun aCategoryPageLeftAndEnteredAgainStillTakesItsEvents() {
        val mall = mall(mallWithCoins(5000))
        val tabs = mall.requireView().findViewById<TabLayout>(R.id.tablayout)
        // two tabs away the pager destroys the page's view and later builds it again
        for (i in listOf(2, 0, 2, 0)) {
            tabs.getTabAt(i)!!.view.performClick()
            AppRun.idle(1000)
        }
        val digital = page(mall, 1)
        assertEquals((1001L..1010L).toList(), digital.shopAdatapter!!.data.map { it.id })
        // the exchange that DynamicEvaluateFragment posts
        EventBus.getDefault().post(CommonEvent.MainShopConverEvent(0, digital.shopAdatapter!!.data[2]))
        AppRun.idle(500)
        // Only a page whose view was rebuilt and is still receiving events reaches this
        // exchange-confirmation dialog.
        assertEquals("是否兑换该商品", AppRun.dialogText(R.id.dialog_main_coin_content))
    }

    @Test
    fun unreachableServerShowsNoNetPageAndTappingItReloads() {
        val mall = mall(AppRun.mainScreen())
        val served = RetrofitManagerUtil.baseUrl
        // Binds a socket to a free port and closes it at once, leaving a local port that refuses
        // connections.
        val closed = ServerSocket(0).use { it.localPort }
        // With RetrofitManagerUtil pointed at that port, the first load of the third tab's page
        // fails.
        RetrofitManagerUtil.baseUrl = "http://localhost:$closed/"
        mall.requireView().findViewById<TabLayout>(R.id.tablayout).getTabAt(2)!!.view.performClick()
        AppRun.idle(1000)
        // The served base URL is put back only after the failed load, so the reload below reaches
        // the test server.
        RetrofitManagerUtil.baseUrl = served
        val beauty = page(mall, 3)
        val layout = beauty.requireView().findViewById<View>(R.id.conver_refreshLayout)
        // The page's visible texts are just the no-net message and the retry hint, and its adapter
        // stays empty.
        assertEquals(listOf("网络连接失败", "点击屏幕重试"), AppRun.texts(beauty.requireView()))
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast())
        assertTrue(titles(beauty).isEmpty())

        (layout.parent as ViewGroup).getChildAt(1).performClick()
        AppRun.idle(1000)
        assertEquals(View.VISIBLE, layout.visibility)
        assertEquals(listOf("保湿润唇膏", "氨基酸洗面奶", "护手霜礼盒", "补水面膜10片"), titles(beauty))
    }
}
