/*
 * Drives the feedback screen, opened from the Mine tab, through each validation toast and then a
 * successful submit. It checks what the fake server stored for the user's token, the success
 * dialog's text, and that the screen finishes once the delay after submitting has run.
 */
package com.tf.joyfultake.ui.activity

import android.view.View
import android.widget.EditText
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.utils.CommonInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun opinionIsCheckedThenStoredOnTheServer() {
        val main = AppRun.mainScreen()
        AppRun.tab(main, 1).findViewById<View>(R.id.mine_user_feedback_layout).performClick()
        val feedback = AppRun.start(main, FeedBackActivity::class.java)
        val content = feedback.findViewById<EditText>(R.id.feedback_cont)
        val phone = feedback.findViewById<EditText>(R.id.feedback_qq)
        // Taps submit, idles the main looper so the click's posted work runs, and returns the
        // newest toast; if the tap shows no new toast, the earlier one is still returned.
        fun commit(): String? {
            feedback.findViewById<View>(R.id.feedback_commit).performClick()
            AppRun.idle()
            return ShadowToast.getTextOfLatestToast()
        }

        assertEquals("请输入建议内容", commit())
        content.setText("希望多上架一些数码商品")
        assertEquals("请输入手机号", commit())
        phone.setText("12812345678")
        // 12812345678 has eleven digits but still fails the format check.
        assertEquals("请输入正确的手机号", commit())
        // None of the three rejected submits reached the server, so the feedback list for this
        // token is still empty.
        assertEquals(emptyList<String>(), AppRun.server.feedback(CommonInfo.userToken()))

        phone.setText("13812345678")
        commit()
        // The server stores content and phone joined by a bar as one entry, and only this valid
        // submit added one.
        assertEquals(listOf("希望多上架一些数码商品|13812345678"), AppRun.server.feedback(CommonInfo.userToken()))
        assertEquals(listOf("您的意见反馈已提交成功"), AppRun.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // Two seconds of idle lets the screen's delayed close run after the success dialog.
        AppRun.idle(2000)
        assertTrue(feedback.isFinishing)
    }
}
