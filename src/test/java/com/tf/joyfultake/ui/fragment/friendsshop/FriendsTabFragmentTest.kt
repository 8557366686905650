/*
 * Drives the friends tab from a fresh device to a goods details screen. It hosts
 * FriendsTabFragment, reads its two tab labels, finds the nested ShoppingFriendsFragment and,
 * under it, the ConverFragment for category 1, then clicks that list's first row and checks the
 * activity that opens. Each fragment is found through the child fragment manager of the one
 * before, so the lookups follow this nesting order.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.ui.activity.shop.GoodsInfoDetailsActivity
import com.tf.joyfultake.utils.CommonInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FriendsTabFragmentTest {
    @Test
    fun friendsShopListsGoodsAndAnItemOpensItsDetails() {
        AppRun.newDevice()
        AppRun.mainScreen()
        val tabs = AppRun.host(FriendsTabFragment())
        assertEquals(listOf("随机匹配", "好友组队"), AppRun.texts(tabs.requireView().findViewById(R.id.friends_tabview)))
        val shop = tabs.childFragmentManager.fragments.filterIsInstance<ShoppingFriendsFragment>().first()
        val shown = AppRun.texts(shop.requireView())
        // The assertion message is the whole text list, so a failure shows what was on screen;
        // containsAll ignores order and any extra texts.
        assertTrue(shown.toString(), shown.containsAll(listOf("用户${CommonInfo.userId()}", "家用空气炸锅", "数码", "家居", "美妆")))

        val digital = shop.childFragmentManager.fragments.filterIsInstance<ConverFragment>().single { it.mCategoryId == 1L }
        val list = digital.requireView().findViewById<RecyclerView>(R.id.conver_recyclerView)
        assertEquals(listOf("无线蓝牙耳机", "18800", "已兑换0人", "免费拿"), AppRun.texts(list).take(4))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.shop_item_layout).performClick()
        val details = AppRun.start(tabs.requireActivity(), GoodsInfoDetailsActivity::class.java)
        assertEquals("无线蓝牙耳机", details.findViewById<TextView>(R.id.goods_details_title).text.toString())
        assertEquals("18800", details.findViewById<TextView>(R.id.goods_details_money).text.toString())
        assertEquals(2, details.findViewById<RecyclerView>(R.id.goods_details_intro_recyclerView).adapter!!.itemCount)
    }
}
