/*
 * Launches the splash screen as the launcher does and checks the first-run agreement dialog both
 * ways. Agreeing sets the protocol flag, logs the device in with an inviter read from the
 * clipboard, and opens the main screen with two tabs and the mall shown. Disagreeing finishes the
 * splash with the flag unset and no activity started. inviterId first creates a separate inviter
 * account on the server through the app's own network setup and device login call.
 */
package com.tf.joyfultake.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.common.UserToken
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.fragment.shopping.ShoppingMallFragment
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun device() = AppRun.newDevice()

    private fun splash(): SplashActivity {
        // AppRun.launcher supplies the launch intent; 300 ms of idle lets the agreement dialog
        // appear before the tests look it up.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, AppRun.launcher()).setup().get()
        AppRun.idle(300)
        return splash
    }

    /** Another device's account, made by its device login, to invite with. */
    private fun inviterId(): Long {
        // The splash is built without setup only so that initNet can prepare networking for
        // ApiPresenter.
        Robolectric.buildActivity(SplashActivity::class.java).get().initNet()
        // The current time makes the device name differ on each call and is also sent as the
        // request's time value.
        val time = "" + System.currentTimeMillis()
        var id = 0L
        // id is set inside the callback, so the callback must run before deviceIdLogin returns, or
        // 0 is returned.
        ApiPresenter().deviceIdLogin(Utils.CBCEncrypt("inviter-device$time", CommonUtil.AECKEY), 0, "", time,
            object : MainAbstractView.Splashiew { override fun onUserToken(userToken: UserToken) { id = userToken.userId } })
        return id
    }

    @Test
    fun agreeLogsInWithTheClipboardInviterAndOpensMainWithMallAndMineTabs() {
        val inviter = inviterId()
        // The invite text is written before the splash starts, so login can read the inviter from
        // the clipboard.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("invite", "joyfult-invite-$inviter"))
        val splash = splash()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_protocol_agree).performClick()
        // Ten seconds of idle covers the login request and the start of the main screen.
        AppRun.idle(10_000)
        assertTrue(CommonInfo.getProtocolFlag())
        assertNotEquals("", CommonInfo.userToken())
        // The server must record the clipboard's inviter for the newly logged-in user id.
        assertEquals(inviter, AppRun.server.inviterOf(CommonInfo.userId().toLong()))
        val main = AppRun.start(splash, MainActivity::class.java)
        AppRun.idle(1000)
        assertTrue(splash.isFinishing)
        val tabs = AppRun.texts(main.findViewById(R.id.main_tabLayout))
        assertEquals(listOf("商城", "我的"), tabs)
        // Only visible fragments count, so hidden tab fragments are left out; exactly one remains
        // and it must be the mall.
        val shown = main.supportFragmentManager.fragments.filter { it.isVisible }
        assertTrue(shown.single() is ShoppingMallFragment)
    }

    @Test
    fun disagreeClosesTheApp() {
        val splash = splash()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_protocol_disagree).performClick()
        AppRun.idle(1000)
        assertTrue(splash.isFinishing)
        assertFalse(CommonInfo.getProtocolFlag())
        // No next started activity means disagreeing opened nothing.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
