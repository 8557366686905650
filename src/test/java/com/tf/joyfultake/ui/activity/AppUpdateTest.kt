/*
 * Drives the update dialog through AppRun's server config. device sets needUpdateVersion to 3 and
 * keeps the values config returns, and restore writes them back, since one server lives on for the
 * whole sandbox. Confirming downloads the APK and hands it to the installer through a FileProvider
 * URI. Putting it off shows the held-back sign-in dialog. forceUpdate 1 hides the negative button
 * and makes the dialog not cancelable.
 */
package com.tf.joyfultake.ui.activity

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.dialog.SigninDialog
import com.tf.joyfultake.presenter.DataConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private var needUpdateVersion = 0
    private var forceUpdate = 0

    @Before
    fun device() {
        AppRun.newDevice()
        // the server's config announces a version above the app's appCode 2
        needUpdateVersion = AppRun.server.config("needUpdateVersion", 3)
        forceUpdate = AppRun.server.config("forceUpdate", 0)
    }

    @After
    fun restore() {
        AppRun.server.config("needUpdateVersion", needUpdateVersion)
        AppRun.server.config("forceUpdate", forceUpdate)
    }

    @Test
    fun confirmDownloadsTheUpdateAndHandsItToTheInstaller() {
        val main = AppRun.mainScreen()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("版本更新", shadowOf(ask).title)
        // Not forced, so the button for putting the update off is shown.
        assertTrue(ask.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle(1000)
        // After confirming, the latest dialog is the download's ProgressDialog.
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("正在下载...", shadowOf(progress).title)
        // the download's progress reached 100, which closes the dialog
        assertFalse(progress.isShowing)

        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installer gets a content URI with the fileprovider authority and the "apk" path,
        // which it reads under FLAG_GRANT_READ_URI_PERMISSION.
        assertEquals("content://com.tf.joyfultake.fileprovider/apk/joyfult.apk", install.data.toString())
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // file_paths.xml maps "apk" to JoyfulT/apk/ on external storage: the file fetched from appDownUrl
        ZipInputStream(File(DataConfig.APK_PATH, "joyfult.apk").inputStream()).use {
            assertEquals("assets/update.txt", it.nextEntry.name)
            assertTrue(it.readBytes().toString(Charsets.UTF_8).startsWith("joyfultake 1.0.2"))
        }
    }

    @Test
    fun puttingTheUpdateOffOpensTheSignInDialogItHeldBack() {
        AppRun.mainScreen()
        // not signed in today, but the Mall holds the sign-in dialog back while the update is asked
        assertFalse(ShadowDialog.getShownDialogs().any { it is SigninDialog })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRun.idle(1000)
        assertTrue((ShadowDialog.getLatestDialog() as SigninDialog).isShowing)
        assertEquals("看视频签到", AppRun.dialogText(R.id.dialog_signin_confirm))
    }

    @Test
    fun forcedUpdateOffersNoWayOut() {
        AppRun.server.config("forceUpdate", 1)
        AppRun.mainScreen()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        // Forced: the negative button is GONE, not merely disabled.
        assertEquals(View.GONE, ask.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertFalse(shadowOf(ask).isCancelable)
    }
}
