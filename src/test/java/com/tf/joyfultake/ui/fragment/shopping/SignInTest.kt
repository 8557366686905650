package com.tf.joyfultake.ui.fragment.shopping

import android.view.View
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

/** Daily sign-in: SigninDialog, a video, signIn, SignAwardDialog, signDouble, signStatus, loginInSevenDays. Instrumented so that the app's System.currentTimeMillis follows the scheduler's clock. */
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
        AppRun.dialogTap(R.id.dialog_signin_close)
        // the reward-video stand-in rather than ADConfig's debug skip
        CommonUtil.appAdDebug = false

        mall.findViewById<View>(R.id.shop_signin_layout).performClick()
        AppRun.idle(1000)
        assertEquals("看视频签到", AppRun.dialogText(R.id.dialog_signin_confirm))
        AppRun.dialogTap(R.id.dialog_signin_confirm)
        AppRun.idle(16_000)
        assertEquals("×10", AppRun.dialogText(R.id.new_user_receive_num))
        assertEquals(10, AppRun.coins())
        assertEquals("10", header.text)

        AppRun.dialogTap(R.id.new_user_receive_layout)
        AppRun.idle(16_000)
        assertEquals("double", AppRun.dialogText(R.id.new_user_reward_title))
        assertEquals("×10", AppRun.dialogText(R.id.new_user_receive_num))
        assertEquals(20, AppRun.coins())
        assertEquals("20", header.text)
        AppRun.dialogTap(R.id.new_user_close)

        // signed and doubled (signStatus 2): the entry takes no more videos
        mall.findViewById<View>(R.id.shop_signin_layout).performClick()
        AppRun.idle(1000)
        assertEquals("今日已签到", AppRun.dialogText(R.id.dialog_signin_confirm))
        AppRun.dialogTap(R.id.dialog_signin_confirm)
        AppRun.idle(16_000)
        assertEquals(20, AppRun.coins())
        assertFalse(ShadowDialog.getShownDialogs().any { it is SignAwardDialog && it.isShowing })

        // the Mine tab's entry reads the same status
        AppRun.tab(main, 1).findViewById<View>(R.id.mine_user_signin_layout).performClick()
        assertEquals("今日已签到", AppRun.dialogText(R.id.dialog_signin_confirm))
    }
}
