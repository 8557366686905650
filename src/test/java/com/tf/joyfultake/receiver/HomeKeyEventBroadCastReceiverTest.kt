/*
 * Follows the app through a home-key press and a return. device starts a fresh device and builds
 * AppKeepingService from the app's next started service intent; leave destroys it. The test
 * broadcasts the home-key close-dialogs intent, pauses and stops MainActivity, and checks
 * CommonInfo's flags, CommonUtil's background time and the service's side-window flag. A second
 * later AppKeepingActivity must be started in a new task. Then main.visitTime stays put over a
 * minute away and drops by 60 in the minute after the activity resumes.
 */
package com.tf.joyfultake.receiver

import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.services.AppKeepingService
import com.tf.joyfultake.ui.activity.AppKeepingActivity
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem

/** Instrumented so that the app's System.currentTimeMillis follows the scheduler's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tf.joyfultake"])
class HomeKeyEventBroadCastReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var keeping: ServiceController<AppKeepingService>

    @Before
    fun device() {
        AppRun.newDevice()
        // the host starts the service App asked for
        keeping = Robolectric.buildService(AppKeepingService::class.java, shadowOf(app).nextStartedService).create()
    }

    @After
    fun leave() {
        keeping.destroy()
    }

    @Test
    fun homeKeyMarksTheAppLeftStopsTheReportsAndOpensTheSideWindowAndAReturnReportsAgain() {
        val main = AppRun.mainScreen()
        // The visit time before leaving; it is compared after a minute away and again after a
        // minute back.
        val left = main.visitTime
        val android = InstrumentationRegistry.getInstrumentation()
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        android.callActivityOnPause(main)
        android.callActivityOnStop(main)
        AppRun.idle()
        assertFalse(CommonInfo.getInApp())
        assertFalse(CommonInfo.getAppSendTImeAppFlag())
        assertTrue(CommonInfo.getShowOutPage())
        // Under instrumentation the app reads the scheduler's clock, so the background time equals
        // ShadowSystem's current time exactly.
        assertEquals(ShadowSystem.currentTimeMillis(), CommonUtil.appBGTime)
        assertEquals(0, AppKeepingService.isClickSideWFlag())

        AppRun.idle(1000)
        val side = shadowOf(app).nextStartedActivity
        assertEquals(AppKeepingActivity::class.java.name, side.component!!.className)
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(side.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // outside the app the heartbeat reports nothing and ends
        AppRun.idle(60_000)
        assertEquals(left, main.visitTime)
        // back after more than a minute: it reports each minute again, from the return on
        android.callActivityOnRestart(main)
        android.callActivityOnStart(main)
        android.callActivityOnResume(main)
        AppRun.idle(60_000)
        // A minute back at the main screen lowers visitTime by 60, so a left of 600 would read
        // 540.
        assertEquals(left - 60, main.visitTime)
    }
}
