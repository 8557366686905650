/*
 * Checks the main screen's online-time heartbeat and timed interstitial against scheduler time,
 * which instrumentation lets the app's clock follow. Each idled minute lowers visitTime by 60, a
 * location refusal saved at the current time still leaves online time counted, and an interstitial
 * shows after a full minute, closes with its ad and sets timeAdKeepCont.
 */
package com.tf.joyfultake.ui.activity

import android.Manifest
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.dialog.TimeInteractionAdDialog
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystem

/** Instrumented so that the app's System.currentTimeMillis follows the scheduler's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tf.joyfultake"])
class VisitTimeTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun heartbeatReportsEachMinuteAndTheServerAddsThemUp() {
        val main = AppRun.mainScreen()
        // the remaining online time, as the server answers after the report sent on connect
        val left = main.visitTime
        AppRun.idle(60_000)
        // visitTime counts seconds: one idle of 60 000 ms takes away 60, and two take away 120.
        assertEquals(left - 60, main.visitTime)
        AppRun.idle(60_000)
        assertEquals(left - 120, main.visitTime)
    }

    @Test
    fun locationRefusedWithinTwoDaysStillLeavesTheOnlineTimeCounted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Saves the refusal time as the current scheduler time, so the two-day window named in the
        // test still applies.
        CommonInfo.saveQXLTime(ShadowSystem.currentTimeMillis())
        // visitTime above zero shows that the remaining time was still received with location
        // denied.
        assertTrue(AppRun.mainScreen().visitTime > 0)
    }

    @Test
    fun aFullMinuteAfterTheLastInterstitialTheNextOneShowsAndClosesWithTheAd() {
        val main = AppRun.mainScreen()
        // With the ad debug flag off, the timed interstitial dialog is shown.
        CommonUtil.appAdDebug = false
        // getShownDialogs lists every dialog shown so far, so one that has already closed is still
        // counted.
        val shown = { ShadowDialog.getShownDialogs().filterIsInstance<TimeInteractionAdDialog>() }
        // At 50 s no interstitial has shown yet; by 70 s exactly one has, and isShowing being
        // false means it has already closed.
        AppRun.idle(50_000)
        assertEquals(emptyList<TimeInteractionAdDialog>(), shown())
        AppRun.idle(20_000)
        val dialog = shown().single()
        assertFalse(dialog.isShowing)
        // closing it starts the next minute
        assertNotEquals(0L, main.timeAdKeepCont)
    }
}
