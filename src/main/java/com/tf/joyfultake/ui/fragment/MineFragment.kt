/*
 * Builds the personal-center screen: a profile header, a row of shortcut entries, a banner strip,
 * a new-user task list and a daily task list. All of it is filled from ApiPresenter requests whose
 * results come back through the MainAbstractView.MineView callbacks below. Taps on tasks, header
 * entries and banners either open another screen or start a reward-video ad through
 * App.ADConfigInstance, always registering this fragment as the ad listener first. When the ad
 * closes, onCSJRewardVAdClose picks the follow-up request from shared fields: mMineTaskInfo,
 * isTaskRewardFlag and isSignFlag. taskCoin must be set before watchVideoTimes or getCoin runs,
 * since both branch on it.
 */
package com.tf.joyfultake.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import com.tf.joyfultake.ui.activity.AnswerBoxActivity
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
import com.tf.joyfultake.ui.activity.shop.AddressListActivity
import com.tf.joyfultake.ui.adapter.MineTaskAdapter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.DateUtils
import com.tf.joyfultake.utils.ImageDisplay
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import com.tf.joyfultake.widget.CustomLLayoutManager
import com.tf.joyfultake.widget.RBannerView
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own view for the presenter and also listens for clicks, reward-video events, sign-in
 * dialog actions and share results, so each result path ends in a method of this class.
 */
class MineFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.MineView>(), MainAbstractView.MineView,View.OnClickListener, IAdRewardVideoListener, SigninDialog.ISigninConfirmListener, PlatformActionListener {
    /**
     * Last value from signStatus, handed to the sign-in dialog each time it opens; it is 0 until
     * the first status arrives.
     */
    var todaySignStatus = 0
    /**
     * Set only when watchVideoTimes or watchVideoTimesShare gets code 200. getCoin dereferences it
     * for the "task_video_coin" and "TASK_SHARE_ACTIVITY" keys, so those keys must reach code 200
     * before a coin result arrives.
     */
    var videoRewardToast: VideoRewardToast? = null
    /**
     * Index of the last tapped row in whichever task list was tapped; the two lists share it.
     */
    protected var mClickPosition: Int = 0
    /**
     * Set true just before a video started by loadAdSigninVideo or loadAdVideo, and cleared when
     * any reward video closes.
     */
    var isClickFlag: Boolean = false
    /**
     * Chooses the sign request after a reward video closes with no task selected: true sends
     * signDouble and resets it, false sends signIn. onSign and signStatus(1) set it.
     */
    var isSignFlag: Boolean = false
    /**
     * Reward key sent with watchVideoTimes, getCoin and upCoins, and the switch value for their
     * results; it is set by the tap that starts each flow.
     */
    private var taskCoin: String = ""
    var answerDialog: AnswerDialog? = null
    /**
     * Marks that the next video close should claim the prize for mMineTaskInfo via mineTaskPrize;
     * set by the video branch of each daily task and cleared when consumed.
     */
    var isTaskRewardFlag: Boolean = false
    /**
     * New-user tasks, meaning every task whose type is not 2, as split by onMineTaskList.
     */
    private val mineNewTaskAdapter: MineTaskAdapter = MineTaskAdapter()
    /**
     * Daily tasks, those with type 2.
     */
    private val mineTaskAdapter: MineTaskAdapter = MineTaskAdapter()
    private var rewardVideoADId: String = "";
    /**
     * Cleared by every tap. getCoin flips it to true on its first call after a tap, so only that
     * first reward dialog gets the double-coins label.
     */
    var isDoubleCoinFlag: Boolean = false
    /**
     * Copy of the server's reward message, kept so getCoin can restore it after clearing
     * videoRewardToast.info.
     */
    var videoTaostTemp: String = ""
    /**
     * Written with 1, 2, 11, 12 and 13 along the different video flows; each video close sets it
     * back to -1.
     */
    var isVideoFlag: Int = -1
    /**
     * Both URLs stay empty until onMineTaskList finds the daily tasks with event types
     * "daxia_challenge" and "lucky_round".
     */
    var kouHongUrl: String = ""
    var roundUrl: String = ""
    /**
     * Cleared when the user takes the first action of the getCoin reward dialog.
     */
    var isSignCoinFlag: Boolean = false

    /**
     * Each dialog is built on first use from the fragment's context, so it must first be touched
     * while the fragment is attached; later uses reuse the same instance and only reset its data.
     */
    private val signAwardDialog by lazy {
        SignAwardDialog(context)
    }

    private val shareDialog by lazy {
        ShareDialog(context)
    }

    private val xiaPiRewardDialog by lazy {
        XiaPiRewardDialog(context)
    }

    private val mainCoinDialog by lazy {
        MainCoinDialog(context)
    }

    private val serviceDialog by lazy {
        ServiceDialog(context)
    }

    /**
     * Called by the base class to supply the presenter that every request below goes through.
     */
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    /**
     * The task the current flow is about. Task-list taps set it; header and banner taps clear it,
     * which sends a later video close into the sign branch of onCSJRewardVAdClose.
     */
    protected var mMineTaskInfo: MineTaskInfo? = null
    /*
    Page:个人中心界面
    function:兑换记录，任务中心
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Runs once the layout exists: wires clicks, sets up both task lists, starts loading and then
     * installs the list handlers.
     */
    override fun initView() {
        // Sizes the spacer view to the status-bar height so the header content starts below it.
        var statusBarLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusBarLayoutParams.height = CommonUtil.getStatusBarHeight(context!!);
        view!!.findViewById<View>(R.id.mine_user_statusBar).layoutParams = statusBarLayoutParams;
        // Every entry registered here is dispatched by onClick on its view id.
        view!!.findViewById<TextView>(R.id.mine_user_setting).setOnClickListener(this)

        view!!.findViewById<ConstraintLayout>(R.id.mine_user_crucial_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_info_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_service_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_conver_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_feedback_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_coin_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_active_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_signin_layout).setOnClickListener(this)
        view!!.findViewById<FrameLayout>(R.id.mine_user_invite_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_card_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_address_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_answer_layout).setOnClickListener(this)

        view!!.findViewById<ConstraintLayout>(R.id.mine_user_inviteo_layout).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.mine_user_kouhong_layout).setOnClickListener(this)

        view!!.findViewById<ConstraintLayout>(R.id.mine_user_round_layout).setOnClickListener(this)


        // Pull-to-refresh and load-more are both off, so data is reloaded only by getData,
        // onResume and onFragmentShow.
        view!!.findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).setEnableLoadMore(false);
        view!!.findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).setEnableRefresh(false);
        // Each RecyclerView gets its own layout manager instance, since one manager cannot be
        // attached to two lists.
        val nLinearLayoutManager = CustomLLayoutManager(context);
        view!!.findViewById<RecyclerView>(R.id.mine_user_newtask_recycle).layoutManager = nLinearLayoutManager;
        view!!.findViewById<RecyclerView>(R.id.mine_user_newtask_recycle).adapter = mineNewTaskAdapter;
        val nLinearLayoutManager2 = CustomLLayoutManager(context);
        view!!.findViewById<RecyclerView>(R.id.mine_user_task_recycle).layoutManager = nLinearLayoutManager2;
        view!!.findViewById<RecyclerView>(R.id.mine_user_task_recycle).adapter = mineTaskAdapter;

        getData()

        setListener()

        // Tells the base class which view the loading and retry state covers; onRetry is its retry
        // hook.
        setLoadingTargetView(view!!.findViewById<ScrollView>(R.id.mine_user_scroll_layout))
    }

    /**
     * Shows the loading state and hides it again after a fixed 1200 ms, whatever the requests
     * return, then refetches everything.
     */
    override fun onRetry() {
        Log.i("YOUYATAG---DDDDDDDD", "DDDDD:=============:")
        onShowLoading()
        view!!.findViewById<TextView>(R.id.mine_user_setting).postDelayed({
            dialogDismiss()
        }, 1200)
        getData()
    }

    /**
     * Fires four independent requests whose results arrive through onSevenDays, onUserInfo,
     * onMineTaskList and onBanner in no fixed order. It then registers this fragment as the
     * reward-video listener with 100084 and 10001, so ad events reach it even before any video is
     * started here.
     */
    private fun getData() {
        presenter!!.loginInSevenDays(this)
        presenter!!.userInfo(this)
        presenter!!.mineTaskList(this)
        presenter!!.reqBanner(3,this)
        App.ADConfigInstance.setIAdRewardVideoListener(
            this,
            100084, 10001)
    }

    /**
     * Recreates the answer dialog, clears CommonUtil.videoAdShowFlag and starts page analytics
     * outside debug builds. It then completes the notification task if that applies, updates the
     * invite dot and reloads the data.
     */
    override fun onResume() {
        super.onResume()
        answerDialog = AnswerDialog(context, null)
        CommonUtil.videoAdShowFlag = false
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageStart("MainFragment") //统计页面
        }

        //通知栏权限
        var isOpened: Boolean = NotificationManagerCompat.from(context!!).areNotificationsEnabled();
        // The settings page opened by setMsgNotice returns here. If the last tapped task is still
        // the "msg_settings" one and notifications are now enabled, the task is reported done;
        // leaving them off, or any tap that cleared mMineTaskInfo, skips the report.
        if (mMineTaskInfo != null && isOpened) {
            if (mMineTaskInfo!!.eventType.equals("msg_settings")) {
                val nTime = System.currentTimeMillis()
                Log.i("YOUYATAG---DDDDDDDD", "DDDDD:------------=:")
                // The token encrypts the task id, user id and time, concatenated as decimal text,
                // with CommonUtil.AECKEY. For task 7, user 42 and time 5000 the plain text is
                // "7425000", and the same nTime is sent next to it.
                var taskId = Utils.CBCEncrypt(mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + nTime.toString(), CommonUtil.AECKEY)
                onShowLoading()
                presenter!!.mineDoTask(mMineTaskInfo!!.taskId, nTime, taskId,this)
            }
        }

        // The invite dot shows unless the saved invite time falls on today.
        if (!DateUtils.isToday(CommonInfo.getInviteTime())) {
            view!!.findViewById<TextView>(R.id.mine_user_invite_dot).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.mine_user_invite_dot).visibility = View.GONE
        }
        getData()
    }

    /**
     * Ends the analytics page started in onResume; this is skipped in debug builds as well.
     */
    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageEnd("MainFragment")
        }
    }

    /**
     * Refreshes tasks, sign data and profile when the tab is shown, without the banner request,
     * and re-registers the ad listener with the same numbers as getData.
     */
    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====M-onFragmentShow======")
        presenter!!.mineTaskList(this)
        presenter!!.loginInSevenDays(this)
        presenter!!.userInfo(this)
        App.ADConfigInstance.setIAdRewardVideoListener(
            this,
            100084, 10001)
    }

    /**
     * Installs the item handlers for both task lists. Each handler stores the tapped task in
     * mMineTaskInfo and its index in mClickPosition before acting, and later callbacks rely on
     * those values.
     */
    private fun setListener() {
        // New-user tasks: 0 starts the task (notice settings, or the header's MyInfoActivity route
        // for the bind tasks), 2 is done, and 1 claims the prize.
        mineNewTaskAdapter.setOnItemClickListener(object : MineTaskAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                mMineTaskInfo = mineNewTaskAdapter.data.get(position)
                mClickPosition = position
                isDoubleCoinFlag = false
                // A status-0 task with any other event type does nothing on tap.
                if (mMineTaskInfo!!.status == 0) {
                    when (mMineTaskInfo!!.eventType) {
                        "msg_settings" -> setMsgNotice()
                        "bind_wechat", "bind_mobile" -> this@MineFragment.view!!.findViewById<ConstraintLayout>(R.id.mine_user_info_layout).performClick()
                    }
                } else if (mMineTaskInfo!!.status == 2) {
                    Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                } else {
                    // Any status other than 0 or 2 claims the prize, and the result arrives in
                    // onTaskPrize.
                    val nTime = System.currentTimeMillis()
                    var taskId = Utils.CBCEncrypt(mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + nTime.toString(), CommonUtil.AECKEY)
                    onShowLoading()
                    presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, nTime, taskId, this@MineFragment)
                }
            }
        })
        mineTaskAdapter.setOnItemClickListener(object : MineTaskAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // Guards against a tap arriving while the list is empty.
                if (mineTaskAdapter.data.size <= 0) {
                    return;
                }
                mMineTaskInfo = mineTaskAdapter.data.get(position)
                mClickPosition = position
                // Only taps on the row's action view act; taps elsewhere in the row are ignored.
                when (view.id) {
                    R.id.item_mine_task_handle -> {
                        when (mMineTaskInfo!!.eventType) {
                            "watch_video" -> {
                                // Status 0 asks for the watch count under "task_video_coin", which
                                // is handled in watchVideoTimes. Status 2 only shows the done
                                // toast. Any other status plays a video with 100085 and
                                // isTaskRewardFlag set, so closing the video claims the prize.
                                isDoubleCoinFlag = false
                                if (mMineTaskInfo!!.status == 0) {
                                    //领取奖励
                                    taskCoin = "task_video_coin"
                                    presenter!!.watchVideoTimes(taskCoin, this@MineFragment);
                                } else if (mMineTaskInfo!!.status == 2) {
                                    Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                } else {
                                    //激活
                                    isTaskRewardFlag = true
                                    App.ADConfigInstance.setIAdRewardVideoListener(
                                        this@MineFragment,
                                        100085,
                                        10001)
                                    App.ADConfigInstance.showRewardAD(activity!!)
                                }
                            }
                            "share_everyday" -> {
                                isDoubleCoinFlag = false
                                // Unlike the other tasks, status 1 here starts the share flow
                                // through watchVideoTimes with "TASK_SHARE_ACTIVITY", so status 0
                                // falls into the video-and-claim branch.
                                if (mMineTaskInfo!!.status == 1) {
                                    //领取奖励
                                    taskCoin = "TASK_SHARE_ACTIVITY"
                                    presenter!!.watchVideoTimes(taskCoin, this@MineFragment);
                                } else if (mMineTaskInfo!!.status == 2) {
                                    Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                } else {
                                    //激活
                                    isTaskRewardFlag = true
                                    App.ADConfigInstance.setIAdRewardVideoListener(
                                        this@MineFragment,
                                        100085,
                                        10001)
                                    App.ADConfigInstance.showRewardAD(activity!!)
                                }
                            }
                            "collect_card" -> {
                                isDoubleCoinFlag = false
                                // Status 0 opens the card-collecting screen; other statuses follow
                                // the same done-toast and video-claim pattern as above.
                                if (mMineTaskInfo!!.status == 0) {
                                    startActivity(Intent(context, GatherCardActivity::class.java))
                                } else if (mMineTaskInfo!!.status == 2) {
                                    Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                } else {
                                    //激活
                                    isTaskRewardFlag = true
                                    App.ADConfigInstance.setIAdRewardVideoListener(
                                        this@MineFragment,
                                        100085,
                                        10001)
                                    App.ADConfigInstance.showRewardAD(activity!!)
                                }
                            }
                            "lucky_round" -> {
                                isDoubleCoinFlag = false
                                // Opens the wheel screen with this task's own openUrl, not the
                                // cached roundUrl.
                                if (mMineTaskInfo!!.status == 0) {
                                    val intent = Intent(
                                        context,
                                        RoundActivity::class.java
                                    )
                                    intent.putExtra("url", mMineTaskInfo!!.openUrl)
                                    startActivity(intent)
                                } else if (mMineTaskInfo!!.status == 2) {
                                    Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                } else {
                                    //激活
                                    isTaskRewardFlag = true
                                    App.ADConfigInstance.setIAdRewardVideoListener(
                                        this@MineFragment,
                                        100085,
                                        10001)
                                    App.ADConfigInstance.showRewardAD(activity!!)
                                }
                            }
                            "task_gl_everyday" -> {
                                isDoubleCoinFlag = false
                                // Any status but 2 opens the answer screen; this task has no
                                // video-claim branch and no done toast.
                                if (mMineTaskInfo!!.status != 2) {
                                    startActivity(Intent(context, AnswerBoxActivity::class.java))
                                }
                            }
                            "daxia_challenge" -> {
                                isDoubleCoinFlag = false
                                // Started for a result with request code 10002, the same code the
                                // header entry uses.
                                if (mMineTaskInfo!!.status == 0) {
                                    val intent = Intent(
                                        context,
                                        LipstickGameActivity::class.java
                                    )
                                    intent.putExtra("url", mMineTaskInfo!!.openUrl)
                                    startActivityForResult(
                                        intent,
                                        10002
                                    )
                                } else if (mMineTaskInfo!!.status == 2) {
                                    Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                } else {
                                    //激活
                                    isTaskRewardFlag = true
                                    App.ADConfigInstance.setIAdRewardVideoListener(
                                        this@MineFragment,
                                        100085,
                                        10001)
                                    App.ADConfigInstance.showRewardAD(activity!!)
                                }
                            }
                            "question_coin" -> {
                                isDoubleCoinFlag = false
                                // Follows the same pattern as the other tasks, opening the answer
                                // screen for status 0.
                                if (mMineTaskInfo!!.status == 0) {
                                    val intent = Intent(
                                        context,
                                        AnswerBoxActivity::class.java
                                    )
                                    startActivity(intent)
                                } else if (mMineTaskInfo!!.status == 2) {
                                    Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                } else {
                                    isTaskRewardFlag = true
                                    App.ADConfigInstance.setIAdRewardVideoListener(
                                        this@MineFragment,
                                        100085,
                                        10001)
                                    App.ADConfigInstance.showRewardAD(activity!!)
                                }
                            }
                            else -> {
                                isDoubleCoinFlag = false
                                // For status 0, an unlisted task opens the wheel screen only when
                                // openUrl starts with "http" and contains "runTable"; any other
                                // URL makes the tap do nothing.
                                if (mMineTaskInfo!!.status == 0) {
                                    if (mMineTaskInfo!!.openUrl.startsWith("http")) {
                                        if (mMineTaskInfo!!.openUrl.contains("runTable")) {
                                            val intent = Intent(
                                                context,
                                                RoundActivity::class.java
                                            )
                                            intent.putExtra("url", mMineTaskInfo!!.openUrl)
                                            startActivity(intent)
                                        }
                                    }
                                } else if (mMineTaskInfo!!.status == 2) {
                                    Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                } else {
                                    //激活
                                    isTaskRewardFlag = true
                                    App.ADConfigInstance.setIAdRewardVideoListener(
                                        this@MineFragment,
                                        100085,
                                        10001)
                                    App.ADConfigInstance.showRewardAD(activity!!)
                                }
                            };
                        }
                    }
                }
            }
        })
    }

    /**
     * Needs both calendar permissions. If they are already granted it only writes the reminder.
     * After a granted request it writes the reminder and also reports mMineTaskInfo as done, so
     * that path needs a selected task. A denied request does nothing.
     */
    private fun addCalendar() {
        val requestCalendarPermission: Boolean =
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.WRITE_CALENDAR
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.READ_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED;
        if (!requestCalendarPermission) {
            rxPermission
                .request(
                    Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR
                )
                .subscribe { granted ->
                    // All requested permissions are granted
                    if (granted) {
                        setCalendar()
                        val nTime = System.currentTimeMillis()
                        var taskId = Utils.CBCEncrypt(mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + nTime.toString(), CommonUtil.AECKEY)
                        onShowLoading()
                        presenter!!.mineDoTask(mMineTaskInfo!!.taskId, nTime, taskId,this)
                    }
                }
        } else {
            setCalendar()
        }
    }

    /**
     * Built lazily from the host activity, so its first use must happen while the fragment is
     * attached.
     */
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(
            activity!!
        )
    }

    /**
     * Tries the app's notification settings page, putting the package and uid under several extra
     * keys that different system settings screens read. If starting that page throws, it falls
     * back to the app details page. onResume handles the return.
     */
    private fun setMsgNotice() {
        try {
            val localIntent = Intent()
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context!!.packageName)
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", context!!.applicationInfo.uid)
            localIntent.putExtra("app_package", context!!.packageName)
            localIntent.putExtra("app_uid", context!!.applicationInfo.uid)
            startActivity(localIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context!!.packageName, null)
            startActivity(intent)
        }
    }

    /**
     * Creates a reminder for tomorrow at 09:00 in the device time zone, with the same start and
     * end instant, through CalendarProviderManager.
     */
    private fun setCalendar() {
        val nTime: Long = System.currentTimeMillis()
        val date = Date(nTime)
        val c = GregorianCalendar()
        c.time = date
        c.add(Calendar.MONTH, 0)
        // Adding a day rolls over the month and year as needed, so the last day of a month becomes
        // the first of the next.
        c.add(Calendar.DAY_OF_MONTH, 1)
        // Seconds and milliseconds are not reset, so a call at 14:37:25 gives 09:00:25 tomorrow.
        c.set(Calendar.HOUR_OF_DAY, 9)
        c.set(Calendar.MINUTE, 0)
        val mWay: Int = c.get(Calendar.DAY_OF_WEEK)
        val events = CalendarEvent("游蛙签到", "签到有礼", "游蛙App", c.getTimeInMillis(), c.getTimeInMillis(), 0, null)
        CalendarProviderManager.addCalendarEvent(
            context,
            events
        )
    }

    private fun bannerOpen(bannerUrl: String) {
        mMineTaskInfo = null
        isDoubleCoinFlag = false
        when (bannerUrl) {
            "app://youwa::coin" -> {

            }
            "app://youwa::khj" -> {
                val intent = Intent(
                    context,
                    LipstickGameActivity::class.java
                )
                intent.putExtra("url", kouHongUrl)
                startActivity(intent)
            }
            "app://youwa::index" -> {
                (activity as MainActivity).intentPage(0)
            }
            "app://youwa::adv" -> {

            }
            "app://youwa::gl" -> {
                startActivity(Intent(context, AnswerBoxActivity::class.java))
            }
            "app://youwa::card" -> {
                startActivity(Intent(context, GatherCardActivity::class.java))
            }
            "app://youwa::answer" -> {
                startActivity(Intent(context, AnswerBoxActivity::class.java))
            }
            "app://youwa::sign" -> {
                // The sign-in dialog reads the seven-day data cached by onSevenDays and the status
                // from signStatus.
                signinDialog.setData(CommonInfo.onSevenDays(), todaySignStatus)
                signinDialog.show()
            }
            else -> {
                WebActivity.open(context!!, bannerUrl)
            };
        }
    }

    /**
     * Clears the task and double-coin state before any header action, so a video started from here
     * is handled by the sign branch of onCSJRewardVAdClose.
     */
    override fun onClick(v: View) {
        isDoubleCoinFlag = false
        mMineTaskInfo = null
        when (v.id) {
            R.id.mine_user_conver_layout -> {
                //兑换记录
                startActivity(Intent(context, MineConverActivity::class.java))
            }
            R.id.mine_user_info_layout -> {
                // Passes the ids of the first "bind_wechat" and "bind_mobile" new-user tasks to
                // the profile screen. Each id stays 0 when the list has not loaded or holds no
                // such task.
                var wxtaskId: Long = 0
                for (info in mineNewTaskAdapter.data) {
                    if (info.eventType.equals("bind_wechat")) {
                        wxtaskId = info.taskId
                        break
                    }
                }
                //个人信息
                val intent = Intent(context, MyInfoActivity::class.java)
                var bptaskId: Long = 0
                for (info in mineNewTaskAdapter.data) {
                    if (info.eventType.equals("bind_mobile")) {
                        bptaskId = info.taskId
                        break
                    }
                }
                intent.putExtra("taskWId", wxtaskId)
                intent.putExtra("taskBPId", bptaskId)
                startActivity(intent)
            }
            // Needs the app config to be loaded, because its email is read with !!.
            R.id.mine_user_service_layout -> {
                //客服
                serviceDialog.setService(activity!! as Activity, CommonInfo.getAppConfig()!!.email)
                serviceDialog.show()
            }
            R.id.mine_user_feedback_layout -> {
                startActivity(Intent(context, FeedBackActivity::class.java))//意见反馈
            }
            R.id.mine_user_invite_layout -> {
                //邀请有礼
                startActivity(Intent(context, InviteActivity::class.java))
            }
            // Sets taskCoin to the sign key before opening the dialog, which calls back through
            // onSignin.
            R.id.mine_user_signin_layout -> {
                //签到领金币
                taskCoin = "task_sign_coin"
                mMineTaskInfo = null
                signinDialog.setData(CommonInfo.onSevenDays(), todaySignStatus)
                signinDialog.show()
            }
            R.id.mine_user_card_layout -> {
                //集卡
                startActivity(Intent(context, GatherCardActivity::class.java))
            }
            R.id.mine_user_address_layout -> {
                //地址
                startActivity(Intent(context, AddressListActivity::class.java))
            }
            R.id.mine_user_answer_layout -> {
                //答案
                startActivity(Intent(context, AnswerBoxActivity::class.java))
            }
            R.id.mine_user_inviteo_layout -> {
                //邀请有礼
                startActivity(Intent(context, InviteActivity::class.java))
            }
            // Uses kouHongUrl, which is empty until the daily task list has loaded.
            R.id.mine_user_kouhong_layout -> {
                val intent = Intent(
                    context,
                    LipstickGameActivity::class.java
                )
                intent.putExtra("url", kouHongUrl)
                startActivityForResult(
                    intent,
                    10002
                )
            }
            R.id.mine_user_round_layout -> {
                RoundActivity.open(context!!, roundUrl)
            }
            R.id.mine_user_setting -> {
                //设置
                startActivity(Intent(context, SettingActivity::class.java))
            }
        }
    }

    /**
     * Built on first use with this fragment as its ISigninConfirmListener, so the dialog's buttons
     * land in onSignin and onSigninClose.
     */
    private val signinDialog by lazy {
        SigninDialog(context, this)
    }

    /**
     * Holds the last payload from userVideoTimes.
     */
    var mVideoRewardToastProcess: VideoRewardToast? = null;
    /**
     * Once an ad is loaded, hides the loading state and re-registers this fragment with 100062 and
     * 10001.
     */
    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        dialogDismiss()
        Log.i("LGATAG-KSAd", "IReward:onRewardVideoCached-D  IReward:isShowFlag:::$isShowFlag")
        App.ADConfigInstance.setIAdRewardVideoListener(
            this,
            100062,
            10001)
    }

    /**
     * Central follow-up for every reward video started here. It resets the video flags and the
     * listener, then picks one of three paths: claim a task prize, credit a watched-video task, or
     * send a sign request.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()
        Log.i("YOUYATAG", "DDD:IReward:====onCSJRewardVAdClose===CSJ=::MaineFragment:: ")
        isClickFlag = false
        isVideoFlag = -1
        App.ADConfigInstance.setIAdRewardVideoListener(
            this,
            100062,
            10001)
        // Path one: the video came from a task's claim branch, so the prize is requested for that
        // task and answered in onTaskPrize.
        if (isTaskRewardFlag && mMineTaskInfo != null) {
            isTaskRewardFlag = false
            val nTime: Long = System.currentTimeMillis()
            val taskId = Utils.CBCEncrypt(mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + nTime.toString(), CommonUtil.AECKEY)
            onShowLoading()
            presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, nTime, taskId,this)
        } else if (mMineTaskInfo != null) {
            // Path two: a task is selected but no claim is pending, as after loadAdVideo from
            // watchVideoTimes. It records the watch, then 500 ms later asks for coins under
            // taskCoin, which are answered in getCoin.
            EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1,activity!!))
            onShowLoading()
            presenter!!.userVideoTimes(this);
            CommonUtil.insterHomeAdFlag = 1
            view!!.findViewById<TextView>(R.id.mine_user_setting).postDelayed({
                presenter!!.getCoin(taskCoin,this)
            }, 500)
        } else {
            // Path three: no task is selected, as with sign-in videos. Example: a first sign-in
            // video closes with isSignFlag false, so signIn runs; onSign then sets the flag, and
            // the next video close sends signDouble and clears it.
            if (isSignFlag) {
                isSignFlag = false
                presenter!!.signDouble(this)
            } else {
                presenter!!.signIn(this);
            }
        }
    }

    override fun onSigninClose() {
        super.onSigninClose()
    }

    /**
     * Handles the three sign-in dialog actions; other type values are ignored.
     */
    override fun onSignin(type: Int) {
        when (type) {
            0 -> {
                // Type 0 plays a video through loadAdSigninVideo, and its close sends signIn or
                // signDouble.
                isVideoFlag = 1
                loadAdSigninVideo()
                //视频广告
            }
            1 -> {
                // Type 1 plays a video with 100085, handled by the same no-task path when it
                // closes.
                isVideoFlag = 2
                onShowLoading()
                App.ADConfigInstance.setIAdRewardVideoListener(
                    this,
                    100085,
                    10001)
                App.ADConfigInstance.showRewardAD(activity!!)
                //看视频领取
            }
            // Type 2 copies the office-account name from the config to the clipboard, shows a
            // toast and calls Utils.intentWXApp.
            2 -> {
                //关注公众号
                //启动公众号
                Utils.copy(CommonInfo.getAppConfig()!!.officeAccount, context)
                Utils.showToast("复制成功")
                Utils.intentWXApp(context)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Plays another video with 100084. It is used by the first action of the getCoin reward
     * dialog, and its close goes through path two while mMineTaskInfo is still set.
     */
    private fun adLoad() {
        onShowLoading()
        App.ADConfigInstance.setIAdRewardVideoListener(
            this,
            100084,
            10001)
        App.ADConfigInstance.showRewardAD(activity!!)
    }

    /**
     * Handles the watch-count reply for the key in taskCoin. Code 0 shows the server message in a
     * notice dialog and code 200 continues the flow; any other code does nothing beyond clearing
     * CommonUtil.adLoadFlag.
     */
    override fun watchVideoTimes(data: JsonData<VideoRewardToast?>) {
        Log.i("YOUYATAG:taskCoin", "YOUYATAG:dataOO=0" + Gson().toJson(data))
        CommonUtil.adLoadFlag = false
        // Code 0 needs data.message to be non-null, since it is read with !!.
        if (data.code == 0) {
            when (taskCoin) {
                "TASK_SHARE_ACTIVITY" -> {
                    mainCoinDialog.setTaskData(
                        activity!!,
                        "知道了",
                        100171,
                        10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                        data.message!!,
                        {})
                    mainCoinDialog.show()
                }
                "task_video_coin" -> {
                    mainCoinDialog.setTaskData(
                        activity!!,
                        "去看看",
                        100171,
                        10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                        data.message!!) {
                        // Moves MainActivity to the tab two before the count from
                        // getAppMenuTitles, so 5 titles give index 3; this assumes the host is
                        // MainActivity.
                        var nTabPosition = CommonUtil.getAppMenuTitles() - 2
                        (activity as MainActivity).intentPage(nTabPosition)
                    }
                    mainCoinDialog.show()
                }
            }
        } else if (data.code == 200) {
            Log.i("YOUYATAG:taskCoin", "YOUYATAG:taskCoin=0:::$taskCoin")
            // Code 200 expects a VideoRewardToast payload, and its info is saved so getCoin can
            // restore it.
            videoRewardToast = data.data as VideoRewardToast
            videoTaostTemp = videoRewardToast!!.info
            when (taskCoin) {
                "task_video_coin" -> {
                    isVideoFlag = 11
                    //广告奖励
                    if (videoRewardToast!!.isShow) {
                        // When isShow is true, a dialog asks first: its action runs loadAdVideo
                        // and its other callback refreshes the list. Otherwise the video plays at
                        // once.
                        mainCoinDialog.setCoinData(
                            activity!!,
                            100171,
                            10017,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                            videoRewardToast!!.info,
                            "去观看",
                            { loadAdVideo() }) {
                            presenter!!.mineTaskList(this)
                        }
                        mainCoinDialog.show()
                    } else {
                        loadAdVideo()
                    }
                }
                "TASK_SHARE_ACTIVITY" -> {
                    var shareBean: ShareBean = ShareBean()
                    shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                    shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                    shareBean.bitmap = null
                    var shareUrl = CommonInfo.getAppConfig()!!.shareUrl
                    // Appends the user id as inviteId, so shareUrl S and user 42 give
                    // "S?inviteId=42". The share dialog reports back through onComplete, onCancel
                    // or onError.
                    shareBean.shareUrl = "$shareUrl?inviteId=${CommonInfo.userId()}"
                    shareBean.shareIcoUrl = ""
                    shareDialog.setContBean(shareBean, this)
                    shareDialog.show()
                }
            }
        }
    }

    /**
     * Handles the reply the same way as watchVideoTimes, but the reply is typed as Any. At code
     * 200 the payload is cast to VideoRewardToast, and the cast throws for any other type.
     */
    override fun watchVideoTimesShare(data: JsonData<Any?>) {
        Log.i("YOUYATAG:taskCoin", "YOUYATAG:dataOO=0" + Gson().toJson(data))
        CommonUtil.adLoadFlag = false
        if (data.code == 0) {
            when (taskCoin) {
                "TASK_SHARE_ACTIVITY" -> {
                    mainCoinDialog.setTaskData(
                        activity!!,
                        "知道了",
                        100171,
                        10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                        data.message!!,
                        {})
                    mainCoinDialog.show()
                }
                "task_video_coin" -> {
                    mainCoinDialog.setTaskData(
                        activity!!,
                        "去看看",
                        100171,
                        10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                        data.message!!) {
                        var nTabPosition = CommonUtil.getAppMenuTitles() - 2
                        (activity as MainActivity).intentPage(nTabPosition)
                    }
                    mainCoinDialog.show()
                }
            }
        } else if (data.code == 200) {
            Log.i("YOUYATAG:taskCoin", "YOUYATAG:taskCoin=0:::$taskCoin")
            videoRewardToast = data.data as VideoRewardToast
            videoTaostTemp = videoRewardToast!!.info
            when (taskCoin) {
                "task_video_coin" -> {
                    isVideoFlag = 11
                    //广告奖励
                    if (videoRewardToast!!.isShow) {
                        mainCoinDialog.setCoinData(
                            activity!!,
                            100171,
                            10017,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                            videoRewardToast!!.info,
                            "去观看",
                            {
                                loadAdVideo()
                            }) {
                            presenter!!.mineTaskList(this)
                        }
                        mainCoinDialog.show()
                    } else {
                        loadAdVideo()
                    }
                }
                "TASK_SHARE_ACTIVITY" -> {
                    var shareBean: ShareBean = ShareBean()
                    shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                    shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                    shareBean.bitmap = null
                    var shareUrl = CommonInfo.getAppConfig()!!.shareUrl
                    shareBean.shareUrl = "$shareUrl?inviteId=${CommonInfo.userId()}"
                    shareBean.shareIcoUrl = ""
                    shareDialog.setContBean(shareBean, this)
                    shareDialog.show()
                }
            }
        }
    }

    /**
     * Keeps the watch record and refreshes the task list so the counts update.
     */
    override fun userVideoTimes(data: JsonData<VideoRewardToast?>) {
        mVideoRewardToastProcess = data.data
        presenter!!.mineTaskList(this)
    }

    /**
     * Starts a sign-in video with 100084. Like loadAdVideo, it sets isClickFlag and shows the
     * loading state, which onCSJRewardVideoAdLoad or the close clears.
     */
    private fun loadAdSigninVideo() {
        isClickFlag = true;
        onShowLoading()
        App.ADConfigInstance.setIAdRewardVideoListener(
            this,
            100084,
            10001)
        App.ADConfigInstance.showRewardAD(activity!!)
    }

    /**
     * Starts a task video with 100081; it differs from loadAdSigninVideo only in that number.
     */
    private fun loadAdVideo() {
        isClickFlag = true;
        onShowLoading()
        App.ADConfigInstance.setIAdRewardVideoListener(
            this,
            100081,
            10001)
        App.ADConfigInstance.showRewardAD(activity!!)
    }

    /**
     * Sign-in succeeded. It saves the sign dot flag and time and sets isSignFlag so the next sign
     * video close sends signDouble. It then refreshes status and profile and shows the award
     * dialog in "sign" mode after 1200 ms.
     */
    override fun onSign(any: Int) {
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1,activity!!))
        CommonInfo.saveSignDot(true)
        CommonInfo.saveSignTime(System.currentTimeMillis())
        isSignFlag = true
        presenter!!.signStatus(this)
        presenter!!.userInfo(this)
        view!!.findViewById<TextView>(R.id.mine_user_setting).postDelayed({
            signAwardDialog.setRewardView(
                activity!!,
                100174,
                10017,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                any,
                "sign",
                {},
                {})
            signAwardDialog.show()
        }, 1200)
    }

    /**
     * Doubling succeeded: refreshes status and profile and shows the award dialog in "double" mode
     * after 200 ms.
     */
    override fun signDouble(any: Int) {
        presenter!!.signStatus(this)
        presenter!!.userInfo(this)
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1,activity!!))
        view!!.findViewById<TextView>(R.id.mine_user_setting).postDelayed({
            signAwardDialog.setRewardView(
                activity!!,
                100174,
                10017,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                any,
                "double",
                {},
                {})
            signAwardDialog.show()
        }, 200)
    }

    /**
     * Status 0 shows the sign dot, and status 1 hides it and sets isSignFlag. Other values are
     * stored but change nothing else.
     */
    override fun signStatus(status: Int) {
        todaySignStatus = status
        when (status) {
            0 -> {
                view!!.findViewById<TextView>(R.id.mine_user_signin_dot).visibility = View.VISIBLE
            }
            1 -> {
                isSignFlag = true
                view!!.findViewById<TextView>(R.id.mine_user_signin_dot).visibility = View.GONE
            }
        }
    }

    /**
     * Caches the user as a string and fills the header. It also asks for seven-day data, which
     * chains to onSevenDays and then signStatus, so each profile reply also refreshes the sign
     * state.
     */
    override fun onUserInfo(user: User) {
        presenter!!.loginInSevenDays(this)
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        // An empty avatar falls back to the config's default avatar URL.
        if (user.avatar.isEmpty()) {
            ImageDisplay.display(
                this@MineFragment.view!!.findViewById<ImageView>(R.id.mine_user_avatar),
                CommonInfo.getAppConfig()!!.avatarUrl,
                360)
        } else {
            ImageDisplay.display(
                this@MineFragment.view!!.findViewById<ImageView>(R.id.mine_user_avatar),
                user.avatar,
                360)
        }
        view!!.findViewById<TextView>(R.id.mine_user_nick).setText(user.nickname)
        view!!.findViewById<TextView>(R.id.mine_user_id).setText("ID:" + user.id)
        view!!.findViewById<TextView>(R.id.mine_user_active_num).setText("" + user.totalActivite)
        view!!.findViewById<TextView>(R.id.mine_user_xia_num).setText("" + user.totalCoins)
        view!!.findViewById<TextView>(R.id.mine_user_cdkey_num).setText("" + user.wzCoinNum)
    }

    /**
     * Caches the seven-day list as JSON for CommonInfo.onSevenDays, which is read when the sign
     * dialog opens, then requests the sign status.
     */
    override fun onSevenDays(datas: ArrayList<SevenDays>) {
        val json = CommonUtil.gson.toJson(datas)
        CommonInfo.saveSevenDays(json)
        presenter!!.signStatus(this)
    }

    /**
     * Splits tasks by type: type 2 goes to the daily list and also supplies roundUrl and
     * kouHongUrl, while anything else goes to the new-user list. For types 2, 1, 2 the daily list
     * gets two rows and the new-user list one. If two tasks share a URL event type, the later one
     * wins.
     */
    override fun onMineTaskList(datas: ArrayList<MineTaskInfo>) {
        var dayTaskList: ArrayList<MineTaskInfo> = ArrayList()
        var newTaskList: ArrayList<MineTaskInfo> = ArrayList()
        for (info in datas) {
            if (info.type == 2) {
                when (info.eventType) {
                    "lucky_round" -> {
                        roundUrl = info.openUrl
                    }
                    "daxia_challenge" -> {
                        kouHongUrl = info.openUrl
                    }
                }
                dayTaskList.add(info)
            } else {
                newTaskList.add(info)
            }
        }
        mineNewTaskAdapter.setData(newTaskList)
        // Only hides the new-user section; this method never makes it visible again.
        if (newTaskList.size <= 0) {
            view!!.findViewById<ConstraintLayout>(R.id.mine_new_user_task_layout).visibility = View.GONE
        }
        mineTaskAdapter.setData(dayTaskList)
    }

    /**
     * Shows the coin dialog 500 ms later and refreshes profile and tasks; the parse simply returns
     * the same Int.
     */
    override fun userGetTaskCoins(any: Int) {
        val rewardNum = Integer.parseInt(any.toString())
        mainCoinDialog.setCoinData(
            activity!!,
            100171,
            10017,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
            rewardNum,
            "开心收下",
            {})
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1,activity!!))
        view!!.findViewById<TextView>(R.id.mine_user_setting).postDelayed({
            mainCoinDialog.show()
        }, 500)
        presenter!!.userInfo(this)
        presenter!!.mineTaskList(this)
    }

    /**
     * A task report finished, so it hides the loading state and refreshes the task list.
     */
    override fun onDoTask(any: Any) {
        dialogDismiss()
        presenter!!.mineTaskList(this)
    }

    /**
     * Shows the coin reward. The first call after a tap uses the double-coins button and sets
     * isVideoFlag to 12; later calls use the keep-collecting button and 13.
     */
    override fun getCoin(data: AnswerAward) {
        isVideoFlag = 13
        var currentStr1 = "继续领金币"
        if (!isDoubleCoinFlag) {
            isDoubleCoinFlag = true
            currentStr1 = "金币翻倍"
            isVideoFlag = 12
        }
        Log.i("DDDDMMM", "IReward:taskCoin=OO:$taskCoin")
        var limitStr = "恭喜获得"+ data.coins +"金币"
        when (taskCoin) {
            "task_video_coin" -> {
                // For the video key, the server message is shown only at counts 0, 5 and 10;
                // otherwise info is cleared. The count then increases by one, so a count of 4
                // clears info and becomes 5, and the next call shows the message.
                if (videoRewardToast!!.currentTimes == 0
                    || videoRewardToast!!.currentTimes == 5
                    || videoRewardToast!!.currentTimes == 10
                ) {
                    videoRewardToast!!.info = videoTaostTemp
                    limitStr = videoTaostTemp
                } else {
                    videoRewardToast!!.info = ""
                }
                videoRewardToast!!.currentTimes++;
            }
            "TASK_SHARE_ACTIVITY" -> {
                videoRewardToast!!.info = videoTaostTemp
                limitStr = videoTaostTemp
            }
        }
        // The dialog's first action clears isSignCoinFlag, refreshes the profile and plays another
        // video via adLoad. Its second action refreshes profile and tasks.
        xiaPiRewardDialog.setData(activity!!, currentStr1, limitStr, data.coins, {
            isSignCoinFlag = false
            presenter!!.userInfo(this)
            adLoad()
        }) {
            presenter!!.userInfo(this)
            presenter!!.mineTaskList(this);
        }
        // The dialog is only shown from upCoins, after this request succeeds.
        presenter!!.upCoins("" + data.coinsKey, taskCoin, this)
    }

    /**
     * Shows the prepared dialog 500 ms after the coins are recorded, refreshes the profile and
     * posts InterserAdEvent(0).
     */
    override fun upCoins(any: Any) {
        view!!.findViewById<TextView>(R.id.mine_user_setting).postDelayed({
            presenter!!.userInfo(this)
            xiaPiRewardDialog.show()
            EventBus.getDefault().post(CommonEvent.InterserAdEvent(0))
        }, 500)
    }

    /**
     * Shows the task prize with a single acknowledge button and no further actions, then refreshes
     * profile and tasks.
     */
    override fun onTaskPrize(any: Int) {
        val rewardNum = Integer.parseInt(any.toString())
        val currentTabStr = "恭喜你获得" + any + "金币"
        xiaPiRewardDialog.setData(activity!!, "开心收下", currentTabStr, rewardNum, {}, {})
        xiaPiRewardDialog.show()
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1,activity!!))
        presenter!!.userInfo(this)
        presenter!!.mineTaskList(this)
        Log.i("DDDD", "DDD:rewardNum:$rewardNum")
    }

    /**
     * Feeds the banner image URLs to the banner view. A tap on a type-1 banner opens its image URL
     * in WebActivity, and any other type goes to bannerOpen with its openUrl. An empty list gives
     * an empty range and no images.
     */
    override fun onBanner(datas: ArrayList<BannerInfo>) {
        val bannerPaths: ArrayList<String> = ArrayList()
        for (i in 0..datas.size - 1) {
            bannerPaths.add(datas.get(i).bannerUrl);
        }
        view!!.findViewById<RBannerView>(R.id.mine_user_bannerView).setImages(bannerPaths)
            .setImageLoader(RBannerView.ImageLoader { context, path, imageView ->
                ImageDisplay.display(imageView, path as String, 0)
            })
            .setOnItemClickListener(object : RBannerView.OnItemClickListener {
                override fun onBannerClick(position: Int) {
                    if (datas.get(position).type == 1) {
                        WebActivity.open(
                            context!!,
                            bannerPaths.get(position)
                        )
                    } else {
                        bannerOpen(datas.get(position).openUrl)
                    }
                }
            })
    }

    /**
     * Reports the selected task as done, and returns without a request when no task is selected.
     */
    override fun bindWx(any: Any) {
        val nTime: Long = System.currentTimeMillis()
        if (mMineTaskInfo == null) {
            return
        }
        var taskId = Utils.CBCEncrypt(mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + nTime.toString(), CommonUtil.AECKEY)
        presenter!!.mineDoTask(mMineTaskInfo!!.taskId, nTime, taskId,this);
    }

    /**
     * Share succeeded. It reports the task and requests the coins under taskCoin at once, without
     * waiting for the report, and needs mMineTaskInfo, which the share task tap sets.
     */
    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        var shareTime = System.currentTimeMillis();
        var shareType = Utils.CBCEncrypt(mMineTaskInfo!!.taskId.toString() + CommonInfo.userId().toString() + shareTime.toString(), CommonUtil.AECKEY);
        onShowLoading()
        presenter!!.mineDoTask(mMineTaskInfo!!.taskId, shareTime, shareType, this)
        presenter!!.getCoin(taskCoin, this)
    }

    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("取消分享")
    }

    /**
     * Logs the error message and shows a failure toast; throwable is read with !!.
     */
    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        Log.i("YOUYATAG:SDLO:", "DDD:=====onError=====:" + throwable!!.message)
        Utils.showLong("分享失败")
    }

    /**
     * Left empty, since rewards are handled when the video closes, in onCSJRewardVAdClose.
     */
    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun onRewardedAdShow() {
    }

}
