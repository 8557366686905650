package com.tf.joyfultake.ui.fragment.shopping

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.shopbeandata.MenuBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingListFragmentTest {
    @Test
    fun goodsPagesWithRecommendedBoxesBetween() {
        AppRun.newDevice()
        AppRun.mainScreen()
        val list = AppRun.host(ShoppingListFragment.newInstance(MenuBean().apply { id = 1; name = "数码" }))
        // 12 goods of the category, a box at 1, 5 and 9
        assertEquals(listOf(1, 5, 9), list.datas.indices.filter { list.datas[it].boxBean != null })
        assertEquals("数码盲盒", list.datas[1].boxBean.boxTitle)
        assertEquals((1001L..1012L).toList(), list.datas.filter { it.boxBean == null }.map { it.id })
        val shown = list.requireView().findViewById<RecyclerView>(R.id.recyerview).adapter!!
        assertEquals(15, shown.itemCount)

        // the last goods; no more boxes to recommend
        list.requireView().findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout).autoLoadMore()
        AppRun.idle(2000)
        assertEquals(1013L, list.datas.last().id)
        assertEquals(16, shown.itemCount)
    }
}
