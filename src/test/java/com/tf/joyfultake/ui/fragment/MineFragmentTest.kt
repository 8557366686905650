/*
 * Hosts the older MineFragment on its own after the main screen is set up. It checks the default
 * nickname, the daily and new-user task lists and a two-page banner. The video task's button then
 * leads through the reward dialog and a video to coins on the server. After the keep button, the
 * fragment shows that balance in mine_user_xia_num and the task count reads 1/5.
 */
package com.tf.joyfultake.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.utils.CommonInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @Test
    fun olderMineTabLoadsAndItsVideoTaskPays() {
        AppRun.newDevice()
        AppRun.mainScreen()
        val mine = AppRun.host(MineFragment()).requireView()
        assertEquals("用户${CommonInfo.userId()}", mine.findViewById<TextView>(R.id.mine_user_nick).text.toString())
        val tasks = mine.findViewById<RecyclerView>(R.id.mine_user_task_recycle)
        assertTrue(AppRun.texts(tasks).containsAll(listOf("看视频领金币 (0/5)", "每日分享 (0/1)", "集卡抽卡 (0/3)")))
        assertEquals(3, mine.findViewById<RecyclerView>(R.id.mine_user_newtask_recycle).adapter!!.itemCount)
        val banner = mine.findViewById<ViewGroup>(R.id.mine_user_bannerView).getChildAt(0) as ViewPager
        assertEquals(2, banner.adapter!!.count)

        // "去完成" of the video task: the reward is told, then the video pays
        tasks.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_mine_task_handle).performClick()
        AppRun.idle(1000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_main_coin_confirm).performClick()
        // The long idle covers the video playing; afterwards the server balance must be above 0.
        AppRun.idle(16_000)
        val coins = AppRun.server.coins(CommonInfo.userToken(), 0)
        assertTrue(coins > 0)
        // The keep button closes the reward dialog and lets the fragment refresh its balance and
        // task count.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.xiapi_btn_cancle_cont).performClick()
        AppRun.idle(1000)
        assertEquals("$coins", mine.findViewById<TextView>(R.id.mine_user_xia_num).text.toString())
        assertTrue(AppRun.texts(tasks).contains("看视频领金币 (1/5)"))
    }
}
