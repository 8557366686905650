package com.tf.joyfultake.ui.activity

import com.tf.joyfultake.AppRun
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Instrumented so that the app's System.currentTimeMillis follows the scheduler's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tf.joyfultake"])
class VisitTimeTest {
    private lateinit var main: MainActivity

    @Before
    fun device() = AppRun.newDevice()

    @After
    fun leave() = EventBus.getDefault().unregister(main)

    @Test
    fun heartbeatReportsEachMinuteAndTheServerAddsThemUp() {
        main = AppRun.mainScreen()
        // the remaining online time, as the server answers after the report sent on connect
        val left = main.visitTime
        AppRun.idle(60_000)
        assertEquals(left - 60, main.visitTime)
        AppRun.idle(60_000)
        assertEquals(left - 120, main.visitTime)
    }
}
