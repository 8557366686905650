/*
 * Drives the WeChat login from the Mine tab through MyInfoActivity to LoginWXActivity. It checks
 * that submitting is blocked until the agreement box is ticked. Once it is ticked, the user saved
 * by CommonInfo must carry the WeChat platform's id and name, and the Mine tab must show that
 * name.
 */
package com.tf.joyfultake.ui.activity.shop

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.ui.activity.MyInfoActivity
import com.tf.joyfultake.ui.activity.WebActivity
import com.tf.joyfultake.utils.CommonInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginWXActivityTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun wechatLoginNeedsTheAgreementThenSavesTheBoundUser() {
        val main = AppRun.mainScreen()
        val mine = AppRun.tab(main, 1)
        mine.findViewById<View>(R.id.mine_user_info_layout).performClick()
        val info = AppRun.start(main, MyInfoActivity::class.java)
        info.findViewById<View>(R.id.my_info_wx_layout).performClick()
        val login = AppRun.start(info, LoginWXActivity::class.java)
        // Local helper that clicks the view with this id on the login screen and lets AppRun run
        // the pending work, so each assertion sees the state after the click was handled.
        fun tap(id: Int) {
            login.findViewById<View>(id).performClick()
            AppRun.idle()
        }

        // Submitting before the box is ticked only shows the toast and leaves the login flag
        // false.
        tap(R.id.tv_commit)
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast())
        assertFalse(CommonInfo.getUserLoginFlag())

        tap(R.id.tv_yhxy)
        // The user-agreement link opens WebActivity with a url extra ending in the protocol page.
        assertTrue(AppRun.start(login, WebActivity::class.java).intent.getStringExtra("url")!!.endsWith("/page/protocol.html"))
        tap(R.id.login_check_layout)
        assertTrue(login.findViewById<CheckBox>(R.id.cb_ys).isChecked)
        tap(R.id.tv_commit)
        // A longer idle lets the login answer arrive before the saved user is read.
        AppRun.idle(500)

        // The WeChat platform's stored data from ShareSDK is what the saved user is compared with:
        // its userId must become wxOpenid and its userName the nickname.
        val wechat = ShareSDK.getPlatform(Wechat.NAME).db
        val user = CommonInfo.getUser()!!
        assertEquals(wechat.userId, user.wxOpenid)
        assertEquals(wechat.userName, user.nickname)
        assertTrue(CommonInfo.getUserLoginFlag())
        assertEquals("登录成功~", ShadowToast.getTextOfLatestToast())
        assertTrue(login.isFinishing)
        // the Mine tab heard the login and shows the WeChat name
        assertEquals(wechat.userName, mine.findViewById<TextView>(R.id.mine_user_nick).text.toString())
    }
}
