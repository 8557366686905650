/*
 * Puts ShoppingTabAdapter in a bare ViewPager on a plain FragmentActivity with a single category.
 * It then checks the ShoppingListFragment the adapter creates: where the recommended boxes fall
 * among the goods, that a box item serializes, the row count, the page size, and one further page
 * loaded through the refresh layout.
 */
package com.tf.joyfultake.ui.fragment.shopping

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.shopbeandata.MenuBean
import com.tf.joyfultake.ui.adapter.ShoppingTabAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class ShoppingListFragmentTest {
    @Test
    fun goodsPagesWithRecommendedBoxesBetweenShowInShoppingTabAdaptersPager() {
        AppRun.newDevice()
        AppRun.mainScreen()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The pager gets a generated id because a fragment pager adapter adds its pages to the
        // container by that id and fails without one.
        val pager = ViewPager(host).apply { id = View.generateViewId() }
        host.setContentView(pager)
        pager.adapter = ShoppingTabAdapter(host.supportFragmentManager, listOf(MenuBean().apply { id = 1; name = "数码" }), 0)
        AppRun.idle(1000)
        val list = host.supportFragmentManager.fragments.filterIsInstance<ShoppingListFragment>().single()
        // 12 goods of the category, a box at 1, 5 and 9
        assertEquals(listOf(1, 5, 9), list.datas.indices.filter { list.datas[it].boxBean != null })
        assertEquals("数码盲盒", list.datas[1].boxBean.boxTitle)
        // a box with its prizes goes between screens as the goods do
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(list.datas[1])
        assertEquals((1001L..1012L).toList(), list.datas.filter { it.boxBean == null }.map { it.id })
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyerview)
        // 15 rows: the 12 goods plus the 3 boxes.
        assertEquals(15, rows.adapter!!.itemCount)
        // the page fills the pager and shows its first rows
        assertEquals(pager.height, list.requireView().height)
        assertTrue(rows.childCount > 0 && rows.height > 0)

        // the last goods; no more boxes to recommend
        list.requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).autoLoadMore()
        AppRun.idle(2000)
        assertEquals(1013L, list.datas.last().id)
        // 16 = the 15 rows before, plus the single goods item 1013.
        assertEquals(16, rows.adapter!!.itemCount)
    }
}
