package com.tf.joyfultake.receiver

import android.content.Intent
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.services.AppKeepingService
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeKeyEventBroadCastReceiverTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun homeKey() {
        val keeping = Robolectric.buildService(AppKeepingService::class.java).create()
        val main = AppRun.mainScreen()
        val app = RuntimeEnvironment.getApplication()
        println("RECV " + shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass.simpleName })
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        AppRun.idle(1500)
        println("FLAGS inApp=${CommonInfo.getInApp()} send=${CommonInfo.getAppSendTImeAppFlag()} bg=${CommonUtil.appBGTime} side=${AppKeepingService.isClickSideWFlag()}")
        println("STARTED " + shadowOf(app).nextStartedActivity)
        println("MAINSTARTED " + shadowOf(main).nextStartedActivity)
        keeping.destroy()
    }
}
