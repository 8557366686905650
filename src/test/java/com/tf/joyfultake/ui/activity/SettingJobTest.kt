/*
 * Opens settings from the Mine tab and taps its rows in turn. The two agreement rows start the web
 * screen with their page URLs, the email row copies an address to the clipboard, every second logo
 * tap shows the channel, feedback starts its screen, and update runs the version check.
 */
package com.tf.joyfultake.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings screen as the Mine tab opens it. */
@RunWith(RobolectricTestRunner::class)
class SettingJobTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun settingsOpenAgreementsCopyMailShowChannelAndCheckUpdate() {
        val main = AppRun.mainScreen()
        AppRun.tab(main, 1).findViewById<View>(R.id.mine_user_setting).performClick()
        val setting = AppRun.start(main, SettingActivity::class.java)
        // Each tap idles so toasts, clipboard writes and started activities are in place before
        // the next assertion.
        fun tap(id: Int) {
            setting.findViewById<View>(id).performClick()
            AppRun.idle()
        }

        tap(R.id.setting_user_protocol)
        // AppRun.start works from the activity that settings just started, so the row must have
        // started one before this call.
        val protocol = AppRun.start(setting, WebActivity::class.java)
        assertTrue(protocol.intent.getStringExtra("url")!!.endsWith("/page/protocol.html"))
        assertEquals("用户协议", AppRun.texts(protocol.findViewById(R.id.web_title)).single())
        tap(R.id.setting_privacy_protocol)
        assertTrue(AppRun.start(setting, WebActivity::class.java).intent.getStringExtra("url")!!.endsWith("/page/privacy.html"))

        tap(R.id.setting_email)
        val clipboard = setting.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("service@joyfultake.example", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        // the channel shows on every second tap of the logo
        tap(R.id.setting_logo)
        // The first logo tap shows no new toast, so the latest toast is still the one from copying
        // the email.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        tap(R.id.setting_logo)
        assertEquals("joyfultake_official", ShadowToast.getTextOfLatestToast())

        tap(R.id.setting_feedback)
        // Only the class of the started intent is checked; the feedback screen is not built here.
        assertEquals(FeedBackActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)

        // MainActivity runs the check; the server's needUpdateVersion is not newer than this build
        tap(R.id.setting_update)
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
    }
}
