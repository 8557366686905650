/*
 * Follows the bind-phone flow from the Mine tab's info screen into the login screen. It checks the
 * phone and code validation toasts, the SMS button's disable, countdown and re-enable, a refused
 * second request, and a wrong code that keeps the screen open. A correct code then binds the phone
 * and closes the screen.
 */
package com.tf.joyfultake.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun phoneIsBoundWithTheSmsCodeAndReportsTheBindTask() {
        val main = AppRun.mainScreen()
        AppRun.tab(main, 1).findViewById<View>(R.id.mine_user_info_layout).performClick()
        val info = AppRun.start(main, MyInfoActivity::class.java)
        info.findViewById<View>(R.id.my_info_phone_layout).performClick()
        val login = AppRun.start(info, LoginActivity::class.java)
        // The info screen must launch login with taskId 13; getLongExtra's default of 0 would show
        // the extra was missing.
        assertEquals(13L, login.intent.getLongExtra("taskId", 0))
        val phone = login.findViewById<EditText>(R.id.login_user_phone)
        val code = login.findViewById<EditText>(R.id.login_user_vcode)
        val get = login.findViewById<TextView>(R.id.login_user_vcode_get)
        // Clicks, idles so posted work runs, and returns the newest toast text.
        fun tap(view: View): String? {
            view.performClick()
            AppRun.idle()
            return ShadowToast.getTextOfLatestToast()
        }
        val commit = login.findViewById<View>(R.id.login_commit)

        assertEquals("请输入手机号", tap(get))
        phone.setText("1381234")
        assertEquals("手机号格式不对", tap(get))
        // Commit runs the same phone format check before it looks at the code.
        assertEquals("手机号格式不对", tap(commit))
        phone.setText("13812345678")
        assertEquals("请输入验证码", tap(commit))

        tap(get)
        // The fake server keeps the last code it issued for this phone; the !! fails the test if
        // no code was sent.
        val sent = AppRun.server.smsCode("13812345678")!!
        assertFalse(get.isEnabled)
        // After 30 s the button still counts down, and after 61 s in all it is enabled again, so
        // the lock lasts longer than 30 s and at most 61 s.
        AppRun.idle(30_000)
        assertTrue(get.text.toString(), get.text.matches(Regex("发送验证码 \\d+s")))
        AppRun.idle(31_000)
        assertTrue(get.isEnabled)
        // the server still holds the first code: a second request is refused and the button stays usable
        get.performClick()
        AppRun.idle()
        assertTrue(get.isEnabled)
        assertEquals("发送验证码", get.text.toString())

        // Chooses a six-digit code that always differs from the sent one, so this commit must be
        // rejected.
        code.setText(if (sent == "000000") "000001" else "000000")
        assertEquals("验证码错误或已过期", tap(commit))
        assertFalse(login.isFinishing)
        code.setText(sent)
        tap(commit)
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        // the server accepts the bind-phone task only for a bound phone; then the screen closes
        assertTrue(login.isFinishing)
    }
}
