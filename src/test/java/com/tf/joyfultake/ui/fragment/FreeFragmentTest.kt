/*
 * Walks through FreeFragment's ways to earn. The test signs in through CommonApi and has the
 * server record 9 activity points for the token. A tap on the sign-in bubble then shows 10 points,
 * and a free video pays coins. Trading the points after another video adds 1000 coins and clears
 * them, and a banner opens LipstickGameActivity.
 */
package com.tf.joyfultake.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.api.CommonApi
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.ui.activity.LipstickGameActivity
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.widget.WaterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FreeFragmentTest {
    @Test
    fun bubblesVideoAndPointsEarnCoins() {
        AppRun.newDevice()
        AppRun.mainScreen()
        val token = CommonInfo.userToken()
        // blockingFirst waits for the sign-in answer, so the sign-in task is done before the
        // fragment loads.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).signIn().blockingFirst()
        AppRun.server.activite(token, 9)
        val free = AppRun.host(FreeFragment())
        val view = free.requireView()
        // visitTime is read from FreeFragment's companion state once the fragment is hosted.
        assertEquals(1800L, FreeFragment.visitTime)

        // the activity tasks float as bubbles; the signed-in one pays its point
        val water = view.findViewById<WaterView>(R.id.free_task_water)
        assertEquals(listOf("看视频", "签到", "在线10分钟", "兑换商品", "集卡"), AppRun.texts(water))
        // Child 1 of the bubble view is "签到", the second text listed above; 9 points plus the one
        // it pays give the 10 checked next.
        water.getChildAt(1).performClick()
        AppRun.idle(1000)
        assertEquals("10", view.findViewById<TextView>(R.id.home_active_cont).text.toString())

        // a free video pays coins
        val signed = AppRun.server.coins(token, 0)
        view.findViewById<View>(R.id.free_conver).performClick()
        // The long idle covers the reward video's playback before the balance is read again.
        AppRun.idle(16_000)
        val watched = AppRun.server.coins(token, 0)
        assertTrue(watched > signed)

        // 10 points become 1000 coins after a video
        view.findViewById<View>(R.id.free_active_up).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_main_coin_confirm).performClick()
        AppRun.idle(16_000)
        assertEquals(watched + 1000, AppRun.server.coins(token, 0))
        // Reading the points with 0 shows that the trade used all of them.
        assertEquals(0, AppRun.server.activite(token, 0))

        // the banner of position 2 opens its page
        val banner = view.findViewById<RecyclerView>(R.id.free_activity_recycler)
        // Adapter position 0 of the banner list; its page is started as LipstickGameActivity with
        // a url extra ending in the exchange-rule page.
        banner.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_free_active_img).performClick()
        val page = shadowOf(free.requireActivity()).nextStartedActivity
        assertEquals(LipstickGameActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.endsWith("/page/exchange-rule.html"))
    }
}
