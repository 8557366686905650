/*
 * Checks the side window's claim button. After a home-key broadcast the test builds
 * AppKeepingActivity from the intent the app started and taps the claim view. It expects the page
 * to finish, the service's side exit flag to be -1 and SplashActivity to start with appIn 1. That
 * splash must then finish without starting anything, the app counts as in again, and a minute
 * later main's visitTime has dropped.
 */
package com.tf.joyfultake.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.services.AppKeepingService
import com.tf.joyfultake.utils.CommonInfo
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Instrumented so that the app's System.currentTimeMillis follows the scheduler's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tf.joyfultake"])
class AppKeepingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var keeping: ServiceController<AppKeepingService>

    @Before
    fun device() {
        AppRun.newDevice()
        keeping = Robolectric.buildService(AppKeepingService::class.java, shadowOf(app).nextStartedService).create()
    }

    @After
    fun leave() {
        keeping.destroy()
    }

    @Test
    fun claimReportsTheTapAndReopensTheAppWhereItWas() {
        val main = AppRun.mainScreen()
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        AppRun.idle(1000)
        // as on a device, the server's answer comes after the tap has returned
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        val side = Robolectric.buildActivity(AppKeepingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        side.findViewById<View>(R.id.time_keeping_lq).performClick()
        // 100 ms of looper time lets the posted server answer arrive.
        AppRun.idle(100)
        assertTrue(side.isFinishing)
        assertEquals(-1, AppKeepingService.isSideExitFlag())
        val splash = shadowOf(side).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertEquals(1, splash.getIntExtra("appIn", 0))

        // Read before reopening, so the later drop is measured from the return.
        val left = main.visitTime
        val reopened = Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get()
        AppRun.idle(10_000)
        // the splash closes onto the main screen, which reports its time again
        assertTrue(reopened.isFinishing)
        // null means the splash started no second MainActivity.
        assertEquals(null, shadowOf(reopened).nextStartedActivity)
        assertTrue(CommonInfo.getInApp())
        AppRun.idle(60_000)
        assertTrue(main.visitTime < left)
    }
}
