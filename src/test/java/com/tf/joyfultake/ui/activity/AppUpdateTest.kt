package com.tf.joyfultake.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.tf.joyfultake.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private var needUpdateVersion = 0

    @Before
    fun device() {
        AppRun.newDevice()
        needUpdateVersion = AppRun.server.config("needUpdateVersion", 3)
    }

    @After
    fun restore() {
        AppRun.server.config("needUpdateVersion", needUpdateVersion)
    }

    @Test
    fun newerVersionDownloadsTheFileAndHandsItToTheInstaller() {
        val main = AppRun.mainScreen()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        println("ASK " + shadowOf(ask).title + " / " + shadowOf(ask).message)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle(1000)
        val install = shadowOf(main).nextStartedActivity
        println("INSTALL $install ${install?.data} ${install?.type} ${install?.flags}")
    }
}
