/*
 * A back key on MainActivity must bring up ExitDialog, which back checks after a second. The test
 * closes the sign-in dialog and turns ad debug mode off. Cancel hides the dialog and keeps the
 * activity. The video button, after 16 s, gets the server to credit 20 to 80 coins, shown in a
 * toast dialog and in the header. Confirm finishes the activity.
 */
package com.tf.joyfultake.ui.activity

import android.view.KeyEvent
import android.widget.TextView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.dialog.ExitDialog
import com.tf.joyfultake.utils.CommonInfo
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

/** The back key on the main screen: ExitDialog's video for coins (getCoin("EXIT_APP"), upCoins), exit and cancel. Instrumented so that the app's System.currentTimeMillis follows the scheduler's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tf.joyfultake"])
class ExitRewardTest {
    @Before
    fun device() = AppRun.newDevice()

    private fun back(main: MainActivity) {
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        AppRun.idle(1000)
        assertTrue(ShadowDialog.getLatestDialog() is ExitDialog)
    }

    @Test
    fun backOffersAVideoForCoinsExitOrStay() {
        val main = AppRun.mainScreen()
        // A new user's first main screen shows the sign-in dialog, so it is closed before the back
        // key is tried.
        AppRun.dialogTap(R.id.dialog_signin_close)
        val header = main.findViewById<TextView>(R.id.home_gold_cont)
        // the reward-video stand-in rather than ADConfig's debug skip
        CommonUtil.appAdDebug = false

        back(main)
        AppRun.dialogTap(R.id.dialog_exit_cancel)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.isFinishing)

        back(main)
        AppRun.dialogTap(R.id.dialog_exit_video)
        // 16 s of scheduler time lets the video run out and the coin request finish.
        AppRun.idle(16_000)
        val coins = AppRun.server.coins(CommonInfo.userToken(), 0)
        // Any amount from 20 to 80 is accepted; the toast and the header must then show that same
        // value.
        assertTrue("$coins", coins in 20..80)
        assertEquals("恭喜获得${coins}金币", AppRun.dialogText(R.id.dialog_active_less_toast))
        AppRun.dialogTap(R.id.xiapi_btn_cancle_cont)
        AppRun.idle(1000)
        // The header shows the balance only once the toast dialog is closed.
        assertEquals("$coins", header.text)
        assertFalse(main.isFinishing)

        back(main)
        AppRun.dialogTap(R.id.dialog_exit_confirm)
        assertTrue(main.isFinishing)
    }
}
