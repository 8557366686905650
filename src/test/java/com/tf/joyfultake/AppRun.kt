package com.tf.joyfultake

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.tf.joyfultake.server.JoyfulServer
import com.tf.joyfultake.services.TimeDownService
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/** The app's server replacement and the host's part of a run: one server per Robolectric sandbox. */
object AppRun {
    /**
     * A single lazy server serves the whole sandbox. Port 0 lets the system pick a free port, and
     * the base URL is published as the property joyfultake.server.
     */
    val server: JoyfulServer by lazy {
        JoyfulServer(0).also {
            it.start()
            System.setProperty("joyfultake.server", it.baseUrl())
        }
    }

    /** A new device (a new user on the server); requests run in step with the main looper. */
    fun newDevice() {
        // Reading server starts it before any app code runs.
        server
        // a new process: the screens of an earlier test leave the bus with it
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus::class.java, "defaultInstance", null)
        // the shipped ad setting: ADConfig's debug mode, which loads no ads
        com.tf.joyfultake.utils.CommonUtil.appAdDebug = true
        // Trampoline runs io and main-thread work at once on the calling thread, so a request has
        // finished when the call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        // a new install: utilcode keeps its SharedPreferences across tests of a sandbox
        SPUtils.getInstance().clear(true)
        SPUtils.getInstance("YWCommon").clear(true)
        // A random ANDROID_ID is what makes the server see a new user.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString())
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // the host binds MainActivity to the real TimeDownService, as Android would
        val service = Robolectric.buildService(TimeDownService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TimeDownService::class.java), service.onBind(Intent(app, TimeDownService::class.java))
        )
    }

    /**
     * Moves the main looper's clock on by millis and runs whatever falls due; 0 runs only what is
     * already due.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun <T : Activity> start(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // Fails unless the last started activity is of type; reading it takes the intent off the
        // queue.
        check(intent != null && intent.component?.className == type.name) { "started: $intent" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The user's coins on the server. */
    fun coins() = server.coins(com.tf.joyfultake.utils.CommonInfo.userToken(), 0)

    fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    fun dialogTap(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** The texts of the shown TextViews under a view, in layout order. */
    fun texts(view: View): List<String> = when {
        // A hidden view gives no text for itself or its children; blank texts are dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** From the launcher through the protocol dialog (agreed) to the main screen, as StartTest goes. */
    fun mainScreen(): com.tf.joyfultake.ui.activity.MainActivity {
        val splash = Robolectric.buildActivity(com.tf.joyfultake.ui.activity.SplashActivity::class.java, launcher()).setup().get()
        // 300 ms for the protocol dialog to show, then ten seconds of looper time for the splash
        // to move on to MainActivity.
        idle(300)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_protocol_agree).performClick()
        idle(10_000)
        return start(splash, com.tf.joyfultake.ui.activity.MainActivity::class.java).also { idle(1000) }
    }

    /** Taps tab index of the main screen's BottomTabLayout; the view of the fragment then shown. */
    fun tab(main: Activity, index: Int): View {
        main.findViewById<View>(R.id.main_tabLayout).findViewWithTag<View>(index).performClick()
        idle(1000)
        // single fails unless exactly one fragment is visible.
        return (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }

    /** fragment added to a plain FragmentActivity, as a hosting activity would add it. */
    fun <T : androidx.fragment.app.Fragment> host(fragment: T): T {
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle(1000)
        return fragment
    }

    fun launcher(): Intent = RuntimeEnvironment.getApplication().packageManager
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
}
