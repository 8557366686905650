/*
 * Follows a goods card's video button in the mall when the user has too few coins. A first dialog
 * names the coin range and the daily count, and a confirmed video pays coins that the header
 * shows. Doubling plays a second video and credits it too. After 20 videos a further tap shows the
 * daily-limit message and pays nothing. The @Before method finds the first card of category 1 and
 * turns off the ad debug switch, so both tests start from the same card with 0 of 20 views used.
 */
package com.tf.joyfultake.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.ui.fragment.shopping.ShoppingMallFragment
import com.tf.joyfultake.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A goods card's button with too few coins: watchVideoTimes, the reward video, getCoin, upCoins, XiaPiRewardDialog. Instrumented so that the app's System.currentTimeMillis follows the scheduler's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tf.joyfultake"])
class VideoRewardTest {
    private lateinit var header: TextView
    private lateinit var card: View

    @Before
    fun mall() {
        AppRun.newDevice()
        val mall = AppRun.mainScreen().supportFragmentManager.fragments.filterIsInstance<ShoppingMallFragment>().single()
        // The sign-in dialog that opens with the main screen is closed first, so later dialog
        // lookups find the reward dialogs.
        AppRun.dialogTap(R.id.dialog_signin_close)
        header = mall.requireView().findViewById(R.id.home_gold_cont)
        val list = mall.childFragmentManager.fragments.filterIsInstance<ConverFragment>().first { it.mCategoryId == 1L }
        // Child 0 of category 1's list is the first card; its video layout is the button tapped in
        // both tests.
        card = list.requireView().findViewById<RecyclerView>(R.id.conver_recyclerView).getChildAt(0)
            .findViewById(R.id.ebuy_home_shop_video_layout)
        // the reward-video stand-in rather than ADConfig's debug skip
        CommonUtil.appAdDebug = false
    }

    @Test
    fun tooFewCoinsPlaysAVideoWhoseCoinsUpCoinsCreditsAndTheHeaderShows() {
        card.performClick()
        AppRun.idle(1000)
        assertEquals("看完视频可得50~150金币，今日已看0/20次", AppRun.dialogText(R.id.dialog_main_coin_content))
        AppRun.dialogTap(R.id.dialog_main_coin_confirm)
        AppRun.idle(16_000)
        val first = AppRun.coins()
        // One video pays between 50 and 150 coins, the range the dialog names; the amount is the
        // assertion message.
        assertTrue("$first", first in 50..150)
        assertEquals("$first", header.text)
        // After the first video the reward dialog offers doubling.
        assertEquals("金币翻倍", AppRun.dialogText(R.id.xiapi_btn_cont))

        // doubling plays another video; its coins are credited once more
        AppRun.dialogTap(R.id.dialog_active_less_confirm)
        AppRun.idle(16_000)
        // The second video's amount is the new balance minus the first; the dialog names it and
        // then offers 继续领金币.
        val second = AppRun.coins() - first
        assertTrue("$second", second in 50..150)
        assertEquals("恭喜获得${second}金币", AppRun.dialogText(R.id.dialog_active_less_toast))
        assertEquals("继续领金币", AppRun.dialogText(R.id.xiapi_btn_cont))
        assertEquals("${first + second}", header.text)
        AppRun.dialogTap(R.id.xiapi_btn_cancle_cont)
        AppRun.idle(1000)
        // Keeping the coins closes the dialog, and the balance and header stay at the sum of both
        // videos.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(first + second, AppRun.coins())
        assertEquals("${first + second}", header.text)
    }

    @Test
    fun atTheDailyCapTheServerAnswersCode0AndTheAppShowsItsMessage() {
        repeat(20) {
            card.performClick()
            AppRun.idle(1000)
            // The confirm dialog is tapped only in the first round; in later rounds the tap plays
            // the video at once.
            if (it == 0) AppRun.dialogTap(R.id.dialog_main_coin_confirm)
            AppRun.idle(16_000)
            AppRun.dialogTap(R.id.xiapi_btn_cancle_cont)
        }
        val earned = AppRun.coins()
        // On the 21st tap the daily limit is reached, so the dialog shows the limit message with
        // 去看看 and the balance stays at what the 20 videos earned.
        card.performClick()
        AppRun.idle(16_000)
        assertEquals("今日观看次数已用完，明天再来吧", AppRun.dialogText(R.id.dialog_main_coin_content))
        assertEquals("去看看", AppRun.dialogText(R.id.dialog_main_coin_confirm))
        assertEquals(earned, AppRun.coins())
    }
}
