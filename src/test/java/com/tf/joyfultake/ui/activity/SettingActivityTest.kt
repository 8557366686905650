/*
 * Builds the settings screen directly with Robolectric, without the main screen, after saving an
 * app config locally. It checks that the title, the logo's drawable, the contact email field and
 * the fixed labels come from resolved resources and from that config.
 */
package com.tf.joyfultake.ui.activity

import android.widget.ImageView
import android.widget.TextView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.common.AppConfig
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** res/ links and resolves: SettingActivity inflates activity_settting through YXBaseActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun inflatesItsLayoutWithResolvedResources() {
        // The config is saved before setup, and the email is checked with no idle after setup, so
        // the screen must read the stored config while it is being set up.
        CommonInfo.saveCommonCont(CommonUtil.entity2String(AppConfig().apply { email = "kefu@joyfultake.test"; appDes = "喜乐拿" }))
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("joyfultake", setting.title)
        val logo = setting.findViewById<ImageView>(R.id.setting_logo)
        // createdFromResId shows the logo was loaded from this resource id rather than from some
        // other image.
        assertEquals(R.drawable.icon_app_logo, shadowOf(logo.drawable).createdFromResId)
        assertEquals("kefu@joyfultake.test", setting.findViewById<TextView>(R.id.setting_email_cont).text.toString())
        assertTrue(AppRun.texts(setting.window.decorView).containsAll(listOf("设置", "用户协议", "隐私政策", "意见反馈", "检查更新")))
    }
}
