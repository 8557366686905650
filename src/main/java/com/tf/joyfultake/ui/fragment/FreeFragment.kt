/*
 * Runs the free-rewards tab. On setup, and each time the tab is shown, it asks the presenter for
 * the user, the banners, the activity tasks and the free-video status; the presenter answers
 * through the FreeView callbacks below, which fill the header, the banner list and the task water
 * view. Tasks pass from showActivityTasks to onActivityTasks to getVisitTime, and only
 * getVisitTime hands the stored list to the WaterView, whose taps return through onWater. The
 * reward-video path runs from a free_conver tap through watchVideoTimes with type "1" and
 * getAdLoad to the ad close callback, where isConverFlag picks the exchange payout or the
 * free-video payout. A shared handler delivers message 4 to rotate the text loaded by onRollData,
 * and onFragmentHidden tears that handler down.
 */
package com.tf.joyfultake.ui.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.dialog.ActiveConverDialog
import com.tf.joyfultake.dialog.ActiveLessDialog
import com.tf.joyfultake.dialog.FreeStrategyDialog
import com.tf.joyfultake.dialog.MainCoinDialog
import com.tf.joyfultake.dialog.ShareDialog
import com.tf.joyfultake.dialog.SigninDialog
import com.tf.joyfultake.dialog.UpActiveDialog
import com.tf.joyfultake.dialog.XiaPiRewardDialog
import com.tf.joyfultake.entity.common.ActiveConver
import com.tf.joyfultake.entity.common.ActiveTaskInfo
import com.tf.joyfultake.entity.common.AdPlot
import com.tf.joyfultake.entity.common.AnswerAward
import com.tf.joyfultake.entity.common.BannerInfo
import com.tf.joyfultake.entity.common.SevenDays
import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.presenter.ADConfig
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.CommonHandlerPresenter
import com.tf.joyfultake.ui.activity.AnswerBoxActivity
import com.tf.joyfultake.ui.activity.GatherCardActivity
import com.tf.joyfultake.ui.activity.LipstickGameActivity
import com.tf.joyfultake.ui.activity.LoginActivity
import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.ui.activity.RoundActivity
import com.tf.joyfultake.ui.adapter.FreeActiveAdapter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.ImageDisplay
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import com.tf.joyfultake.widget.RiseNumberTextView
import com.tf.joyfultake.widget.TxtImgLayout
import com.tf.joyfultake.widget.WaterView
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus

class FreeFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.FreeView>(), MainAbstractView.FreeView, View.OnClickListener, CommonHandlerPresenter.Companion.IHandlerListener, SigninDialog.ISigninConfirmListener, ShareDialog.ShareCallbackListener, WaterView.WaterListener, IAdRewardVideoListener {
    companion object {
        /**
         * Lives in the companion, so every FreeFragment instance shares it; getVisitTime sets it
         * just before the water view is filled.
         */
        var visitTime = 0L

        /**
         * Stores type and the JSON string under the keys "type" and "loadData", which initView
         * reads back from arguments.
         */
        fun newInstance(type: Int, dataListJson: String): FreeFragment {
            val fragment = FreeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Index into datasTemp of the rolling line currently shown; loadSubPeople advances it and
     * wraps it back to 0.
     */
    var currentPosition = 0
    /**
     * Set true when a reward video finishes loading, and reset by each getData refresh.
     */
    var isADFlag = false
    /**
     * Blocks repeated taps while a free video loads; getAdLoad sets it, and only a video close
     * handled outside the exchange flow clears it.
     */
    var isClickFlag = false
    /**
     * Marks that the next reward-video close belongs to the activity-point exchange, so
     * onCSJRewardVAdClose calls converHandleF instead of getCoin.
     */
    var isConverFlag = false
    /**
     * Set when a sign-in succeeds and cleared when the next user-info answer arrives in
     * onUserInfo.
     */
    var isSignFlag = false
    var mIsShowFlag = false
    private var showPosition = 0
    /**
     * Holds the endless wobble started for a 200 status, so a later status answer can cancel it
     * before starting another one or resetting the icon.
     */
    private var rotationAnimator: ObjectAnimator? = null
    private val fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()
    private var type: Int? = 0
    private var loadData = ""
    private var bannerList = ArrayList<BannerInfo>()
    private var activeTaskList = ArrayList<ActiveTaskInfo>()
    /**
     * Lines for the rolling text; onRollData replaces the whole list.
     */
    var datasTemp = ArrayList<String>()

    /**
     * Shows the banner entries; initView routes each item tap by that entry's openUrl.
     */
    private val freeActiveAdapter = FreeActiveAdapter()

    /**
     * Each dialog is built lazily from context on first use, so it must first be touched while the
     * fragment is attached; later uses get the same instance.
     */
    val xiaPiRewardDialog by lazy {
        XiaPiRewardDialog(context)
    }
    private val mainCoinDialog by lazy {
        MainCoinDialog(context)
    }
    private val freeStrategyDialog by lazy {
        FreeStrategyDialog(context)
    }
    private val upActiveDialog by lazy {
        UpActiveDialog(context)
    }
    private val shareDialog by lazy {
        ShareDialog(context)
    }
    private val signinDialog by lazy {
        SigninDialog(context, this)
    }

    private val activeLessDialog by lazy {
        ActiveLessDialog(context)
    }

    private val activeConverDialog by lazy {
        ActiveConverDialog(context)
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {
        // Sizes the free_user_statusBar spacer to the status bar height, so the header content
        // starts below the status bar.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height = CommonUtil.getStatusBarHeight(context!!)
        requireView().findViewById<View>(R.id.free_user_statusBar).layoutParams = layoutParams
        Log.i("DDDDMMM", "DDD:::====F-initView======")
        // A missing bundle leaves loadData empty and type null.
        loadData = arguments?.getString("loadData") ?: ""
        type = arguments?.getInt("type")
        requireView().findViewById<TextView>(R.id.free_conver).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.free_strategy_layout).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.free_active_up).setOnClickListener(this)

        requireView().findViewById<TxtImgLayout>(R.id.free_task_answer).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_signin).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_video_two).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_share).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_video_three).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_article_one).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_article_two).setOnClickListener(this)

        val layoutManager = LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.free_activity_recycler).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.free_activity_recycler).adapter = freeActiveAdapter
        setLoadingTargetView(requireView().findViewById<ScrollView>(R.id.free_scroll_layout))
        freeActiveAdapter.setOnItemClickListener(object : FreeActiveAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                when (freeActiveAdapter.getData()[position].openUrl) {
                    "app://shengtao::index" -> {
                        (activity as MainActivity).intentPage(0)
                        // Switches MainActivity to its first page; the cast requires the host
                        // activity to be MainActivity.
                        return
                    }
                    "app://shengtao::sign" -> {
                        return
                    }
                    "app://shengtao::answer" -> {
                        val intent = Intent(context, AnswerBoxActivity::class.java)
                        startActivity(intent)
                        return
                    }
                    "app://shengtao::khj" -> {
                        val intent = Intent(context, LipstickGameActivity::class.java)
                        // Request code 10002 makes onActivityResult reload the activity tasks when
                        // this screen returns.
                        startActivityForResult(intent, 10002)
                        return
                    }
                    "app://shengtao::adv" -> {
                        return
                    }
                    "app://shengtao::round" -> {
                        val intent = Intent(context, RoundActivity::class.java)
                        intent.putExtra("url", "http://wheel.example/#/runTable")
                        startActivity(intent)
                        return
                    }
                    "app://shengtao::card" -> {
                        val intent = Intent(context, GatherCardActivity::class.java)
                        startActivityForResult(intent, 10002)
                        return
                    }
                    "app://shengtao::coin" -> {
                        return
                    }
                }
                if (!freeActiveAdapter.getData()[position].openUrl.startsWith("http")) return
                // For example, a link ending in "#/runTable" opens RoundActivity with that exact
                // link instead of the game screen.
                if (freeActiveAdapter.getData()[position].openUrl.contains("runTable")) {
                    val intent = Intent(context, RoundActivity::class.java)
                    intent.putExtra("url", freeActiveAdapter.getData()[position].openUrl)
                    startActivity(intent)
                    return
                }
                val intent = Intent(context, LipstickGameActivity::class.java)
                intent.putExtra("url", freeActiveAdapter.getData()[position].openUrl)
                startActivityForResult(intent, 10002)
            }
        })
        // Type "0" only asks for the free-video status so the icon can be drawn; this call never
        // starts an ad.
        presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "0", this)
        getData()
        // Registers this fragment for handler messages; message 4 rotates the rolling text.
        CommonHandlerPresenter.initHandler(activity!!, this)
        // Makes this fragment the reward-video receiver from setup on, so ad load and close
        // callbacks reach it.
        App.ADConfigInstance.setIAdRewardVideoListener(this, 100012, 10001)
    }

    /**
     * Refreshes the user, the banners and the activity tasks. Each answer arrives later through
     * its own callback, so the order of these calls is not the order of the results.
     */
    fun getData() {
        presenter!!.userInfo(this@FreeFragment)
        presenter!!.reqBanner(2, this@FreeFragment)
        presenter!!.showActivityTasks(this@FreeFragment)
        isADFlag = false
    }

    /**
     * Starts a free reward video. A second tap while one is loading only shows a toast, because
     * isClickFlag stays set until onCSJRewardVAdClose clears it.
     */
    private fun getAdLoad() {
        if (isClickFlag) {
            Utils.showLong("正在加载哦，请稍等...")
            return
        }
        isClickFlag = true
        onShowLoading()
        // The receiver is registered again before showing, because onCSJRewardVAdClose switches it
        // to another code after each close.
        App.ADConfigInstance.setIAdRewardVideoListener(this, 100012, 10001)
        App.ADConfigInstance.showRewardAD(activity!!)
        // The loading dialog closes once the ad layer reports that an ad has loaded.
        App.ADConfigInstance.setIADConfigListener(object : ADConfig.IADConfigListener {
            override fun onLoadAd(adPlot: AdPlot) {
                dialogDismiss()
            }
        })
    }

    override fun onRetry() {
        super.onRetry()
        onShowLoading()
        // Closes the loading dialog after 1200 ms whatever the requests return, so the spinner
        // shown here does not wait for the responses.
        requireView().findViewById<TextView>(R.id.free_conver).postDelayed({
            dialogDismiss()
        }, 1200)
        presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "0", this)
        getData()
    }

    /**
     * Runs the same refresh as setup each time the tab becomes visible, so coins, tasks and the
     * video icon reflect work done on other screens.
     */
    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====F-onFragmentShow======")
        presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "0", this)
        getData()
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared video-shown flag each time the fragment resumes.
        CommonUtil.videoAdShowFlag = false
        Log.i("DDDDMMM", "DDD:::====F-onResume======")
        // Page tracking starts here and ends in onPause; both calls are skipped in debug builds so
        // they stay paired.
        if (!RetrofitManagerUtil.mDebug) MobclickAgent.onPageStart("FreeFragment")
    }

    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.mDebug) MobclickAgent.onPageEnd("FreeFragment")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_free
    }

    /**
     * Moves to the next rolling line, wrapping to 0 at the end, then plays the roll-out animation.
     * The new text is set only when that animation ends, after which loadIn plays the roll-in.
     */
    fun loadSubPeople() {
        if (currentPosition < datasTemp.size - 1) {
            currentPosition++
        } else {
            currentPosition = 0
        }
        // Any exception while animating, such as requireView failing once the view is gone, is
        // swallowed, so that handler tick does nothing.
        try {
            val animation = AnimationUtils.loadAnimation(context, R.anim.roll_load_out)
            requireView().findViewById<LinearLayout>(R.id.free_roll_layout).startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // datasTemp may have been replaced or emptied while the animation ran, so its
                    // size is checked again before indexing.
                    if (datasTemp.size <= 0) return
                    if (currentPosition >= datasTemp.size - 1) {
                        currentPosition = 0
                    }
                    requireView().findViewById<TextView>(R.id.free_roll_cont).text = datasTemp[currentPosition]
                    loadIn()
                }

            })
        } catch (e: Exception) {
        }
    }

    fun loadIn() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.roll_load_in)
        requireView().findViewById<LinearLayout>(R.id.free_roll_layout).startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }
        })
    }

    /**
     * Returns true, after opening LoginActivity, when no user JSON is stored; false means a user
     * is present and the caller may go on.
     */
    fun isLogin(): Boolean {
        if (CommonInfo.getUserJ().isEmpty()) {
            startActivity(Intent(context, LoginActivity::class.java))
            return true
        }
        return false
    }

    override fun onSelected() {
    }

    /**
     * Drops pending message 0 and the shared handler, so the rolling-text ticks stop while the tab
     * is hidden.
     */
    override fun onFragmentHidden() {
        super.onFragmentHidden()
        CommonHandlerPresenter.destoryWhatHandler(0)
        CommonHandlerPresenter.destoryHandler()
    }

    /**
     * Claims a finished task. The id is converted through Double to Long for doActivityTask, and
     * the answer arrives in doActivityTask, which reloads the user.
     */
    private fun onTaskHandle(activeTask: ActiveTaskInfo) {
        val tastD = activeTask.taskId.toDouble()
        Log.i("TimeDownService", "DDD::tastD::$tastD")
        val ooo = tastD.toLong()
        Log.i("TimeDownService", "DDD::tastD:ooo:$ooo")
        presenter!!.doActivityTask(ooo, this@FreeFragment)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.free_strategy_layout -> {
                freeStrategyDialog.show()
            }
            // Asks for the video status with type "1": a 200 answer then goes on to play a video,
            // and a 0 answer shows the server's message in a dialog.
            R.id.free_conver -> {
                Log.i("DDDDDD", "====================")
                onShowLoading()
                presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "1", this)
            }
            R.id.free_active_up -> {
                // Reads the cached user saved by onUserInfo. Below 10 points the dialog only shows
                // the shortfall; for example, 7 points shows 3 missing.
                val user = CommonInfo.getUser()!!
                val activeCont = user.totalActivite
                Log.i("DDDDD", "DDD:::$activeCont")
                if (activeCont < 10) {
                    val dynamicBean = "您还差${10 - activeCont}活跃值即可兑换金币"
                    mainCoinDialog.setCommonData(activity!!, "去赚活跃度", R.drawable.icon_plan_active_less_tag, dynamicBean) {}
                    mainCoinDialog.show()
                } else {
                    // only whole multiples of 10 activity points can be exchanged
                    val overplusActive = activeCont - activeCont % 10
                    val dynamicBean = "您当前有${overplusActive}活跃值可兑换\n（10活跃值=1000金币）"
                    // Example: 27 points gives 20 exchangeable, and the button offers 20 * 100 =
                    // 2000 coins, which matches the rate of 10 points per 1000 coins shown above.
                    mainCoinDialog.setCommonData(activity!!, "兑换${overplusActive * 100} 金币", R.drawable.icon_plan_active_less_tag, dynamicBean) {
                        onShowLoading()
                        // Confirming sets isConverFlag before the video plays, so that video's
                        // close runs the exchange instead of the free-video reward.
                        isConverFlag = true
                        App.ADConfigInstance.setIAdRewardVideoListener(this, 100085, 10001)
                        App.ADConfigInstance.showRewardAD(activity!!)
                    }
                    mainCoinDialog.show()
                }
            }
        }
    }

    /**
     * Every screen started with 10002 (games, card collecting and game links) reloads the activity
     * tasks when it returns, whatever its result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10002) {
            presenter!!.showActivityTasks(this@FreeFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only message 4 is handled; each one advances the rolling text by one step.
     */
    override fun onHandleMessage(msg: Message) {
        when (msg.what) {
            4 -> {
                loadSubPeople()
            }
        }
    }

    /**
     * Only type 0 sends the sign-in request; its success comes back through onSign.
     */
    override fun onSignin(type: Int) {
        if(type == 0){
            presenter!!.signIn(this@FreeFragment)
        }
    }

    /**
     * The share callbacks only show a toast and change no state.
     */
    override fun onComplete() {
        Utils.showLong("分享成功")
    }

    override fun onCancel() {
        Utils.showLong("取消分享")
    }

    override fun onError() {
        Utils.showLong("分享失败")
    }

    /**
     * After a task claim, the user is reloaded so the coin and activity totals update.
     */
    override fun doActivityTask(any: Any) {
        presenter!!.userInfo(this@FreeFragment)
    }

    /**
     * Reward answer after a free video: posts an ADVideoLoadEvent with 1 and reports the coin key
     * for COLLECT_FREE_VIDEO. After 200 ms it queries the video status again so the icon follows
     * the new state.
     */
    override fun getCoin(data: AnswerAward) {
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))
        presenter!!.upCoins("" + data.coinsKey, "COLLECT_FREE_VIDEO", this)
        requireView().findViewById<TextView>(R.id.free_conver).postDelayed({
            presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "0", this)
        }, 200)
    }

    /**
     * Handles the free-video status. 200 shows the receive icon wobbling and, for type "1", plays
     * a video; 400 shows the empty icon; 0 shows the empty icon, stops the wobble and, for type
     * "1", explains why using data.message; any other code only closes the loading dialog.
     */
    override fun watchVideoTimes(type: String, data: JsonData<Any>) {
        if (RetrofitManagerUtil.mDebug) Log.i("YOUYATAG", "DDD:watchVideoTimes-f:${CommonUtil.entity2String(data)}")
        if (RetrofitManagerUtil.mDebug) Log.i("YOUYATAG", "DDD:watchVideoTimes-type:$type")
        // Clears the shared ad-loading flag on every status answer, whatever its code.
        CommonUtil.adLoadFlag = false
        when (data.code) {
            200 -> {
                requireView().findViewById<ImageView>(R.id.free_offset_active_up).setImageResource(R.drawable.icon_free_receive)
                // Rotates between -4 and 4 degrees; CycleInterpolator(2f) gives two full swings in
                // each 1300 ms pass, repeated until the animator is cancelled.
                val objectAnimators = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.free_offset_active_up), "rotation", -4f, 4f)
                objectAnimators.duration = 1300
                objectAnimators.interpolator = CycleInterpolator(2f)
                objectAnimators.repeatCount = ValueAnimator.INFINITE
                // Cancelling the previous animator first keeps repeated 200 answers from stacking
                // several endless animations on one view.
                rotationAnimator?.cancel()
                rotationAnimator = objectAnimators
                objectAnimators.start()
                if (type == "1") getAdLoad()
            }
            400 -> {
                dialogDismiss()
                requireView().findViewById<ImageView>(R.id.free_offset_active_up).setImageResource(R.drawable.icon_free_receive_none)
            }
            0 -> {
                dialogDismiss()
                requireView().findViewById<ImageView>(R.id.free_offset_active_up).setImageResource(R.drawable.icon_free_receive_none)
                rotationAnimator?.cancel()
                rotationAnimator = null
                // A cancelled ObjectAnimator leaves the view at its last angle, so the rotation is
                // set back to 0 by hand.
                requireView().findViewById<ImageView>(R.id.free_offset_active_up).rotation = 0f
                val objectAnimators = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.free_offset_active_up), "translationY", 0f, 0f)
                objectAnimators.duration = 1300
                objectAnimators.interpolator = CycleInterpolator(2f)
                objectAnimators.repeatCount = 0
                objectAnimators.start()
                if (type == "1") {
                    // The ad codes for 10001 come from the app config, which must already be
                    // loaded here.
                    val adUnitGroupId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
                    val ylhMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
                    mainCoinDialog.setTaskData(activity!!, "知道了", 100154, 10015, adUnitGroupId, ylhMergeCode, data.message!!) {}
                    mainCoinDialog.show()
                }
            }
            else -> {
                dialogDismiss()
            }
        }
    }

    /**
     * Called when a reward video closes: re-registers this receiver with 100062, closes the
     * loading dialog, then pays either the exchange or the free-video reward depending on
     * isConverFlag.
     */
    override fun onCSJRewardVAdClose() {
        App.ADConfigInstance.setIAdRewardVideoListener(this, 100062, 10001)
        dialogDismiss()
        if (isConverFlag) {
            isConverFlag = false
            presenter!!.converHandleF(this)
        } else {
            // Clearing isClickFlag here lets the next free_conver tap load another video.
            isClickFlag = false
            presenter!!.getCoin("COLLECT_FREE_VIDEO", this)
        }
    }

    /**
     * Stores the tasks and asks for the visit time. The water view is filled only in getVisitTime,
     * so the tasks must arrive first.
     */
    override fun onActivityTasks(activityTasks: ArrayList<ActiveTaskInfo>) {
        activeTaskList = activityTasks
        presenter!!.getVisitTime(this@FreeFragment)
    }

    /**
     * Shows the coins granted by the exchange and reloads the user so the header totals refresh.
     */
    override fun converHandle(activeConver: ActiveConver) {
        val adUnitGroupId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
        val ylhMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
        mainCoinDialog.setCoinData(activity!!, 100153, 10015, adUnitGroupId, ylhMergeCode, activeConver.coin, "开心收下") {}
        mainCoinDialog.show()
        presenter!!.userInfo(this@FreeFragment)
    }

    /**
     * Replaces the rolling lines, shows the first one at once, and asks the handler for message 4
     * after 500 ms to start rotating.
     */
    override fun onRollData(activityTasks: ArrayList<String>) {
        datasTemp = activityTasks
        requireView().findViewById<TextView>(R.id.free_roll_cont).text = datasTemp[0]
        CommonHandlerPresenter.sendWhatHandler(4, 500)
    }

    /**
     * After sign-in, loads the seven-day record and reloads the user; that user answer clears
     * isSignFlag again.
     */
    override fun onSign(any: Any) {
        isSignFlag = true
        presenter!!.loginInSevenDays(this@FreeFragment)
        presenter!!.userInfo(this@FreeFragment)
    }

    /**
     * Saves the seven-day list as gson JSON through CommonInfo.
     */
    override fun onSevenDays(datas: ArrayList<SevenDays>) {
        val dataStr = CommonUtil.gson.toJson(datas)
        CommonInfo.saveSevenDays(dataStr)
    }

    /**
     * A tapped task bubble. Status 0 means the task is not ready, so a dialog shows its
     * description and its button sends the user to where the task is done; any other status claims
     * the task through onTaskHandle. Task ids with no branch below do nothing.
     */
    override fun onWater(water: ActiveTaskInfo?) {
        if (water!!.status == 0) {
            when (water.taskId) {
                1, 2, 3 -> {
                    val adUnitGroupId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
                    val ylhMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
                    mainCoinDialog.setTaskData(activity!!, 100154, 10015, adUnitGroupId, ylhMergeCode, water.desc) {
                        // Points at the last bottom tab; with four menu titles, for example, this
                        // is index 3.
                        val index = CommonUtil.getAppMenuTitles() - 1
                        (activity as MainActivity).intentPage(index)
                    }
                    mainCoinDialog.show()
                }
                // Task 4 opens AnswerBoxActivity from the dialog button, without a result code, so
                // returning does not reach onActivityResult.
                4 -> {
                    val dynamicBean = "在【宝箱】完成【${water.nums}】道题才可领取"
                    val adUnitGroupId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
                    val ylhMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
                    mainCoinDialog.setTaskData(activity!!, 100158, 10015, adUnitGroupId, ylhMergeCode, water.desc) {
                        val intent = Intent(context, AnswerBoxActivity::class.java)
                        startActivity(intent)
                    }
                    mainCoinDialog.show()
                }
                // Task 5 always goes to the first tab.
                5 -> {
                    val adUnitGroupId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
                    val ylhMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
                    mainCoinDialog.setTaskData(activity!!, 100156, 10015, adUnitGroupId, ylhMergeCode, water.desc) {
                        val index = CommonUtil.getAppMenuTitles()
                        (activity as MainActivity).intentPage(0)
                    }
                    mainCoinDialog.show()
                }
                // Task 6 opens GatherCardActivity without 10002, unlike the banner route, so
                // returning does not reload the tasks.
                6 -> {
                    val dynamicBean = "在【集卡】集齐【${water.nums}】张才可领取"
                    val adUnitGroupId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
                    val ylhMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
                    mainCoinDialog.setTaskData(activity!!, 100157, 10015, adUnitGroupId, ylhMergeCode, water.desc) {
                        val intent = Intent(context, GatherCardActivity::class.java)
                        startActivity(intent)
                    }
                    mainCoinDialog.show()
                }
                7 -> {
                    val dynamicBean = "在【大转盘】完成【${water.nums}】道题才可领取"
                    val adUnitGroupId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
                    val ylhMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
                    mainCoinDialog.setTaskData(activity!!, 100158, 10015, adUnitGroupId, ylhMergeCode, water.desc) {
                        // Task 7 opens the task's own link in RoundActivity.
                        RoundActivity.open(context!!, water.openUrl)
                    }
                    mainCoinDialog.show()
                }
                8 -> {
                    val dynamicBean = "在【挑战赛】完成【${water.nums}】道题才可领取"
                    val adUnitGroupId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
                    val ylhMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
                    mainCoinDialog.setTaskData(activity!!, 100158, 10015, adUnitGroupId, ylhMergeCode, water.desc) {
                        val intent = Intent(context, LipstickGameActivity::class.java).also {
                            it.putExtra("url", water.openUrl)
                        }
                        // 10002 makes onActivityResult reload the tasks when the game returns.
                        startActivityForResult(intent, 10002)
                    }
                    mainCoinDialog.show()
                }
                // Task 13 only shows its description; the dialog button does nothing more.
                13 -> {
                    val dynamicBean = "在【大转盘】完成【${water.nums}】道题才可领取"
                    val adUnitGroupId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
                    val ylhMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
                    mainCoinDialog.setTaskData(activity!!, 100158, 10015, adUnitGroupId, ylhMergeCode, water.desc) {}
                    mainCoinDialog.show()
                }
                // Task 24 leads to the last bottom tab, like tasks 1 to 3.
                24 -> {
                    val adUnitGroupId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
                    val ylhMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode
                    mainCoinDialog.setTaskData(activity!!, 100155, 10015, adUnitGroupId, ylhMergeCode, water.desc) {
                        val index = CommonUtil.getAppMenuTitles() - 1
                        (activity as MainActivity).intentPage(index)
                    }
                    mainCoinDialog.show()
                }
            }
        } else {
            onTaskHandle(water)
        }
    }

    /**
     * Saves the visit time in the shared companion field, then gives the water view the tasks
     * stored by onActivityTasks and makes this fragment its tap listener.
     */
    override fun getVisitTime(data: Long) {
        visitTime = data
        requireView().findViewById<WaterView>(R.id.free_task_water).setWaters(activeTaskList)
        requireView().findViewById<WaterView>(R.id.free_task_water).setWaterListener(this@FreeFragment)
    }

    override fun upCoins(any: Any) {

    }

    /**
     * Fills the header from the fresh user, falling back to the configured default avatar when the
     * user has none, and stores the user JSON for readers of CommonInfo.getUser such as the
     * free_active_up handler.
     */
    override fun onUserInfo(user: User) {
        requireView().findViewById<TextView>(R.id.home_gold_cont).text = "${user.totalCoins}"
        requireView().findViewById<TextView>(R.id.home_active_cont).text = "${user.totalActivite}"
        isSignFlag = false
        if (user.avatar.isEmpty()) {
            ImageDisplay.display(requireView().findViewById<ImageView>(R.id.free_avatar), CommonInfo.getAppConfig()!!.avatarUrl, 360)
        } else {
            ImageDisplay.display(requireView().findViewById<ImageView>(R.id.free_avatar), user.avatar, 360)
        }
        requireView().findViewById<TextView>(R.id.free_nick).text = user.nickname
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        val oldUser = CommonInfo.getUser()!!
        // Counts free_offset_tag up to the new activity total over 600 ms, and the final text is
        // set to that total.
        requireView().findViewById<RiseNumberTextView>(R.id.free_offset_tag).withNumber(oldUser.totalActivite, user.totalActivite)
        requireView().findViewById<RiseNumberTextView>(R.id.free_offset_tag).setDuration(600)
        requireView().findViewById<RiseNumberTextView>(R.id.free_offset_tag).start()
        requireView().findViewById<RiseNumberTextView>(R.id.free_offset_tag).text = "${user.totalActivite}"
    }

    /**
     * The banner list replaces the adapter data; the listener set in initView handles the taps.
     */
    override fun onBanner(datas: ArrayList<BannerInfo>) {
        Log.i("DDDDMMM", "DDD:::===onBanner====datas:::${CommonUtil.entity2String(datas)}")
        freeActiveAdapter.setData(datas)
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {

    }

    /**
     * Marks that a reward video has loaded, after the base class handles the load.
     */
    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        isADFlag = true
    }
}
