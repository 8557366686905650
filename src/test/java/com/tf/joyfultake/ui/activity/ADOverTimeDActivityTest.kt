/*
 * Loads the main screen, takes ads out of debug mode, starts ADOverTimeDActivity with adType 0 and
 * checks that within one second the page is finishing.
 */
package com.tf.joyfultake.ui.activity

import android.content.Intent
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.utils.CommonUtil
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ADOverTimeDActivityTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun afterTheVideosItShowsTheInterstitialAndClosesWithIt() {
        val main = AppRun.mainScreen()
        // Switched off only after mainScreen, so startup still loads no ads while the ad page
        // takes its non-debug path.
        CommonUtil.appAdDebug = false
        // as the reward-video controllers start it once the configured number of videos is reached
        val page = Robolectric.buildActivity(ADOverTimeDActivity::class.java, Intent(main, ADOverTimeDActivity::class.java).putExtra("adType", 0)).setup().get()
        AppRun.idle(1000)
        assertTrue(page.isFinishing)
    }
}
