/*
 * Runs the simplified "mine" tab. It shows the signed-in user's profile, coin and code counts, a
 * banner and two task lists, and turns clicks on them into presenter requests whose results come
 * back through the MineView callbacks below. Results chain into further requests: onUserInfo asks
 * for the seven-day sign data, and that callback asks for the sign status. Rewarded videos are
 * played through the app-wide ad config, which calls onCSJRewardVAdClose; that method uses
 * mMineTaskInfo to choose between the task coin path (getCoin, then upCoins) and the sign-in path
 * (signIn or signDouble). Mutable fields such as taskCoin, isDoubleCoinFlag and videoRewardToast
 * carry state from one callback to the next, so the order of requests matters.
 */
package com.tf.joyfultake.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.calendar.CalendarEvent
import com.tf.joyfultake.calendar.CalendarProviderManager
import com.tf.joyfultake.dialog.AnswerDialog
import com.tf.joyfultake.dialog.MainCoinDialog
import com.tf.joyfultake.dialog.ServiceDialog
import com.tf.joyfultake.dialog.ShareDialog
import com.tf.joyfultake.dialog.SignAwardDialog
import com.tf.joyfultake.dialog.SigninDialog
import com.tf.joyfultake.dialog.XiaPiRewardDialog
import com.tf.joyfultake.entity.common.AnswerAward
import com.tf.joyfultake.entity.common.BannerInfo
import com.tf.joyfultake.entity.common.MineTaskInfo
import com.tf.joyfultake.entity.common.SevenDays
import com.tf.joyfultake.entity.common.ShareBean
import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.entity.common.VideoRewardToast
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.activity.FeedBackActivity
import com.tf.joyfultake.ui.activity.GatherCardActivity
import com.tf.joyfultake.ui.activity.InviteActivity
import com.tf.joyfultake.ui.activity.LipstickGameActivity
import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.ui.activity.MineConverActivity
import com.tf.joyfultake.ui.activity.MyInfoActivity
import com.tf.joyfultake.ui.activity.RoundActivity
import com.tf.joyfultake.ui.activity.SettingActivity
import com.tf.joyfultake.ui.activity.WebActivity
import com.tf.joyfultake.ui.activity.shop.LoginWXActivity
import com.tf.joyfultake.ui.adapter.MineTaskAdapter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.ImageDisplay
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import com.tf.joyfultake.widget.CustomLLayoutManager
import com.tf.joyfultake.widget.RBannerView
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_mine_easy.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 我的-简化版本
 */
class MineEasyFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.MineView>(),
        MainAbstractView.MineView, View.OnClickListener, IAdRewardVideoListener, SigninDialog.ISigninConfirmListener, PlatformActionListener {
    /**
     * Rebuilt with a null second argument on every onResume, so any earlier instance is replaced
     * rather than reused.
     */
    var answerDialog: AnswerDialog? = null

    //标记是否正在加载激励视频
    var isClickFlag = false
    /**
     * Reset to false by every list item, header and banner click. getCoin sets it to true on the
     * first reward, so a later reward in the same run takes getCoin's other branch.
     */
    var isDoubleCoinFlag = false

    /** 当前点击的任务 */
    protected var mMineTaskInfo: MineTaskInfo? = null
    var isSignCoinFlag = false
    /** 当前点击任务的下标 */
    protected var mClickPosition = 0
    //是否已签到
    var isSignFlag = false
    // 进度条
    var mVideoRewardToastProcess: VideoRewardToast? = null

    /** 今日签到状态标识 */
    var todaySignStatus: Int = 0
    /**
     * Set from watchVideoTimes on code 200. getCoin dereferences it with !! for the share and
     * video keys, and advances its currentTimes.
     */
    var videoRewardToast: VideoRewardToast? = null
    /**
     * Key of the coin flow in progress, such as task_video_coin, TASK_SHARE_ACTIVITY or
     * task_sign_coin. watchVideoTimes, getCoin and upCoins either branch on it or send it.
     */
    private var taskCoin = ""
    /** 新用户任务列表 Adapter */
    private val mineNewTaskAdapter = MineTaskAdapter()
    /** 每日任务列表 Adapter */
    private val mineTaskAdapter = MineTaskAdapter()
    private var rewardVideoADId = ""
    /**
     * Copy of videoRewardToast.info taken when the count query returns. getCoin writes it back
     * because that method may blank info between rewards.
     */
    var videoTaostTemp = ""
    /**
     * Becomes -1 after an ad closes, 1 or 2 from onSignin, 11 from the video-task query, and 12 or
     * 13 from getCoin.
     */
    var isVideoFlag: Int = -1
    //口红URL
    var kouHongUrl = ""
    //转盘游戏URL
    var roundUrl = ""

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_easy
    }

    override fun initView() {
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Sizes the placeholder view to the status bar height, so the header content starts below
        // the system status bar.
        lp.height = CommonUtil.getStatusBarHeight(context!!)
        mine_user_statusBar.layoutParams = lp
        mine_user_setting.setOnClickListener(this)
        mine_user_crucial_layout.setOnClickListener(this)
        mine_user_info_layout.setOnClickListener(this)
        mine_user_service_layout.setOnClickListener(this)
        mine_user_conver_layout.setOnClickListener(this)
        mine_user_feedback_layout.setOnClickListener(this)
        mine_user_coin_layout.setOnClickListener(this)
        mine_user_active_layout.setOnClickListener(this)
        mine_user_signin_layout.setOnClickListener(this)
        mine_user_invite_layout.setOnClickListener(this) //邀请好友
        mine_user_card_layout.setOnClickListener(this)
        mine_user_kouhong_layout.setOnClickListener(this)
        mine_user_round_layout.setOnClickListener(this)
        // Pull-to-refresh and load-more are both off, so data reloads happen only through getData,
        // onRetry and onFragmentShow.
        mine_conver_layout_refresh.setEnableLoadMore(false)
        mine_conver_layout_refresh.setEnableRefresh(false)

        /************** 新人任务模块 **************/
        val layoutManager = CustomLLayoutManager(context)
        // Each list has its own MineTaskAdapter. onMineTaskList fills both adapters, and
        // setListener attaches their click handlers.
        mine_user_newtask_recycle.layoutManager = layoutManager
        mine_user_newtask_recycle.adapter = mineNewTaskAdapter

        /************** 每日任务模块 **************/
        val layoutManager2 = CustomLLayoutManager(context)
        mine_user_task_recycle.layoutManager = layoutManager2
        mine_user_task_recycle.adapter = mineTaskAdapter

        // Paired with the unregister call in onDestroy. It must run before any arcConverEvent can
        // be delivered.
        EventBus.getDefault().register(this)
        // Requests are sent before setListener attaches the item handlers. Their results arrive
        // later through the view callbacks.
        getData()
        setListener()
    }

    /**
     * With a token, requests user info and the banner (argument 3) and marks the scroll layout as
     * the loading target. Without a token, fills in a zero coin count, placeholder nickname text
     * and the default avatar from app config. The task list is not fetched here; onFragmentShow
     * fetches it.
     */
    private fun getData() {
        if (CommonInfo.userToken().isNotEmpty()) {
            presenter!!.userInfo(this)
            presenter!!.reqBanner(3, this)
            setLoadingTargetView(mine_user_scroll_layout)
        } else {
            home_gold_cont.text = "0"
            mine_user_nick.text = "\u53bb\u767b\u5f55"
            ImageDisplay.display(mine_user_avatar, CommonInfo.getAppConfig()!!.avatarUrl, 360)
        }
        // Registers this fragment as the reward-video listener in both branches. Flows that play
        // an ad register again with their own code pair just before showRewardAD, so the latest
        // registration sets the codes in effect.
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100084, 10001)
    }

    /**
     * Shows the loading view and hides it after a fixed 1200 ms, whether or not the requests have
     * returned, then re-runs getData.
     */
    override fun onRetry() {
        Log.i("YOUYATAG---DDDDDDDD", "DDDDD:=============:")
        onShowLoading()
        mine_user_setting.postDelayed({ dialogDismiss() }, 1200)
        getData()
    }

    override fun onResume() {
        super.onResume()
        answerDialog = AnswerDialog(context, null)
        CommonUtil.setVideoAdShowFlag(false)
        // Page tracking runs only outside debug mode. It uses the same page name as onPageEnd in
        // onPause, so the start and end calls stay paired.
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageStart("MainFragment")
        }
        //通知已开启时完成消息设置任务
        val manager = NotificationManagerCompat.from(context!!)
        val isOpen = manager.areNotificationsEnabled()
        // Completes the notification task when the user returns from settings. If the last tapped
        // task has eventType msg_settings and notifications are now enabled, it sends mineDoTask,
        // whose reply lands in onDoTask.
        if (mMineTaskInfo != null && isOpen) {
            if (mMineTaskInfo!!.eventType == "msg_settings") {
                val time = System.currentTimeMillis()
                Log.i("YOUYATAG---DDDDDDDD", "DDDDD:------------=:")
                // The signature encrypts taskId, userId and time joined with no separator. For
                // taskId 12, userId 34 and time 5678 the plain text is "12345678". The same time
                // value is sent alongside the signature.
                val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
                onShowLoading()
                presenter!!.mineDoTask(mMineTaskInfo!!.taskId, time, sign, this)
            }
        }
        // The invite dot stays visible until CommonInfo reports the invite flag as set.
        if (!CommonInfo.getInviteDot()) {
            mine_user_invite_dot.visibility = View.VISIBLE
        } else {
            mine_user_invite_dot.visibility = View.GONE
        }
        // Runs getData on every resume, so on first display it repeats the requests initView
        // already made.
        getData()
    }

    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageEnd("MainFragment")
        }
    }

    /**
     * Clears the video-ad flag at once and again inside the 300 ms delayed task, then refreshes
     * user info.
     */
    @Subscribe
    fun arcConverEvent(event: CommonEvent.ArcConverEvent) {
        CommonUtil.setVideoAdShowFlag(false)
        //延时刷新用户信息
        home_gold_cont.postDelayed({
            CommonUtil.setVideoAdShowFlag(false)
            presenter!!.userInfo(this)
        }, 300)
    }

    /**
     * Unlike getData, this also loads the task list and the seven-day sign data. Without a token
     * it fills in the same placeholders getData uses.
     */
    override fun onFragmentShow() {
        Log.i("DDDDMMM","DDD:::====M-onFragmentShow======")
        if (CommonInfo.userToken().isNotEmpty()) {
            presenter!!.userInfo(this)
            presenter!!.mineTaskList(this)
            presenter!!.loginInSevenDays(this)
        } else {
            home_gold_cont.text = "0"
            mine_user_nick.text = "\u53bb\u767b\u5f55"
            ImageDisplay.display(mine_user_avatar, CommonInfo.getAppConfig()!!.avatarUrl, 360)
        }
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100084, 10001)
    }




    /** mine 相关点击事件 */
    private fun setListener() {
        // 新人任务: 0 starts the task (notice settings, or the header's MyInfoActivity route for the
        // bind tasks), 2 means already done, and 1 claims the prize.
        mineNewTaskAdapter.setOnItemClickListener(object : MineTaskAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // The tapped task and its index are kept in fields because later callbacks, such
                // as onResume, bindWx and onCSJRewardVAdClose, read them after this handler
                // returns.
                mMineTaskInfo = mineNewTaskAdapter.data[position]
                mClickPosition = position
                isDoubleCoinFlag = false
                // A status 0 task whose eventType is not msg_settings, bind_wechat or bind_mobile
                // does nothing.
                if (mMineTaskInfo!!.status == 0) {
                    when (mMineTaskInfo!!.eventType) {
                        "msg_settings" -> setMsgNotice()
                        "bind_wechat", "bind_mobile" -> mine_user_info_layout.performClick()
                    }
                } else if (mMineTaskInfo!!.status == 2) {
                    // Status 2 shows this fixed long toast here and in every branch of the daily
                    // list below.
                    Utils.showLong("\u60a8\u5df2\u5b8c\u6210\u8be5\u4efb\u52a1\u4e86\u54e6\uff0c\u660e\u5929\u518d\u6765\u770b\u770b\u5427")
                } else {
                    // Any status other than 0 and 2 claims the prize. The reply to this signed
                    // request arrives in onTaskPrize.
                    val time = System.currentTimeMillis()
                    val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
                    onShowLoading()
                    // The qualified this passes the fragment, not the anonymous listener, as the
                    // callback view.
                    presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, time, sign, this@MineEasyFragment)
                }
            }
        })
        // 每日任务
        mineTaskAdapter.setOnItemClickListener(object : MineTaskAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // Guards against a click arriving while the daily list is empty.
                if (mineTaskAdapter.data.size <= 0) {
                    return
                }
                mMineTaskInfo = mineTaskAdapter.data[position]
                mClickPosition = position
                // Only taps on the task's handle view start anything. Other taps still record
                // mMineTaskInfo and mClickPosition.
                if (view.id == R.id.item_mine_task_handle) {
                    when (mMineTaskInfo!!.eventType) {
                        "question_coin" -> {
                            isDoubleCoinFlag = false
                            // For question_coin, status 0 switches MainActivity to page 1 instead
                            // of opening a screen.
                            if (mMineTaskInfo!!.status == 0) {
                                (activity as MainActivity).intentPage(1)
                            } else if (mMineTaskInfo!!.status == 2) {
                                Utils.showLong("\u60a8\u5df2\u5b8c\u6210\u8be5\u4efb\u52a1\u4e86\u54e6\uff0c\u660e\u5929\u518d\u6765\u770b\u770b\u5427")
                            } else {
                                val time = System.currentTimeMillis()
                                val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
                                onShowLoading()
                                presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, time, sign, this@MineEasyFragment)
                            }
                            // Each handled eventType returns, so only unlisted types reach the
                            // generic handling after the when block.
                            return
                        }
                        "lucky_round" -> {//幸运转盘
                            isDoubleCoinFlag = false
                            if (mMineTaskInfo!!.status == 0) {
                                val intent = Intent(context, RoundActivity::class.java)
                                // Passes the task's own openUrl. The header round button uses
                                // roundUrl, which onMineTaskList captures.
                                intent.putExtra("url", mMineTaskInfo!!.openUrl)
                                startActivity(intent)
                            } else if (mMineTaskInfo!!.status == 2) {
                                Utils.showLong("\u60a8\u5df2\u5b8c\u6210\u8be5\u4efb\u52a1\u4e86\u54e6\uff0c\u660e\u5929\u518d\u6765\u770b\u770b\u5427")
                            } else {
                                val time = System.currentTimeMillis()
                                val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
                                onShowLoading()
                                presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, time, sign, this@MineEasyFragment)
                            }
                            return
                        }
                        "daxia_challenge" -> {//大侠挑战
                            isDoubleCoinFlag = false
                            if (mMineTaskInfo!!.status == 0) {
                                val intent = Intent(context, LipstickGameActivity::class.java)
                                intent.putExtra("url", mMineTaskInfo!!.openUrl)
                                // Started for a result with request code 10002, the same code the
                                // header lipstick button uses.
                                startActivityForResult(intent,10002)
                            } else if (mMineTaskInfo!!.status == 2) {
                                Utils.showLong("\u60a8\u5df2\u5b8c\u6210\u8be5\u4efb\u52a1\u4e86\u54e6\uff0c\u660e\u5929\u518d\u6765\u770b\u770b\u5427")
                            } else {
                                val time = System.currentTimeMillis()
                                val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
                                onShowLoading()
                                presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, time, sign, this@MineEasyFragment)
                            }
                            return
                        }
                        "share_everyday" -> {
                            isDoubleCoinFlag = false
                            // Unlike the other types, status 1 starts the share flow by querying
                            // counts under the key TASK_SHARE_ACTIVITY. Status 0, like any other
                            // value except 2, claims the prize.
                            if (mMineTaskInfo!!.status == 1) {
                                taskCoin = "TASK_SHARE_ACTIVITY"
                                // The reply comes back in watchVideoTimes. On code 200 that method
                                // opens the share dialog with this fragment as its
                                // PlatformActionListener.
                                presenter!!.watchVideoTimes(taskCoin, this@MineEasyFragment)
                            } else if (mMineTaskInfo!!.status == 2) {
                                Utils.showLong("\u60a8\u5df2\u5b8c\u6210\u8be5\u4efb\u52a1\u4e86\u54e6\uff0c\u660e\u5929\u518d\u6765\u770b\u770b\u5427")
                            } else {
                                val time = System.currentTimeMillis()
                                val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
                                onShowLoading()
                                presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, time, sign, this@MineEasyFragment)
                            }
                            return
                        }
                        "watch_video" -> {
                            isDoubleCoinFlag = false
                            if (mMineTaskInfo!!.status == 0) {
                                // taskCoin is set before the query because watchVideoTimes,
                                // getCoin and upCoins all branch on it later.
                                taskCoin = "task_video_coin"
                                presenter!!.watchVideoTimes(taskCoin, this@MineEasyFragment)
                            } else if (mMineTaskInfo!!.status == 2) {
                                Utils.showLong("\u60a8\u5df2\u5b8c\u6210\u8be5\u4efb\u52a1\u4e86\u54e6\uff0c\u660e\u5929\u518d\u6765\u770b\u770b\u5427")
                            } else {
                                val time = System.currentTimeMillis()
                                val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
                                onShowLoading()
                                presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, time, sign, this@MineEasyFragment)
                            }
                            return
                        }
                        "task_gl_everyday" -> {
                            isDoubleCoinFlag = false
                            // Any status except 2, including a claimable one, only switches
                            // MainActivity to page 1. This type never claims its prize from here.
                            if (mMineTaskInfo!!.status != 2) {
                                (activity as MainActivity).intentPage(1)
                            }
                            return
                        }
                        "collect_card" -> {//集卡
                            isDoubleCoinFlag = false
                            if (mMineTaskInfo!!.status == 0) {
                                val intent = Intent(context, GatherCardActivity::class.java)
                                startActivity(intent)
                            } else if (mMineTaskInfo!!.status == 2) {
                                Utils.showLong("\u60a8\u5df2\u5b8c\u6210\u8be5\u4efb\u52a1\u4e86\u54e6\uff0c\u660e\u5929\u518d\u6765\u770b\u770b\u5427")
                            } else {
                                val time = System.currentTimeMillis()
                                val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
                                onShowLoading()
                                presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, time, sign, this@MineEasyFragment)
                            }
                            return
                        }
                    }
                    isDoubleCoinFlag = false
                    if (mMineTaskInfo!!.status == 0) {
                        // For unlisted types with status 0, URLs without an http prefix are
                        // ignored. Of the rest, only URLs containing runTable open RoundActivity;
                        // any other http URL opens nothing.
                        if (!mMineTaskInfo!!.openUrl.startsWith("http")) {
                            return
                        }
                        if (mMineTaskInfo!!.openUrl.contains("runTable")) {
                            val intent = Intent(context, RoundActivity::class.java)
                            intent.putExtra("url", mMineTaskInfo!!.openUrl)
                            startActivity(intent)
                            return
                        }
                    } else if (mMineTaskInfo!!.status == 2) {
                        Utils.showLong("\u60a8\u5df2\u5b8c\u6210\u8be5\u4efb\u52a1\u4e86\u54e6\uff0c\u660e\u5929\u518d\u6765\u770b\u770b\u5427")
                    } else {
                        val time = System.currentTimeMillis()
                        val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
                        onShowLoading()
                        presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, time, sign, this@MineEasyFragment)
                    }
                }
            }
        })
    }

    /**
     * 添加日历事件
     */
    private fun addCalendar() {
        //申请写日历及读日历权限
        val hasWriteCalendarPermission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
        val hasReadCalendarPermission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
        if (hasWriteCalendarPermission && hasReadCalendarPermission) {
            setCalendar()
        } else {
            rxPermission.request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                    .subscribe { granted ->
                        if (granted) {
                            setCalendar()
                            val time = System.currentTimeMillis()
                            val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
                            onShowLoading()
                            presenter!!.mineDoTask(mMineTaskInfo!!.taskId, time, sign, this@MineEasyFragment)
                        }
                    }
        }
    }



    //跳转通知设置页面
    private fun setMsgNotice() {
        // First tries the app notification settings screen, passing the package name and uid under
        // the extra keys that different system versions read. If starting that activity throws, it
        // falls back to this package's app details settings page.
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context!!.packageName)
            intent.putExtra("android.intent.extra.CHANNEL_ID", context!!.applicationInfo.uid)
            intent.putExtra("app_package", context!!.packageName)
            intent.putExtra("app_uid", context!!.applicationInfo.uid)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context!!.packageName, null)
            startActivity(intent)
        }
    }

    /**
     * 创建日历事件
     */
    private fun setCalendar() {
        val currentTime = System.currentTimeMillis()
        val date = Date(currentTime)
        var gc = GregorianCalendar()
        gc.time = date
        gc.add(GregorianCalendar.MONTH, 0)
        gc.add(GregorianCalendar.DATE, 1)
        gc.set(GregorianCalendar.HOUR_OF_DAY, 9)
        gc.set(GregorianCalendar.MINUTE, 0)
        var weekDay = gc[GregorianCalendar.DAY_OF_WEEK]
        var event = CalendarEvent("\u6e38\u86d9\u7b7e\u5230", "\u7b7e\u5230\u6709\u793c", "\u6e38\u86d9App", gc.timeInMillis, gc.timeInMillis,
                0, null)
        CalendarProviderManager.addCalendarEvent(context, event)
    }

    /**
     *  banner跳转
     */
    private fun bannerOpen(openUrl: String) {
        // Clears the current task, so an ad closed after a banner action takes the sign-in branch
        // of onCSJRewardVAdClose.
        mMineTaskInfo = null
        isDoubleCoinFlag = false
        // Matches the whole openUrl string. The coin and adv routes do nothing, and any string not
        // listed opens in WebActivity.
        when (openUrl) {
            "app://youwa::index" -> {
            (activity as MainActivity).intentPage(0)
            }
            "app://youwa::card" -> {
                val intent = Intent(context, GatherCardActivity::class.java)
                startActivity(intent)
            }
            "app://youwa::coin" -> {

            }
            "app://youwa::sign" -> {
                // Shows the same dialog as the header sign-in row, fed with the stored seven-day
                // list and the last status from signStatus.
                signinDialog.setData(CommonInfo.onSevenDays(), todaySignStatus)
                signinDialog.show()
            }
            "app://youwa::adv" ->{

            }
            "app://youwa::khj" ->{//口红机
                val intent = Intent(context, LipstickGameActivity::class.java)
                intent.putExtra("url",kouHongUrl)
                startActivity(intent)
            }
            "app://youwa::gl" -> {
                (activity as MainActivity).intentPage(1)
            }
            "app://youwa::answer" -> {
                (activity as MainActivity).intentPage(1)
            }
            else -> WebActivity.open(this@MineEasyFragment.context!!, openUrl)
        }
    }

    /**
     * click
     */
    override fun onClick(v: View) {
        // Resetting both fields means an ad that closes after any header action takes the sign-in
        // path, not the task coin path.
        isDoubleCoinFlag = false
        mMineTaskInfo = null
        when (v.id) {
            R.id.mine_user_card_layout -> {
                // The card and invite rows do nothing without a token.
                if (CommonInfo.userToken().isNotEmpty()) {
                    val intent = Intent(context, GatherCardActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.mine_user_info_layout -> {//用户信息处理
                if (CommonInfo.userToken().isEmpty()) {
                    val intent = Intent(context, LoginWXActivity::class.java)
                    startActivity(intent)
                    return
                }
                val intent = Intent(context, MyInfoActivity::class.java)
                // Finds the first new-user task with eventType bind_wechat and the first with
                // bind_mobile. Each id stays 0 when no such task is in the new-user adapter.
                var taskWId = 0L
                var taskBPId = 0L
                for (info in mineNewTaskAdapter.data) {
                    if (info.eventType == "bind_wechat") {
                        taskWId = info.taskId
                        break
                    }

                }
                for (info in mineNewTaskAdapter.data) {
                    if (info.eventType == "bind_mobile") {
                        taskBPId = info.taskId
                        break
                    }

                }
                intent.putExtra("taskWId", taskWId)
                intent.putExtra("taskBPId", taskBPId)
                startActivity(intent)
            }
            R.id.mine_user_signin_layout ->{
                // Records the sign coin key in taskCoin before opening the sign dialog, whose
                // choices come back through onSignin.
                taskCoin = "task_sign_coin"
                signinDialog.setData(CommonInfo.onSevenDays(), todaySignStatus)
                signinDialog.show()
            }
            R.id.mine_user_service_layout -> {//客服点击处理
                // Passes the qqGroup value from app config to the service dialog.
                serviceDialog.setService(activity!!, CommonInfo.getAppConfig()!!.qqGroup)
                serviceDialog.show()
            }
            R.id.mine_user_conver_layout -> {
                val intent = Intent(context, MineConverActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_user_feedback_layout -> {//意见反馈
                val intent = Intent(context, FeedBackActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_user_setting -> { //设置界面
                val intent = Intent(context, SettingActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_user_invite_layout -> {// 邀请好友
                if (CommonInfo.userToken().isNotEmpty()) {
                    startActivity(Intent(context, InviteActivity::class.java))
                }
            }
            R.id.mine_user_kouhong_layout ->{//口红机
                val intent = Intent(context, LipstickGameActivity::class.java)
                intent.putExtra("url",kouHongUrl)
                startActivityForResult(intent,10002)
            }
            R.id.mine_user_round_layout ->{//转盘游戏
                // roundUrl stays empty until onMineTaskList has seen a lucky_round task.
                RoundActivity.open(context!!, roundUrl)
            }
            else -> {
            }
        }
    }

    /**
     * Runs when a rewarded video closes. It dismisses the loading view, resets isClickFlag and
     * isVideoFlag, then picks a path based on mMineTaskInfo.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()
        Log.i("YOUYATAG", "DDD:IReward:====onCSJRewardVAdClose===CSJ=::MaineFragment:: ")
        isClickFlag = false
        isVideoFlag = -1
        // A non-null task means the ad came from a task. The method requests the video progress,
        // then after 500 ms requests the coins for taskCoin; that reply returns in getCoin.
        if (mMineTaskInfo != null) {
            EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))
            onShowLoading()
            presenter!!.userVideoTimes(this)
            mine_user_setting.postDelayed({
                presenter!!.getCoin(taskCoin, this@MineEasyFragment)
            }, 500)
        } else {
            // A null task means the sign flow. If today is already signed, the reward is doubled
            // through signDouble; otherwise signIn records the sign. The flag is cleared first so
            // it is used only once.
            if (isSignFlag) {
                isSignFlag = false
                presenter!!.signDouble(this)
            } else {
                presenter!!.signIn(this)
            }
        }
    }

    /**
     * Verify and show events are ignored; all reward handling waits for the close callback.
     */
    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun onRewardedAdShow() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the EventBus registration made in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles the sign dialog's choices. 0 plays the sign video through loadAdSigninVideo. 1
     * registers the code pair 100085 and 10008 and shows an ad directly. 2 copies the configured
     * officeAccount, shows a toast and calls Utils.intentWXApp. Other values do nothing.
     */
    override fun onSignin(type: Int) {
        when (type) {
            0 -> {
                isVideoFlag = 1
                loadAdSigninVideo()
            }
            1 -> {
                isVideoFlag = 2
                onShowLoading()
                App.getADConfigInstance().setIAdRewardVideoListener(this@MineEasyFragment, 100085, 10008)
                App.getADConfigInstance().showRewardAD(activity!!)
            }
            2 -> {
                Utils.copy(CommonInfo.getAppConfig()!!.officeAccount, context)
                Utils.showToast("\u590d\u5236\u6210\u529f")
                Utils.intentWXApp(context)
            }
            else -> {

            }
        }
    }


    /**
     * Plays another reward video when the coin dialog's video button is tapped. While
     * mMineTaskInfo is still set, the close callback runs the task path again and leads to a
     * second getCoin.
     */
    private fun adLoad() {
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100084, 10008)
        App.getADConfigInstance().showRewardAD(activity!!)
    }

    /**
     * 领取金币
     */
    override fun getCoin(data: AnswerAward) {
        // Receives the coin reward for taskCoin. The first call after a click flips
        // isDoubleCoinFlag to true, sets isVideoFlag to 12 and uses the first button label. A
        // later call keeps the flag, uses the other label and leaves isVideoFlag at 13. For
        // example: an ad closes and getCoin sets the flag; the user taps the dialog's video
        // button, adLoad plays another ad, and the next getCoin takes the else branch.
        isVideoFlag = 13
        var videoBtnCont = ""
        if (!isDoubleCoinFlag) {
            isDoubleCoinFlag = true
            videoBtnCont = "\u91d1\u5e01\u7ffb\u500d"
            isVideoFlag = 12
        } else {
            videoBtnCont = "\u7ee7\u7eed\u9886\u91d1\u5e01"
        }
        Log.i("DDDDMMM","IReward:taskCoin=OO:"+taskCoin)
        var toastMsg = ""
        when (taskCoin) {
            "TASK_SHARE_ACTIVITY" -> {//分享
                toastMsg = videoTaostTemp
                videoRewardToast!!.info = videoTaostTemp
            }
            "task_video_coin" -> {
                // The stored hint is shown only when the count before incrementing is 0, 5 or 10.
                // With currentTimes 4 the hint is blanked and the count becomes 5, so the next
                // reward shows it. Both branches need videoRewardToast to have been set by an
                // earlier watchVideoTimes.
                if (videoRewardToast!!.currentTimes == 0 || videoRewardToast!!.currentTimes == 5 || videoRewardToast!!.currentTimes == 10) {
                    toastMsg = videoTaostTemp
                    videoRewardToast!!.info = videoTaostTemp
                } else {
                    toastMsg = ""
                    videoRewardToast!!.info = ""
                }
                videoRewardToast!!.currentTimes++
            }
        }

        // This only configures the dialog; upCoins shows it once the coin upload returns. The
        // dialog's video button starts adLoad, and its close action reloads user info and the task
        // list.
        xiaPiRewardDialog.setData(activity!!, videoBtnCont, toastMsg, data.coins, {//视频广告
            isSignCoinFlag = false
            adLoad()
        }, { //关闭页面，刷新
            presenter!!.userInfo(this)
            presenter!!.mineTaskList(this)
        })
        // Sends the server's coinsKey as a string together with taskCoin. The reply triggers
        // upCoins.
        presenter!!.upCoins("" + data.coinsKey, taskCoin, this)
    }

    override fun upCoins(any: Any) {
        // Waits 500 ms, then refreshes user info and shows the dialog that getCoin prepared.
        mine_user_setting.postDelayed({
            presenter!!.userInfo(this)
            xiaPiRewardDialog.show()
        }, 500)
    }

    /***
     * 签到翻倍
     */
    override fun signDouble(any: Int) {
        // After doubling, refreshes the sign status and user info, then posts ADVideoLoadEvent.
        presenter!!.signStatus(this)
        presenter!!.userInfo(this)
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))
        // If the stored seven-day list has exactly 7 entries, the award dialog uses mode "seven";
        // any other size uses "one". Either way the dialog opens after 600 ms with the doubled
        // amount.
        if (CommonInfo.onSevenDays().size != 7) {
            mine_user_setting.postDelayed({
                coinAwardDialog.setRewardView(activity!!, 100174, 10017, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, any, "one", {}, {})
                coinAwardDialog.show()
            }, 600)
        } else {
            mine_user_setting.postDelayed({
                coinAwardDialog.setRewardView(
                        activity!!,
                        100174,
                        10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                        any,
                        "seven",
                        {},
                        {}
                )
                coinAwardDialog.show()
            }, 600)
        }
    }

    /**
     * 签到状态
     */
    override fun signStatus(status: Int) {
        // Status 1 sets isSignFlag, and status 0 clears it.
        this.todaySignStatus = status
        // Any other status updates todaySignStatus but leaves the flag and the dot unchanged.
        when (status) {
            0 -> { //未签到
                isSignFlag = false
                mine_user_signin_dot.visibility = View.VISIBLE
            }
            1 -> { //已签到
                isSignFlag = true
                mine_user_signin_dot.visibility = View.GONE
            }
        }
    }

    /**
     * 看视频/分享任务次数查询结果
     */
    override fun watchVideoTimesShare(data: JsonData<Any>) {
        // Same handling as watchVideoTimes below, except the payload arrives as Any and is cast to
        // VideoRewardToast on code 200. The ad-load flag is cleared first.
        Log.i("YOUYATAG:taskCoin", "YOUYATAG:dataOO=0" + Gson().toJson(data))
        CommonUtil.setAdLoadFlag(false)
        // Code 0 shows the server message in a task dialog, code 200 continues the task, and any
        // other code shows nothing.
        when (data.code) {
            0 -> {
                when (taskCoin) {
                    "TASK_SHARE_ACTIVITY" -> {//分享任务弹窗
                        mainCoinDialog.setTaskData(activity!!, "\u77e5\u9053\u4e86", 100171, 10017, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, data.message!!, {})
                        mainCoinDialog.show()
                    }
                    "task_video_coin" -> {//看视频任务弹窗
                        mainCoinDialog.setTaskData(activity!!, "\u53bb\u770b\u770b", 100171, 10017, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, data.message!!, {
                            // The page index is CommonUtil's menu title count minus 2. With 5
                            // titles it switches to page 3.
                            val index = CommonUtil.getAppMenuTitles() - 2
                            (activity as MainActivity).intentPage(index)
                        })
                        mainCoinDialog.show()
                    }
                }
            }
            200 -> {
                Log.i("YOUYATAG:taskCoin", "YOUYATAG:taskCoin=0:::" + taskCoin)
                videoRewardToast = data.data as VideoRewardToast
                // Keeps a copy of the hint because getCoin may blank videoRewardToast.info between
                // rewards.
                videoTaostTemp = videoRewardToast!!.info
                when (taskCoin) {
                    "TASK_SHARE_ACTIVITY" -> {//分享
                        val shareBean = ShareBean()
                        shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                        shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                        shareBean.bitmap = null
                        // Appends the user id as inviteId to the configured share URL. A base S
                        // and user 34 give "S?inviteId=34".
                        shareBean.shareUrl = CommonInfo.getAppConfig()!!.shareUrl + "?inviteId=" + CommonInfo.userId()
                        shareBean.shareIcoUrl = ""
                        // Passing this as the listener sends the share outcome to onComplete,
                        // onCancel or onError.
                        shareDialog.setContBean(shareBean, this)
                        shareDialog.show()
                    }
                    "task_video_coin" -> {//看视频
                        isVideoFlag = 11
                        // When isShow is true, the user must confirm an intro dialog before
                        // loadAdVideo runs, and closing that dialog reloads the task list.
                        // Otherwise the ad plays at once.
                        if (videoRewardToast!!.isShow) {
                            mainCoinDialog.setCoinData(activity!!, 100171, 10017, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, videoRewardToast!!.info, "\u53bb\u89c2\u770b", {
                                loadAdVideo()
                            }, {
                                presenter!!.mineTaskList(this)
                            })
                            mainCoinDialog.show()
                        } else {
                            loadAdVideo()
                        }
                    }
                }
            }
        }
    }

    /**
     * 看视频/分享任务次数查询结果
     */
    override fun watchVideoTimes(data: JsonData<VideoRewardToast>) {
        // Handles the count query sent from a daily task click. taskCoin, set before the query,
        // picks the dialog on code 0 and the next step on code 200.
        Log.i("YOUYATAG:taskCoin", "YOUYATAG:dataOO=0" + Gson().toJson(data))
        CommonUtil.setAdLoadFlag(false)

        when (data.code) {
            0 -> {
                when (taskCoin) {
                    "TASK_SHARE_ACTIVITY" -> {//分享任务弹窗
                        mainCoinDialog.setTaskData(activity!!, "\u77e5\u9053\u4e86", 100171, 10017, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, data.message!!, {})
                        mainCoinDialog.show()
                    }
                    "task_video_coin" -> {//看视频任务弹窗
                        mainCoinDialog.setTaskData(activity!!, "\u53bb\u770b\u770b", 100171, 10017, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, data.message!!, {
                            val index = CommonUtil.getAppMenuTitles() - 2
                            (activity as MainActivity).intentPage(index)
                        })
                        mainCoinDialog.show()
                    }
                }
            }
            200 -> {
                Log.i("YOUYATAG:taskCoin", "YOUYATAG:taskCoin=0:::" + taskCoin)
                // Stores the progress object that getCoin later reads and advances.
                videoRewardToast = data.data as VideoRewardToast
                videoTaostTemp = videoRewardToast!!.info
                when (taskCoin) {
                    "TASK_SHARE_ACTIVITY" -> {//分享
                        val shareBean = ShareBean()
                        shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                        shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                        shareBean.bitmap = null
                        shareBean.shareUrl = CommonInfo.getAppConfig()!!.shareUrl + "?inviteId=" + CommonInfo.userId()
                        shareBean.shareIcoUrl = ""
                        shareDialog.setContBean(shareBean, this)
                        shareDialog.show()
                    }
                    "task_video_coin" -> {//看视频
                        // Marks the video task flow before either the intro dialog or the ad
                        // starts.
                        isVideoFlag = 11
                        if (videoRewardToast!!.isShow) {
                            mainCoinDialog.setCoinData(activity!!, 100171, 10017, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, videoRewardToast!!.info, "\u53bb\u89c2\u770b", {
                                loadAdVideo()
                            }, {
                                presenter!!.mineTaskList(this)
                            })
                            mainCoinDialog.show()
                        } else {
                            loadAdVideo()
                        }
                    }
                }
            }
        }
    }


    /**
     * 视频任务进度
     */
    override fun userVideoTimes(data: JsonData<VideoRewardToast>) {
        // Keeps the returned progress and reloads the task list, which rebuilds both adapters.
        mVideoRewardToastProcess = data.data
        presenter!!.mineTaskList(this)
    }

    /**
     * 签到激励视频
     */
    private fun loadAdSigninVideo() {
        // isClickFlag stays true until onCSJRewardVAdClose resets it. This flow registers the code
        // pair 100084 and 10008 before showing the ad.
        isClickFlag = true
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100084, 10008)
        App.getADConfigInstance().showRewardAD(activity!!)
    }



    /**
     * 视频广告
     */
    private fun loadAdVideo() {
        isClickFlag = true
        onShowLoading()
        // Same steps as loadAdSigninVideo, except the first listener code is 100081.
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100081, 10008)
        App.getADConfigInstance().showRewardAD(activity!!)
    }

    /**
     *  签到成功
     */
    override fun onSign(any: Int) {
        // Sign-in succeeded. Posts ADVideoLoadEvent and stores the sign dot flag and the current
        // time. Sets isSignFlag so the next sign video counts as a doubling. Refreshes the status
        // and user info, then shows the award dialog in "one" mode after 1200 ms.
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))
        CommonInfo.saveSignDot(true)
        CommonInfo.saveSignTime(System.currentTimeMillis())
        isSignFlag = true
        presenter!!.signStatus(this)
        presenter!!.userInfo(this)
        mine_user_setting.postDelayed({
            coinAwardDialog.setRewardView(activity!!, 100174, 10017, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, any, "one", {}, {})
            coinAwardDialog.show()
        }, 1200)
    }

    override fun onUserInfo(data: User) {
        // Chains the next request, the seven-day data, whose callback then asks for the sign
        // status.
        presenter!!.loginInSevenDays(this)
        // Caches the whole user as a string produced by CommonUtil.entity2String.
        CommonInfo.saveUserCont(CommonUtil.entity2String(data))
        // An empty avatar falls back to the default from app config, the same image shown when
        // logged out.
        if (data.avatar.isEmpty()) {
            ImageDisplay.display(mine_user_avatar, CommonInfo.getAppConfig()!!.avatarUrl, 360)
        } else {
            ImageDisplay.display(mine_user_avatar, data.avatar, 360)
        }
        mine_user_nick.text = data.nickname
        mine_user_active_num.text = "" + data.totalActivite
        var cdTemp = data.totalCoins % 100
        home_gold_cont.text = data.totalCoins.toString()
        mine_user_cdkey_num.text = "" + data.wzCoinNum
        if (Build.VERSION.SDK_INT>19){
        }
    }

    override fun onSevenDays(data: ArrayList<SevenDays>) {
        // Stores the list as JSON, where CommonInfo.onSevenDays() reads it for the sign dialog and
        // signDouble. Then asks for the sign status.
        val content = CommonUtil.gson.toJson(data)
        CommonInfo.saveSevenDays(content)
        presenter!!.signStatus(this)
    }

    /**
     * 任务列表数据
     */
    override fun onMineTaskList(data: ArrayList<MineTaskInfo>) {
        // Splits the response: type 2 tasks go to the daily adapter in received order, and every
        // other type goes to the new-user adapter. While scanning, the daxia_challenge and
        // lucky_round URLs are saved for the header lipstick and round buttons.
        var new = ArrayList<MineTaskInfo>()
        var task = ArrayList<MineTaskInfo>()
        for (datum in data) {
            if (datum.type == 2) {
                when (datum.eventType) {
                    "daxia_challenge" -> {
                        kouHongUrl = datum.openUrl
                    }
                    "lucky_round" -> {
                        roundUrl = datum.openUrl
                    }
                }
                task.add(datum)
            }
        }
        for (datum in data) {
            if (datum.type != 2) {
                new.add(datum)
            }
        }
        mineNewTaskAdapter.setData(new)
        // The new-user section is only hidden here; this method never makes it visible again.
        if (new.size <= 0) {
            mine_new_user_task_layout.visibility = View.GONE
        }
        mineTaskAdapter.setData(task)
    }

    /**
     * 完成新用户任务领取金币
     */
    override fun userGetTaskCoins(data: Int) {
        // Configures the coin dialog with the awarded amount and posts ADVideoLoadEvent. The
        // dialog is shown after 500 ms, while user info and the task list are refreshed
        // immediately.
        val num = data.toString().toInt()
        mainCoinDialog.setCoinData(activity!!, 100171, 10017, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, num, "\u5f00\u5fc3\u6536\u4e0b", {})
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))
        mine_user_setting.postDelayed({
            mainCoinDialog.show()
        }, 500)
        presenter!!.userInfo(this)
        presenter!!.mineTaskList(this)
    }
    /**
     * 任务完成后刷新任务列表
     */
    override fun onDoTask(data: Any) {
        // Hides the loading view shown before mineDoTask and reloads the task list so the finished
        // task shows its new status.
        dialogDismiss()
        presenter!!.mineTaskList(this)
    }

    /**
     * 任务领取金币
     */
    override fun onTaskPrize(data: Int) {
        // Reward from a prize claim. Shows the reward dialog at once with an empty hint and no-op
        // callbacks, posts ADVideoLoadEvent, then refreshes user info and tasks.
        val anInt = data.toString().toInt()
        xiaPiRewardDialog.setData(activity!!, "\u5f00\u5fc3\u6536\u4e0b", "", anInt, {}, {})
        xiaPiRewardDialog.show()
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))
        presenter!!.userInfo(this)
        presenter!!.mineTaskList(this)
        Log.i("DDDD","DDD:rewardNum:"+anInt)
    }
    /**
     * banner
     */
    override fun onBanner(data: ArrayList<BannerInfo>) {
        // Builds the image list in banner order, so a click position indexes both data and datas.
        var datas = ArrayList<String>()
        for (bannerInfo in data) {
            datas.add(bannerInfo.bannerUrl)
        }
        mine_user_bannerView.setImages(datas)

                .setImageLoader(RBannerView.ImageLoader { _, path, imageView ->
                    ImageDisplay.display(imageView, path as String, 0)
                })
                .setOnItemClickListener(object : RBannerView.OnItemClickListener {
                    override fun onBannerClick(position: Int) {
                        // Type 1 opens bannerUrl, the same string used as the image, in
                        // WebActivity. Any other type routes openUrl through bannerOpen.
                        if (data[position].type == 1) {
                            WebActivity.open(this@MineEasyFragment.context!!, datas[position])
                        } else {
                            val openUrl = data[position].openUrl
                            bannerOpen(openUrl)
                        }
                    }
                })
    }

    /**
     * Returns before signing when no task is current. Otherwise it reports the current task as
     * done, using the same signature scheme, without showing a loading view.
     */
    override fun bindWx(data: Any) {
        val time = System.currentTimeMillis()
        if (mMineTaskInfo == null) {
            return
        }
        val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)

        presenter!!.mineDoTask(mMineTaskInfo!!.taskId, time, sign, this)
    }

    /**
     * The share succeeded. Reports the current task as done and requests coins for taskCoin; that
     * reply enters getCoin. It reads mMineTaskInfo, which a share_everyday click sets before the
     * share dialog opens.
     */
    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        val time = System.currentTimeMillis()
        val sign = Utils.CBCEncrypt("${mMineTaskInfo!!.taskId}${CommonInfo.userId()}$time", CommonUtil.AECKEY)
        onShowLoading()
        presenter!!.mineDoTask(mMineTaskInfo!!.taskId, time, sign, this)
        presenter!!.getCoin(taskCoin, this)
    }

    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("\u53d6\u6d88\u5206\u4eab")
    }

    override fun onError(platform: Platform?, action: Int, t: Throwable?) {
        Log.i("YOUYATAG:SDLO:", "DDD:=====onError=====:" + t!!.message)
        Utils.showLong("\u5206\u4eab\u5931\u8d25")
    }

    /**
     * Each dialog is created on first use from the fragment's context and reused for later shows,
     * so none should be touched before the fragment is attached.
     */
    val coinAwardDialog: SignAwardDialog by lazy { SignAwardDialog(context) }
    private val shareDialog: ShareDialog by lazy { ShareDialog(context) }
    private val xiaPiRewardDialog: XiaPiRewardDialog by lazy { XiaPiRewardDialog(context) }
    private val mainCoinDialog: MainCoinDialog by lazy { MainCoinDialog(context) }
    private val serviceDialog: ServiceDialog by lazy { ServiceDialog(context) }
    /**
     * Built from the hosting activity on first use.
     */
    private val rxPermission: RxPermissions by lazy { RxPermissions(activity!!) }
    /**
     * Passes this as the ISigninConfirmListener, so the dialog's choices arrive in onSignin.
     */
    private val signinDialog: SigninDialog by lazy { SigninDialog(context, this) }
}
