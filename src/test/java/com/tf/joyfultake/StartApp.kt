/*
 * Drives one first-run session of the app under Robolectric and prints what each screen shows
 * instead of asserting anything. start prepares a fresh device through AppRun. It can put an
 * invite code from the "invite" system property on the clipboard, launches the splash from the
 * launcher intent, agrees to the protocol dialog and moves on to the main screen. print dumps the
 * visible texts of an activity and of each showing dialog. On the way it saves a PNG of the main
 * screen and, after the Mine tab, reports the user id and the inviter the server recorded for it.
 */
package com.tf.joyfultake

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.ui.activity.SplashActivity
import com.tf.joyfultake.utils.CommonInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README "Start the app"), not part of the test suite:
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dinvite=joyfult-invite-42]
 * The host's and a first-time user's part only: the server, granted permissions, the clipboard,
 * the launcher intent, the taps on "agree" and the Mine tab, waiting; the app does the rest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * The replace keeps multi-line TextView text on one "[joyfultake]" line; filtering on
     * isShowing skips dialogs that ShadowDialog still lists after they were dismissed.
     */
    private fun print(screen: String, activity: Activity) {
        println("[joyfultake] == $screen")
        println("[joyfultake] ${AppRun.texts(activity.window.decorView)}".replace('\n', ' '))
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            println("[joyfultake] dialog: ${AppRun.texts(dialog.window!!.decorView)}".replace('\n', ' '))
        }
    }

    @Test
    fun start() {
        AppRun.newDevice()
        println("[joyfultake] server replacement on ${AppRun.server.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        // The empty default means no clipboard is set, so the app finds no invite; the println
        // below then shows "".
        val invite = System.getProperty("invite", "")
        if (invite.isNotEmpty()) {
            (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("invite", invite))
        }
        println("[joyfultake] clipboard: \"$invite\"")

        val splash = Robolectric.buildActivity(SplashActivity::class.java, AppRun.launcher()).setup().get()
        // 300 ms lets the splash show the protocol dialog that getLatestDialog picks up; the 10 s
        // after agreeing gives the splash time to start MainActivity.
        AppRun.idle(300)
        print("splash", splash)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_protocol_agree).performClick()
        AppRun.idle(10_000)

        val main = AppRun.start(splash, MainActivity::class.java)
        AppRun.idle(1000)
        print("main: Mall tab", main)
        val decor = main.window.decorView
        // Maven sets basedir to the module root; without it the file goes under the working
        // directory.
        val png = File(System.getProperty("basedir", "."), "target/joyfultake-main.png")
        // The bitmap takes the decor's laid-out size under the w360dp-h640dp-xhdpi qualifiers, and
        // NATIVE graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[joyfultake] screenshot of the main screen: $png")

        main.findViewById<View>(R.id.main_tabLayout).findViewWithTag<View>(1).performClick()
        AppRun.idle(1000)
        print("main: Mine tab", main)
        val user = CommonInfo.userId()
        // inviterOf gives 0 when the server recorded no inviter.
        println("[joyfultake] server: user $user, inviter recorded ${AppRun.server.inviterOf(user.toLong())} (0 = none)")
    }
}
