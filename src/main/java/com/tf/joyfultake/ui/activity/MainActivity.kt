/*
 * Runs the main two-tab screen and the loop that measures and reports time spent in the app, along
 * with the ad, coin and update flows that hang off it. init binds TimeDownService; once connected,
 * sendMsgToService sends a message whose replyTo is clientMessenger, and ChatAlarmClientHandler
 * turns each reply into an AppTimeReportEvent(1). onAppTimeReportEvent then either reports the
 * seconds since timeKeepCont through the presenter or schedules the next send 60 s later, and
 * visitReport schedules again after a successful report. The back key sets isExitFlag and goes
 * through the same event, so the exit dialog appears only after that report decision.
 * timeKeepCont, isReportFlag, isExitFlag and adOverTimeDNum are shared by these steps and must
 * stay consistent between them.
 */
package com.tf.joyfultake.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.Process
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.aks.KSAdManaderHandler
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.dialog.ExitDialog
import com.tf.joyfultake.dialog.OrderBackDialog
import com.tf.joyfultake.dialog.TimeInteractionAdDialog
import com.tf.joyfultake.dialog.XiaPiRewardDialog
import com.tf.joyfultake.entity.common.AnswerAward
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.install.InstallApk
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.presenter.MainPresenter
import com.tf.joyfultake.services.AppKeepingService
import com.tf.joyfultake.services.TimeDownService
import com.tf.joyfultake.ui.fragment.AnswerBoxFragment
import com.tf.joyfultake.ui.fragment.CDKeyFragment
import com.tf.joyfultake.ui.fragment.ConverFragment
import com.tf.joyfultake.ui.fragment.DynamicEvaluateFragment
import com.tf.joyfultake.ui.fragment.FreeFragment
import com.tf.joyfultake.ui.fragment.MineEasyFragment
import com.tf.joyfultake.ui.fragment.MineFragment
import com.tf.joyfultake.ui.fragment.shopping.ShoppingMallFragment
import com.tf.joyfultake.ui.fragment.warehouse.WarehouseFragment
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import com.tf.joyfultake.widget.BottomTabLayout
import com.umeng.analytics.MobclickAgent
import io.reactivex.functions.Consumer
import java.io.File
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.text.Regex

/**
 * Implements both ad listener interfaces, so it can pass itself to
 * App.aDConfigInstance.setIAdRewardVideoListener and receive the reward-video and native-ad
 * callbacks below.
 */
class MainActivity : NBaseMVPActivity<MainPresenter, MainAbstractView.MainView>(),
    MainAbstractView.MainView,
    IAdRewardVideoListener, IAdInteractionListener {
    /**
     * Kept as a field so that the exit teardown can clear its message queue before finish().
     */
    private var chatAlarmClientHandler: ChatAlarmClientHandler? = null
    /**
     * Counts report ticks that did not request a reward-video load. A tick finding it at 0 raises
     * it to 1, and the next eligible tick posts ADVideoLoadEvent(3) and resets it, so a load is
     * requested on every second tick.
     */
    var adOverTimeDNum: Int = 0;
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initPresenter() {
        presenter = MainPresenter()
    }

    /**
     * Set only in onServiceConnected; until then the !! in sendMsgToService throws and the send is
     * dropped.
     */
    private var serviceMessenger: Messenger? = null
    /**
     * Wraps chatAlarmClientHandler and is sent as replyTo, so replies from TimeDownService reach
     * that handler.
     */
    private var clientMessenger: Messenger? = null
    /**
     * Once true, the coin dialog offers plain acceptance instead of the doubling button that plays
     * a reward video.
     */
    var isDoubleCoinFlag: Boolean = false
    /**
     * Start of the interval whose length is reported. It is reset on connect, before each
     * scheduled send, on resume after a pause in polling, and when the last tab is selected.
     */
    var timeKeepCont: Long = 0
    /**
     * Time base handed to CommonUtil.setVideoAdShowED; it is reset by AppBGShowInsertEvent type 3.
     */
    var timeAdKeepCont: Long = 0
    /**
     * False while polling is stopped because the app is in the background; onResume checks it to
     * start polling again.
     */
    var isSendMsgSFlag: Boolean = true


    /**
     * The handler and clientMessenger are created before bindService because the connection
     * callback sends a message that carries clientMessenger as its reply target.
     */
    override fun init(savedInstanceState: Bundle?) {
        timeAdKeepCont = System.currentTimeMillis()
        chatAlarmClientHandler = ChatAlarmClientHandler()
        clientMessenger = Messenger(chatAlarmClientHandler)
        bindService(
            Intent(
                this, TimeDownService::class.java
            ), conn, Context.BIND_AUTO_CREATE
        )
        // Posting with a 1 ms delay moves the listener registration onto a later main-looper pass,
        // after init has finished.
        main_tabLayout.postDelayed({
            App.aDConfigInstance.setIAdRewardVideoListener(
                this@MainActivity, 100091, 10001
            )
        }, 1)
        // Gives the status bar spacer view the exact height of the system status bar.
        val titileParaim = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        titileParaim.height = CommonUtil.getStatusBarHeight(this)
        val appTite = findViewById<View>(R.id.main_statusBar)
        appTite.layoutParams = titileParaim
        //tab  menu=1,menu_code=1商城，menu_code=2我的。
        val appTitles = ArrayList<Any>()
        // Seed array for the toArray call below, which turns the label list into tab titles.
        var titles = arrayOf("")
        val iconUnselectIds = ArrayList<Int>()
        val iconSelectIds = ArrayList<Int>()
        val fragments = ArrayList<Fragment>()
        val list = ArrayList<String>()
        // Throws if no app config has been stored, because getAppConfig is dereferenced with !!.
        Log.i("DDDDDDD","menuEntityList::::${Gson().toJson(CommonInfo.getAppConfig()!!.menuEntityList)}")
            // Each enabled menu entry adds one tab, in config order. Icons, fragments and labels
            // are appended together, so index i refers to the same tab in all four lists. The
            // label check keeps duplicate config entries from adding a second copy of the same
            // tab.
            for (i in CommonInfo.getAppConfig()!!.menuEntityList) {
                if (i.menuCode == 1) {//商城
                    if (i.status == 1) {
                        if (!list.contains("商城")) {
                            iconUnselectIds.add(R.drawable.icon_tab_home_unselected)
                            iconSelectIds.add(R.drawable.icon_tab_home_selected)
                            fragments.add(homeFragment)
                            list.add("商城")
                        }
                    }
                } else if (i.menuCode == 2) {//我的
                    if (i.status == 1 && i.status == 1) {
                        if (!list.contains("我的")) {
                            iconUnselectIds.add(R.drawable.icon_tab_mine_unselected)
                            iconSelectIds.add(R.drawable.icon_tab_mine_selected)
                            fragments.add(mineEasyFragment)
                            list.add("我的")
                        }
                    }
                }
            }
        val unSelectIcons = iconUnselectIds.toIntArray()
        titles = list.toArray(titles)
        val selectIcons = iconSelectIds.toIntArray()
        // Publishes the number of tabs for code outside this activity.
        CommonUtil.appMenuTitles = titles.size

        // Tapping this text plays a reward video through KSAdManaderHandler; return@z only leaves
        // the lambda.
        findViewById<TextView>(R.id.home_user_login).setOnClickListener z@{
            KSAdManaderHandler.getInstance().setShowFlagA(true, this@MainActivity)
            KSAdManaderHandler.getInstance().showRewardVideoAd(this@MainActivity,"90009001")

        return@z
        }
        // The four arrays must have equal length and matching order; the final 0 selects the first
        // tab at start.
        main_tabLayout.setupWithContainer(
            this, R.id.main_content, titles, unSelectIcons, selectIcons, fragments, 0
        );
        // 设置切换屏幕触发的回调函数
        main_tabLayout.setIClickItemMenuListener { select ->
            Log.i("TimeDownService", "isMainADFlag::::" + select)
            Log.i("TimeDownService", "DDD::titles.size::" + (titles.size - 2))
            // Any tab other than the first resets ConverFragment's main-ad flag to 0.
            if (select != 0) {
                ConverFragment.setMainADFlag(0)
                if (CommonInfo.getUser() != null && CommonInfo.getUser()!!.getWxOpenid().length == 0) {

                } else if (CommonInfo.getUser() != null && CommonInfo.getUser()!!
                        .getWxOpenid().length > 0 && CommonInfo.getUserLoginFlag()
                ) {
                }
            }
            // With two tabs, titles.size - 2 is 0, so selecting the first tab resets the time
            // baseline and posts AppTimeReportEvent(5).
            if (select == titles.size - 2) {
                timeKeepCont = System.currentTimeMillis()
                EventBus.getDefault().post(CommonEvent.AppTimeReportEvent(5))
            }
        }
        // 设置选中监听器
        main_tabLayout.setISelectedListener { position ->
            mMenePosition = position
            if (position == 0) {
                Log.i("DDDDDDD", "==============")
            } else if (position == 1) {
                Log.i("DDDDDDD", "==============")
            }
        }
        // Registers the signed-in user id with MobclickAgent; onProfileSignOff is called in the
        // exit teardown.
        MobclickAgent.onProfileSignIn("" + CommonInfo.userId())

        val isQX = ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
        val isQXLL = ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        val isQXLS = ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val isQXL = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val isQXR = ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // isQXS requires all five permissions, while isQXSK requires only the two storage
        // permissions.
        val isQXS = isQXR && isQXLL && isQX && isQXLS && isQXL
        val isQXSK = isQXR && isQXLS
        // The update check runs at startup only when both storage permissions are already granted.
        if (isQXSK) {
            appUpdateEvent(CommonEvent.AppUpdateEvent(1, this))
        }
        // Each flag becomes true once 48 hours have passed since the matching saved request time;
        // a saved time of 0 always passes.
        var isQXFlag = false
        var isQXLFlag = false
        // 两次权限请求之间至少间隔48小时
        if (System.currentTimeMillis() - CommonInfo.getQXTime() >= 172800000L) {
            isQXFlag = true
        }
        if (System.currentTimeMillis() - CommonInfo.getQXLTime() >= 172800000L) {
            isQXLFlag = true
        }
        // Location is requested on its own. The request is skipped while a previous request time
        // exists and the window has not passed. The time is saved before the request, so a denial
        // also starts the window.
        if (!isQXL) run qxl@{
            // 单独请求定位权限
            if (CommonInfo.getQXLTime() > 0 && !isQXLFlag) {
                return@qxl
            }
            CommonInfo.saveQXLTime(System.currentTimeMillis())
            rxPermission.request(
                Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe(Consumer { request ->
                if (request) {

                }
            })
        }
        // The group request runs when any of the five permissions is missing and the window since
        // getQXTime has passed.
        if (!isQXS && isQXFlag) {
            rxPermission.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe(Consumer { request ->
                if (request) {

                }
            })
        }

        // The result arrives in getVisitTime and sets visitTime, which must be above 0 before
        // onAppTimeReportEvent sends any report.
        val presenter = getPresenter()
        presenter!!.getVisitTime(this@MainActivity)
    }

    /**
     * Scans the running processes for this pid. If more than one matches, the last one wins; if
     * none matches, it returns an empty name.
     */
    private fun getCurrentProcessName(): String {
        val pid = Process.myPid()
        var processName: String = ""
        val manager =
            applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }
        return processName
    }

    /**
     * True only when the current process name equals the package name, which is the default name
     * of the app's main process.
     */
    fun isMainProcess(): Boolean {
        return applicationContext.packageName == getCurrentProcessName()
    }

    /**
     * Connecting stores the service messenger, starts a new time baseline and sends the first
     * message, which starts the polling loop.
     */
    private val conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName, iBinder: IBinder
        ) {// 当该Activity与Service连接成功时回调该方法
            serviceMessenger = Messenger(iBinder)
            timeKeepCont = System.currentTimeMillis()
            sendMsgToService()
        }

        override fun onServiceDisconnected(className: ComponentName) { // 当该Activity与Service断开连接时回调该方法
        }
    }

    /**
     * Built on first use and reused for every later interstitial display.
     */
    internal val timeInteractionAdDialog: TimeInteractionAdDialog by lazy {
        TimeInteractionAdDialog(this)
    }

    /**
     * 向TimeDownService发送计时消息
     */
    private fun sendMsgToService() {
        // Outside the app nothing is sent and the poll ends until onResume starts it again. A send
        // before the service connects fails on serviceMessenger!!, and the catch drops it.
        if (!CommonInfo.getInApp()) {
            isSendMsgSFlag = false
            return
        }
        try {
            // The message carries a Bundle as obj, and replyTo tells the service where to answer.
            val msg = Message.obtain(
                null, TimeDownService.LOGIN_OTHER_CLIENT_TOSERVICE
            )
            val content = Bundle()
            content.putString("timeKeepTitle", "cts")
            msg.obj = content
            msg.replyTo = clientMessenger
            serviceMessenger!!.send(msg)
        } catch (e: Exception) {
        }

    }

    /**
     * Built on first use and reused for every coin award.
     */
    private val xiaPiRewardDialog: XiaPiRewardDialog by lazy {
        XiaPiRewardDialog(this)
    }

    // 接收TimeDownService消息的Handler
    @SuppressLint("HandlerLeak")
    private inner class ChatAlarmClientHandler : Handler() {
        /**
         * Each service reply becomes AppTimeReportEvent(1), which is where the
         * report-or-reschedule decision is made. timeD here only feeds the logs, and any failure
         * such as a non-Bundle obj is swallowed.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                if (msg.what == TimeDownService.LOGIN_OTHER_SERVICE_TOCLIENT) {
                    EventBus.getDefault().post(CommonEvent.AppTimeReportEvent(1))
                    val content = msg.obj as Bundle
                    content.getString("timeKeepTitle")
                    Log.i(
                        "TimeDownService",
                        "VVVV:timeKeepCont==========:" + timeKeepCont
                    )
                    // Whole seconds since the baseline; integer division drops the remainder, so
                    // 59 999 ms gives 59.
                    val timeD = (System.currentTimeMillis() - timeKeepCont) / 1000
                    Log.i(
                        "TimeDownService",
                        "VVVV:timeD=====currentTimeMillis=====:" + (System.currentTimeMillis() - timeKeepCont)
                    )
                    Log.i("TimeDownService", "VVVV:timeD==========:" + timeD)
                    Log.i(
                        "DDDDMMM",
                        "DDD:::=TimeDownService=oooisSendMsgSFlag=:" + isSendMsgSFlag
                    )
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Index of the tab last reported by the selection listener.
     */
    var mMenePosition = 0

    /**
     * Set by the back key; the report flow reads it to show the exit dialog instead of scheduling
     * the next send.
     */
    var isExitFlag = false
    val goodsEvaluateFragment = DynamicEvaluateFragment()//吐槽

    //商城
    val homeFragment = ShoppingMallFragment()

    val answerBoxFragment = AnswerBoxFragment()

    val warehouseFragment = WarehouseFragment()

    val freeFragment = FreeFragment()

    //我的
    val mineFragment = MineFragment()

    //我的简洁版本
    val mineEasyFragment = MineEasyFragment()
    val cDKeyFragment = CDKeyFragment()


    /**
     * Created in checkVersionUpdate; the download callbacks dereference it with !!, so a download
     * must begin from that dialog.
     */
    private var progressdialog: ProgressDialog? = null
    /**
     * The most recent update event; its activity is used to install the downloaded file.
     */
    var eventUpdate: CommonEvent.AppUpdateEvent? = null

    /**
     * Nothing happens when the required version code is at or below the installed one, except for
     * a toast when the caller is SettingActivity. Otherwise a non-cancelable dialog appears;
     * confirming it starts the download with this activity as the progress callback and then shows
     * the progress dialog.
     */
    fun checkVersionUpdate(activity: Activity) {
        if (CommonInfo.getAppConfig()!!.getNeedUpdateVersion() <= CommonUtil.getAppCode()) {
            if (activity is SettingActivity) {
                Utils.showLong("当前已是最新版本")
            }
            return
        }
        progressdialog = ProgressDialog(activity)
        progressdialog!!.setMax(100)
        //设置对话框显示的内容
        val message: CharSequence =
            CommonInfo.getAppConfig()!!.getUpdateDesc()
        // Spaces and literal backslash-n pairs in the description become real line breaks; in the
        // replacement, the backslash escapes the newline, so a plain newline is inserted.
        val message1 = Regex(" ").replace(message, "\\\n")
        val message2 = Regex("\\\\n").replace(message1, "\\\n")
        val message3 = Regex("\n").replace(message2, "\\\n")
        val dialog: AlertDialog.Builder =
            AlertDialog.Builder(activity).setTitle("版本更新").setCancelable(false)
                .setMessage(message3 ?: "修复部分功能")
                .setPositiveButton(
                    "确定"
                ) { dialog, which ->
                    dialog!!.dismiss()
                    // Download progress, completion and failure come back through
                    // onDownloadProgressChange, onDownloadFinish and onDownloadFail.
                    presenter.download(
                        this@MainActivity,
                        CommonInfo.getAppConfig()!!.getAppDownUrl(), this@MainActivity
                    )
                    progressdialog!!.setTitle("正在下载...")
                    progressdialog!!.setCancelable(false)
                    progressdialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    progressdialog!!.setCancelable(false)
                    progressdialog!!.setCanceledOnTouchOutside(false)
                    progressdialog!!.setIcon(R.drawable.icon_app_logo)
                    progressdialog!!.setMax(100)
                    progressdialog!!.show()
                }
        // A cancel button is offered only when the update is not forced; a forced update leaves
        // confirmation as the only choice.
        if (CommonInfo.getAppConfig()!!.getForceUpdate() == 0) {
            dialog.setNegativeButton("取消", CheckVersionUpdateListener())
        }
        dialog.create().show()
    }

    /**
     * Switches the bottom bar to the given tab index.
     */
    fun intentPage(index: Int) {
        main_tabLayout.select(index)
    }

    @Subscribe
    fun intentPageEvent(intentPageEvent: CommonEvent.IntentPageEvent) {
        // Indexes 0 to 4 select that tab after 550 ms. Index 5 selects tab 0 and then posts index
        // 6, which this handler ignores, so 6 is left for other subscribers.
        if (intentPageEvent.index > 4) {
            if (intentPageEvent.index == 5) {
                main_tabLayout.postDelayed({
                    intentPage(0)
                    EventBus.getDefault().post(CommonEvent.IntentPageEvent(6))
                }, 550)
            }
            return
        }
        main_tabLayout.postDelayed({
            intentPage(intentPageEvent.index)
        }, 550)
    }

    var isUpdateFlag = false

    /**
     * A finished download sets isUpdateFlag, so the next event is consumed once and clears it
     * without prompting. Type 3 clears the flag first, so it always reaches checkVersionUpdate.
     * For example, after an install, a type 1 event is skipped and the following one checks again.
     */
    @Subscribe
    fun appUpdateEvent(event: CommonEvent.AppUpdateEvent) {
        eventUpdate = event
        if (event.type == 3) {
            isUpdateFlag = false
        }
        Log.i("BBBBBBB", "AppUpdateEvent------activity----:" + event.activity)
        if (isUpdateFlag) {
            isUpdateFlag = false
            return
        }
        checkVersionUpdate(event.activity)
    }

    /**
     * Types 0 and 1 load the same feed ad, using the config's ad code for 10050 and the full
     * window width; type 1 first sets the draw-ad flag to -2, and other types do nothing. The 5 ms
     * delay runs the load on a later main-looper pass.
     */
    @Subscribe
    fun aDNativeLoadEvent(event: CommonEvent.ADNativeLoadEvent) {
        main_tabLayout.postDelayed({
            when (event.type) {
                0 -> {
                    App.nativeADConfigInstance!!.setMInfoFeedAdId(
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10050).csjMergeCode
                    )
                    App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                        event.activity,
                        100151,
                        null,
                        10015,
                        Utils.getWindowWidth(this@MainActivity),
                        160,
                        event.mIAdBannerListener
                    )
                }
                1 -> {
                    CommonUtil.setAdDrawNAdFlag(-2)
                    App.nativeADConfigInstance!!.setMInfoFeedAdId(
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10050).csjMergeCode
                    )
                    App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                        event.activity,
                        100151,
                        null,
                        10015,
                        Utils.getWindowWidth(this@MainActivity),
                        160,
                        event.mIAdBannerListener
                    )
                }
            }
        }, 5)
    }

    @Subscribe
    fun loadVideoAD(event: CommonEvent.ADVideoLoadEvent) {
        // Only type 3 loads the reward video here; it is the type posted by the adOverTimeDNum
        // checks.
        if (event.type != 3) {
            return
        }
        main_tabLayout.postDelayed({
            // The network ids come from the config entry for ad code 10001 and must be set before
            // loadRewardAdConfig.
            App.aDConfigInstance.setCGRewardAdId(
                this@MainActivity,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
            )
            App.aDConfigInstance.loadRewardAdConfig(
                this@MainActivity, 10001, 10001, null
            )
        }, 5)
    }

    /**
     * 加载框消失
     */
    @Subscribe
    override fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        dialogDismiss()
    }

    @Subscribe
    fun onShowInsertEvent(arcConverEvent: CommonEvent.AppBGShowInsertEvent) {
        // Type 3 resets the ad time base. Type 2 applies the same every-second-tick reward-load
        // rule as onAppTimeReportEvent. Any other type shows the interstitial dialog, which
        // requires a non-null activity.
        if (arcConverEvent.type == 3) {
            timeAdKeepCont = System.currentTimeMillis()
            return
        }

        if (arcConverEvent.type == 2) {
            if (isExitFlag) {
            } else {
                // The 300 ms delay lets the current event finish before the load request; the
                // counter is reset at once so a second event does not post again.
                if (adOverTimeDNum >= 1 && !isExitFlag && CommonInfo.getAppSendTImeAppFlag()) {
                    main_tabLayout.postDelayed({
                        CommonUtil.setVideoAdShowED(
                            (System.currentTimeMillis() - timeAdKeepCont)
                        )
                        EventBus.getDefault().post(
                            CommonEvent.ADVideoLoadEvent(3)
                        )
                    }, 300)
                    adOverTimeDNum = 0
                }
            }
            return
        }

        // These two flags are set before setADView shows the interstitial.
        CommonUtil.setVideoAdCloseFlag(false)
        CommonUtil.setAdInterFlag(3)
        timeInteractionAdDialog.setADView(arcConverEvent.activity!!, object : TimeInteractionAdDialog.IOnDismissClickListener {
            override fun onDismiss() {
            }
        })
    }

    /** 上报进行中的标志  */
    var isReportFlag = false

    /**
     * Types 6 and 4 are ignored, 3 refreshes visitTime, and 2 turns off time sending. Types 1 and
     * 5 continue. While sending is off and the user is not exiting, only the next send is
     * scheduled. Otherwise the elapsed seconds are reported once per cycle, and the exit dialog or
     * the ad tick logic follows.
     */
    @Subscribe
    fun onAppTimeReportEvent(entity: CommonEvent.AppTimeReportEvent) {
        Log.i("DDDDMMM","DDD:::=TimeDownService=entity2String=:${CommonUtil.entity2String(entity)}")
        if (entity.type == 6) {
            return
        }
        if (entity.type == 4) {
            return
        }
        if (entity.type == 3) {
            presenter!!.getVisitTime(this@MainActivity)
            return
        }
        if (entity.type == 2) {
            CommonInfo.saveAppSendTImeAppFlag(false)
            return
        }

        Log.i("TimeDownService", "DDD::visitTime::" + visitTime)
        Log.i(
            "TimeDownService",
            "DDD::isSendTimeDAppFlag::" + CommonInfo.getAppSendTImeAppFlag()
        )
        // With sending off, the loop keeps running every 60 s without reporting, so reports resume
        // once the flag is turned back on.
        if (!CommonInfo.getAppSendTImeAppFlag() && !isExitFlag) {
            Log.i("DDDDMMM","DDD:::=TimeDownService=postTime=:" + 60000L)
            timeKeepCont = System.currentTimeMillis()
            main_tabLayout.postDelayed({
                sendMsgToService()
            }, 60000L)
            return
        }
        if (visitTime > 0 && CommonInfo.getAppSendTImeAppFlag()) {
            // Blocks a second report while one is in flight; visitReport clears the flag when the
            // server answers.
            if (isReportFlag) {
                return
            }
            isReportFlag = true
            Log.i("TimeDownService", "DDD::timeKeepCont::" + timeKeepCont)
            Log.i(
                "TimeDownService",
                "DDD::reportTime---timeKeepCont::" + (System.currentTimeMillis() - timeKeepCont)
            )
            // For example, a baseline 75 s in the past gives timeD 75 and the payload {"time":75},
            // which is encrypted before it is sent.
            val timeD = (System.currentTimeMillis() - timeKeepCont) / 1000;
            val reportTime =
                "{\"time\":$timeD}"
            Log.i("TimeDownService", "DDD::reportTime::$timeD")
            val reportTimeSecret = Utils.CBCEncrypt(reportTime, CommonUtil.AECKEY)
            // An exit report is always sent as type 5, so visitReport does not schedule another
            // send after it.
            presenter!!.visitReport(reportTimeSecret, this@MainActivity, if (isExitFlag) 5 else entity.type)
        } else {
            // When there was nothing to report, polling continues unless the user is exiting or
            // the event came from a tab switch.
            if (isExitFlag || entity.type == 5) {

            } else {
                Log.i("DDDDMMM","DDD:::=TimeDownService=rwwc=postTime=:" + 60000L)
                timeKeepCont = System.currentTimeMillis()
                main_tabLayout.postDelayed({
                    sendMsgToService()
                }, 60000L)
            }
        }
        // 退出应用
        if (isExitFlag) {
            // Both flags are cleared before the dialog opens. visitReport therefore sees no exit
            // pending, and a later back press can report again.
            isReportFlag = false
            isExitFlag = false
            // The first action shows an exit reward video. The second tears the session down: it
            // clears the in-app and ad state, signs out of analytics, posts AppExitEvent, unbinds
            // the service, empties the handler queue and finishes. The third does nothing.
            exitDialog.setData(
                this@MainActivity, {
                    App.aDConfigInstance.setIAdRewardVideoListener(
                        this@MainActivity, 100001, 10001
                    )
                    loadExitAd()
                }, {
                    CommonInfo.saveInApp(false)
                    CommonUtil.setInAppFlag(false)
                    CommonUtil.setAppBGTime(-1)
                    CommonUtil.setBuyBackToastFlag(false)
                    CommonInfo.saveAppSendTImeAppFlag(false)
                    App.aDConfigInstance.destroyRes()
                    App.aDConfigInstance.destoryReward()
                    MobclickAgent.onProfileSignOff()
                    exitDialog.dismiss()
                    CommonUtil.setAdNextLoadFlag(false)
                    CommonUtil.setSplashADNum(0)
                    CommonUtil.setAdDrawNAdFlag(3)
                    AppKeepingService.setClickSideWFlag(0)
                    EventBus.getDefault().post(
                        CommonEvent.AppExitEvent(
                            AppKeepingService.HANDLER_APPSIDE_COMMON
                        )
                    )
                    // Unbinding before finish() releases the service connection while the activity
                    // still holds it.
                    unbindService(conn)
                    chatAlarmClientHandler!!.removeMessages(
                        TimeDownService.LOGIN_OTHER_SERVICE_TOCLIENT
                    )
                    // Drops any queued service reply, so no further report event is posted from
                    // this handler.
                    chatAlarmClientHandler!!.removeCallbacksAndMessages(null)
                    finish()
                }, {
                })
            exitDialog.show()
            return
        }
        // A tab-switch event stops here, so it never counts toward interstitials or reward loads.
        if (entity.type == 5) {
            return
        }
        Log.i("TimeDownService", "DDD::isVideoAdShowFlag::" + CommonUtil.isVideoAdShowFlag())
        // While a video ad is showing, the counter restarts, so the next reward load waits two
        // more ticks.
        if (CommonUtil.isVideoAdShowFlag()) {
            adOverTimeDNum = 0
            return
        }
        // the timed interstitial, once a full minute has passed since the last one closed
        main_tabLayout.post(ShowInsertRunnable(this))
        Log.i("TimeDownService", "DDD::adOverTimeDNum::" + adOverTimeDNum)
        Log.i("TimeDownService", "DDD::isExitFlag::" + isExitFlag)
        // Same every-second-tick rule as in the AppBGShowInsertEvent handler. Resetting to 0 here
        // and returning skips the increment below.
        if (adOverTimeDNum >= 1 && !isExitFlag && CommonInfo.getAppSendTImeAppFlag()) {
            main_tabLayout.postDelayed({
                CommonUtil.setVideoAdShowED(
                    (System.currentTimeMillis() - timeAdKeepCont)
                )
                EventBus.getDefault().post(
                    CommonEvent.ADVideoLoadEvent(3)
                )
            }, 300)
            adOverTimeDNum = 0
            return
        }
        adOverTimeDNum++

    }

    override fun onNativeAdRenderSuccess(
        ecpm: Int, adNetworkPlatformId: Int, adNetworkRitId: String, adView: View, ad: GMNativeAd?
    ) {
    }

    /**
     * Shows the loading state and the reward video. Closing it leads to onCSJRewardVAdClose, which
     * requests the exit coins.
     */
    fun loadExitAd() {
        ConverFragment.setMainADFlag(0)
        onShowLoading()
        App.aDConfigInstance.setIAdRewardVideoListener(
            this@MainActivity, 100091, 10001
        )
        App.aDConfigInstance.showRewardAD(this@MainActivity)
    }

    /**
     * Coming back from outside the app marks the app as in use again, shows the side ad container
     * and turns time sending back on.
     */
    override fun onResume() {
        super.onResume()
        CommonUtil.reqVideoRewardTypeFlag = true
        Log.i("SMFRVC", "IReward==:onSkippedVideo:insterHomeAdFlag:" + CommonUtil.insterHomeAdFlag)
        Log.i("SMFRVC", "IReward==:onSkippedVideo:videoAdShowNum:" + CommonUtil.getVideoAdShowNum())
        Log.i(
            "SMFRVC",
            "IReward==:onSkippedVideo:getShowChayeAfterVideo:" + CommonInfo.getAppConfig()!!
                .getShowChayeAfterVideo()
        )
        Log.i(
            "SMFRVC",
            "IReward==:onSkippedVideo:getIsShowCyAfterVideo:" + CommonInfo.getAppConfig()!!
                .getIsShowCyAfterVideo()
        )

        if (!CommonInfo.getInApp()) {//在应用外
            CommonInfo.saveInApp(true)
            findViewById<FrameLayout>(R.id.minsert_side_ad_layout).visibility =
                View.VISIBLE
            CommonInfo.saveAppSendTImeAppFlag(true)
        }
        // A poll that ended outside the app starts again, on a new time baseline as on connect.
        if (!isSendMsgSFlag) {
            isSendMsgSFlag = true
            timeKeepCont = System.currentTimeMillis()
            sendMsgToService()
        }
    }


    /**
     * Only logs the current video-ad counters and config values.
     */
    @Subscribe
    fun onShowInsertEvent(event: CommonEvent.InterserAdEvent) {
        Log.i("SMFRVC", "IReward:onSkippedVideo:videoAdShowNum:" + CommonUtil.getVideoAdShowNum())
        Log.i(
            "SMFRVC",
            "IReward:onSkippedVideo:getShowChayeAfterVideo:" + CommonInfo.getAppConfig()!!
                .getShowChayeAfterVideo()
        )
        Log.i(
            "SMFRVC",
            "IReward:onSkippedVideo:getIsShowCyAfterVideo:" + CommonInfo.getAppConfig()!!
                .getIsShowCyAfterVideo()
        )
    }

    /**
     * 更新下载进度
     */
    override fun onDownloadProgressChange(progress: Int) {
        Log.i("DDDDMMM","DDD:::=onDownloadProgressChange==:progress:${progress}")
        // At 100 the dialog closes, and onDownloadFinish closes it again.
        if (progress >= 100) {
            progressdialog!!.dismiss()
        } else {
            progressdialog!!.progress = progress
        }
    }

    /**
     * isUpdateFlag makes the next AppUpdateEvent skip its prompt while the installer runs. Without
     * a stored event there is no activity to install from, so the file is left in place.
     */
    override fun onDownloadFinish(savePath: String) {
        progressdialog!!.dismiss()
        // 安装应用
        val file = File(savePath)
        isUpdateFlag = true
        if (eventUpdate != null) {
            InstallApk(eventUpdate!!.activity).installApk(file)
        }
    }

    override fun onDownloadFail(message: String) {
        // 消失对话框
        isUpdateFlag = false
        progressdialog!!.dismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed and the activity stays open; type 1 runs the report flow, which
        // ends at the exit dialog because isExitFlag is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExitFlag = true
            EventBus.getDefault().post(CommonEvent.AppTimeReportEvent(1))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Built on first use and bound to this activity.
     */
    private val rxPermission by lazy {
        RxPermissions(this)
    }

    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        Log.i(
            "LGATAG-KSAd",
            "IReward:onRewardVideoCached-D  IReward:isShowFlag:::" + isShowFlag
        )
        // After the video loads, the listener is registered again with a different pair of ids.
        App.aDConfigInstance.setIAdRewardVideoListener(
            this@MainActivity, 100062, 10001
        )
    }

    override fun onCSJRewardVAdClose() {
        App.aDConfigInstance.setIAdRewardVideoListener(
            this@MainActivity, 100062, 10001
        )
        // The result arrives in getCoin, which shows the award dialog.
        presenter.getCoin("EXIT_APP", this@MainActivity)
    }

    override fun onCSJRewardVerify(
        rewardVerify: Boolean, rewardAmount: Float, rewardName: String
    ) {
        Log.i(
            "DDDDMMM",
            "DDD:::=onResume=onCSJRewardVerify=:mMenePosition:${mMenePosition}"
        )
    }

    /**
     * 时长上报返回
     * */
    override fun visitReport(data: JsonData<Any>, type: Int) {
        Log.i(
            "DDDDMMM",
            "DDD:::=TimeDownService=visitReport=:${CommonUtil.entity2String(data)}"
        )
        // The answer, whatever its code, frees the guard so the next tick can report.
        isReportFlag = false
        // Codes other than 200 end here without scheduling the next send.
        when (data.code) {
            0 -> {
            }
            200 -> {
                // Refreshes visitTime after each successful report, so the server can stop or
                // resume reporting.
                presenter!!.getVisitTime(this@MainActivity)
                Log.i(
                    "DDDDMMM",
                    "DDD:::=TimeDownService=isExitFlag=:${isExitFlag}"
                )
                // Reached when the back key came after the report began. The dialog actions match
                // the ones in onAppTimeReportEvent.
                if (isExitFlag) {//退出应用
                    isExitFlag = false
                    exitDialog.setData(
                        this@MainActivity, {
                            App.aDConfigInstance.setIAdRewardVideoListener(
                                this@MainActivity, 100001, 10001
                            )
                            loadExitAd()
                        }, {
                            CommonInfo.saveInApp(false)
                            CommonUtil.setInAppFlag(false)
                            CommonUtil.setAppBGTime(-1)
                            CommonUtil.setBuyBackToastFlag(false)
                            CommonInfo.saveAppSendTImeAppFlag(false)
                            App.aDConfigInstance.destroyRes()
                            App.aDConfigInstance.destoryReward()
                            MobclickAgent.onProfileSignOff()
                            exitDialog.dismiss()
                            CommonUtil.setAdNextLoadFlag(false)
                            CommonUtil.setSplashADNum(0)
                            CommonUtil.setAdDrawNAdFlag(3)
                            CommonInfo.saveInApp(false)
                            AppKeepingService.setClickSideWFlag(0)
                            EventBus.getDefault().post(
                                CommonEvent.AppExitEvent(
                                    AppKeepingService.HANDLER_APPSIDE_COMMON
                                )
                            )
                            chatAlarmClientHandler!!.removeMessages(
                                TimeDownService.LOGIN_OTHER_SERVICE_TOCLIENT
                            )
                            chatAlarmClientHandler!!.removeCallbacksAndMessages(null)
                            unbindService(conn)
                            finish()
                        }, {
                        })
                    exitDialog.show()
                    return
                }
                // A report triggered by a tab switch or the back key does not start another 60 s poll.
                if (type == 5) {
                    return
                }
                Log.i("DDDDMMM","DDD:::=TimeDownService=postTime=:" + 60000L)
                // The new baseline makes the next report cover only the time after this one.
                timeKeepCont = System.currentTimeMillis()
                main_tabLayout.postDelayed({
                    sendMsgToService()
                }, 60000L)
            }
        }
    }

    /**
     * Set only from the presenter result; reports are sent only while it is above 0.
     */
    var visitTime: Long = 0L
        set(value) {
            field = value
        }

    /**
     * Stores the server value; the branches by sign do nothing.
     */
    override fun getVisitTime(data: Long) {
        Log.i("DDDDMMM","DDD:::=TimeDownService=getVisitTime=:" + data)
        visitTime = data
        when {
            data > 0L -> {
            }
            data == 0L -> {
            }
            data < 0L -> {
            }
        }
    }

    /**
     * The first button offers doubling until isDoubleCoinFlag is set; pressing it sets the flag
     * and plays a reward video. The award is added to the stored user right away: a total of 100
     * with 20 coins is saved as 120 before upCoins reaches the server.
     */
    override fun getCoin(data: AnswerAward) {
        val btnNameL = if (isDoubleCoinFlag) "开心收下" else "金币翻倍"
        xiaPiRewardDialog.setData(this@MainActivity, btnNameL,
            "恭喜获得" + data.coins + "金币",
            data.coins,
            {
                if (!isDoubleCoinFlag) {
                    isDoubleCoinFlag = true
                    ConverFragment.setMainADFlag(0)
                    onShowLoading()
                    App.aDConfigInstance.setIAdRewardVideoListener(
                        this@MainActivity, 100001, 10001
                    )
                    App.aDConfigInstance.showRewardAD(this@MainActivity)
                }
            }, {
            })
        xiaPiRewardDialog.show()
        val user = CommonInfo.getUser()!!
        user.totalCoins = user.totalCoins + data.coins
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        // The award key is sent as a string together with the same source tag used in getCoin.
        presenter.upCoins(
            data.coinsKey.toString() + "", "EXIT_APP", this@MainActivity
        )
    }

    /**
     * Built on first use.
     */
    private val brderBackDialog: OrderBackDialog by lazy {
        OrderBackDialog(this)
    }

    /**
     * Built on first use; both exit paths fill it with setData before showing it.
     */
    private val exitDialog: ExitDialog by lazy {
        ExitDialog(this)
    }

    /**
     * Runs after the coins are saved on the server; it closes the loading state and tells
     * subscribers through ArcConverEvent(1).
     */
    override fun upCoins(any: Any) {
        dialogDismiss()
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
    }
}
