/*
 * Tests the search screen that opens from the main screen's search bar, reaching its only result
 * fragment through the activity's fragment manager. The first test sends words in order against
 * the same fragment and views: an empty word, a word with three matches followed by a load-more, a
 * second word, then a word with no match. Each assertion therefore sees the state left by the step
 * before. The second test starts with a coin balance, searches, exchanges the third match for
 * coins and reads the prize dialog.
 */
package com.tf.joyfultake.ui.fragment.shopping

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.ui.activity.shop.GoodsSerchActivity
import com.tf.joyfultake.ui.activity.shop.mallWithCoins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShoppingSerchListFragmentTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun searchListsMatchesPagesOnAndRefusesAnEmptyWord() {
        val main = AppRun.mainScreen()
        main.findViewById<View>(R.id.home_shop_serch_layout).performClick()
        val search = AppRun.start(main, GoodsSerchActivity::class.java)
        val results = search.supportFragmentManager.fragments.single() as ShoppingSerchListFragment
        val banner = search.findViewById<View>(R.id.goods_serch_adbanner)
        val commit = search.findViewById<View>(R.id.goods_serch_word_commit)
        val empty = results.requireView().findViewById<View>(R.id.ll_serch_shopping_nulldata)

        commit.performClick()
        AppRun.idle(1000)
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(results.shopAdatapter!!.data.isEmpty())

        search.findViewById<EditText>(R.id.goods_serch_word).setText("蓝牙")
        commit.performClick()
        AppRun.idle(1000)
        val found = listOf("无线蓝牙耳机", "便携蓝牙音箱", "蓝牙自拍杆")
        assertEquals(found, results.shopAdatapter!!.data.map { it.title })
        assertEquals(View.GONE, banner.visibility)
        assertEquals(View.GONE, empty.visibility)

        assertTrue(results.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).autoLoadMore())
        AppRun.idle(3000)
        // page reaches 2 while the data is still the three matches, so the second page adds
        // nothing for this word.
        assertEquals(2, results.page)
        assertEquals(found, results.shopAdatapter!!.data.map { it.title })

        // a new word starts again at its first page
        search.findViewById<EditText>(R.id.goods_serch_word).setText("面")
        commit.performClick()
        AppRun.idle(1000)
        // Only the four matches of the new word are listed, none of the earlier ones, so the list
        // is replaced rather than appended to.
        assertEquals(listOf("桌面手机支架", "USB桌面小风扇", "氨基酸洗面奶", "补水面膜10片"), results.shopAdatapter!!.data.map { it.title })

        search.findViewById<EditText>(R.id.goods_serch_word).setText("不存在的商品")
        commit.performClick()
        AppRun.idle(1000)
        assertTrue(results.shopAdatapter!!.data.isEmpty())
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun goodsFoundAreExchangedForCoins() {
        val main = mallWithCoins(20_000)
        main.findViewById<View>(R.id.home_shop_serch_layout).performClick()
        val search = AppRun.start(main, GoodsSerchActivity::class.java)
        val results = search.supportFragmentManager.fragments.single() as ShoppingSerchListFragment
        search.findViewById<EditText>(R.id.goods_serch_word).setText("蓝牙")
        search.findViewById<View>(R.id.goods_serch_word_commit).performClick()
        AppRun.idle(1000)
        // The balance is read after the search, so the check below measures only the exchange.
        val coins = AppRun.coins()
        results.requireView().findViewById<RecyclerView>(R.id.conver_recyclerView)
            .findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppRun.idle(500)
        AppRun.dialogTap(R.id.dialog_main_coin_confirm)
        AppRun.idle(1000)
        // The exchange takes exactly 6000 coins from the balance read above.
        assertEquals(coins - 6000, AppRun.coins())
        assertEquals(listOf("恭喜获得", "蓝牙自拍杆", "立即领取"), AppRun.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
