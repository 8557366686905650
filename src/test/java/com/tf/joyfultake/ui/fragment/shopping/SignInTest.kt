package com.tf.joyfultake.ui.fragment.shopping

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.dialog.SignAwardDialog
import com.tf.joyfultake.dialog.SigninDialog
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

/** Daily sign-in: SigninDialog and its seven days, a video, signIn, SignAwardDialog, signDouble, signStatus, loginInSevenDays. Instrumented so that the app's System.currentTimeMillis follows the scheduler's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tf.joyfultake"])
class SignInTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun signingInPaysTheDaysCoinsDoublingPaysThemOnceMoreAndASecondSignInIsRefused() {
        val main = AppRun.mainScreen()
        val mall = main.supportFragmentManager.fragments.filterIsInstance<ShoppingMallFragment>().single().requireView()
        val header = mall.findViewById<TextView>(R.id.home_gold_cont)
        // not signed in today (signStatus 0): the Mall opens the dialog by itself
        assertTrue(ShadowDialog.getLatestDialog() is SigninDialog)
        // the seven days of loginInSevenDays with their coins, day 1 today and none signed
        val days = { ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.dialog_signin_days) }
        val day1 = { days().getChildAt(0) as TextView }
        // Each day's coins, with today as day 1.
        assertEquals(listOf("今天\n+10", "第2天\n+20", "第3天\n+30", "第4天\n+50", "第5天\n+60", "第6天\n+80", "第7天\n+150"), AppRun.texts(days()))
        // #333333 marks a day not yet signed; #FF5A3C marks it signed below.
        assertEquals(Color.parseColor("#333333"), day1().currentTextColor)
        // The dialog is closed before appAdDebug is set, so the sign-in below goes through the
        // video.
        AppRun.dialogTap(R.id.dialog_signin_close)
        // the reward-video stand-in rather than ADConfig's debug skip
        CommonUtil.appAdDebug = false

        mall.findViewById<View>(R.id.shop_signin_layout).performClick()
        AppRun.idle(1000)
        assertEquals("看视频签到", AppRun.dialogText(R.id.dialog_signin_confirm))
        AppRun.dialogTap(R.id.dialog_signin_confirm)
        AppRun.idle(16_000)
        // Day one pays 10 coins, and the header shows them too.
        assertEquals("×10", AppRun.dialogText(R.id.new_user_receive_num))
        assertEquals(10, AppRun.coins())
        assertEquals("10", header.text)

        // Doubling plays a second video.
        AppRun.dialogTap(R.id.new_user_receive_layout)
        AppRun.idle(16_000)
        assertEquals("double", AppRun.dialogText(R.id.new_user_reward_title))
        // The doubling shows the same ×10 and pays it once more: 10 + 10 = 20.
        assertEquals("×10", AppRun.dialogText(R.id.new_user_receive_num))
        assertEquals(20, AppRun.coins())
        assertEquals("20", header.text)
        AppRun.dialogTap(R.id.new_user_close)

        // signed and doubled (signStatus 2): the entry takes no more videos
        mall.findViewById<View>(R.id.shop_signin_layout).performClick()
        AppRun.idle(1000)
        assertEquals("今日已签到", AppRun.dialogText(R.id.dialog_signin_confirm))
        // day 1, today, is marked signed
        assertEquals("今天\n+10", day1().text.toString())
        assertEquals(Color.parseColor("#FF5A3C"), day1().currentTextColor)
        // Tapping now plays no video: after 16 seconds the coins are still 20 and no award dialog
        // shows.
        AppRun.dialogTap(R.id.dialog_signin_confirm)
        AppRun.idle(16_000)
        assertEquals(20, AppRun.coins())
        assertFalse(ShadowDialog.getShownDialogs().any { it is SignAwardDialog && it.isShowing })

        // the Mine tab's entry reads the same status
        AppRun.tab(main, 1).findViewById<View>(R.id.mine_user_signin_layout).performClick()
        assertEquals("今日已签到", AppRun.dialogText(R.id.dialog_signin_confirm))
    }
}
