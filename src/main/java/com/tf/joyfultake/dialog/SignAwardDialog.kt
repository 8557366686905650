/*
 * Shows a full-screen sign-in reward dialog that the user cannot cancel: it displays a reward
 * count, loads a native feed ad into a banner container, and hides its close button behind a
 * three-second countdown. The caller calls one of the two setRewardView overloads. Each one lays
 * out the reward, schedules the ad load half a second later and wires the receive and close
 * clicks. When the ad renders, onNativeAdRenderSuccess stores the ad's ecpm, platform and event
 * code, shows the ad view and starts timeDown. Later, release destroys the ad, cancels the timer,
 * clears the video flag and reports the stored values as the close point.
 */
package com.tf.joyfultake.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.presenter.MyCountDownTimer
import com.tf.joyfultake.utils.AnimatorsOverturn
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

/**
 * The dialog is its own ad interaction listener, so the loader's render and dismiss callbacks land
 * on this instance and can touch its views and ad fields directly.
 */
class SignAwardDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    private lateinit var new_user_close: ImageView
    private lateinit var dialog_new_user_down: TextView

    private lateinit var new_user_receive_redp: TextView
    private lateinit var new_user_reward_title: TextView
    private lateinit var new_user_receive_num: TextView
    private lateinit var dialog_sign_nor_toast: TextView
    private lateinit var dialog_sign_seven_toast: TextView
    private lateinit var new_user_receive: TextView
    private lateinit var new_user_receive_tag: ImageView
    private lateinit var new_user_reward_layout: LinearLayout
    private lateinit var new_user_receive_layout: LinearLayout
    private lateinit var dialog_sign_banner: FrameLayout


    /**
     * The timer is created only in timeDown, so it stays null until an ad has rendered; release
     * uses a safe call for that case.
     */
    var timer: MyCountDownTimer? = null

    /**
     * These four fields are filled only by onNativeAdRenderSuccess. If no ad renders, release
     * reports the defaults 0, 0 and an empty code.
     */
    var mTTAd: GMNativeAd? = null
    var mEcpm = 0;
    var mAdPlat = 0
    var mAdPlatEventCode = ""


    /**
     * The views must be bound here before setRewardView, timeDown or release runs, because the
     * lateinit fields would throw if read earlier.
     */
    override fun initView(savedInstanceState: Bundle?, view: View) {

        new_user_close = view.findViewById(R.id.new_user_close)
        dialog_new_user_down = view.findViewById(R.id.dialog_new_user_down)
        new_user_receive_tag = view.findViewById(R.id.new_user_receive_tag)
        dialog_sign_nor_toast = view.findViewById(R.id.dialog_sign_nor_toast)
        dialog_sign_seven_toast = view.findViewById(R.id.dialog_sign_seven_toast)
        new_user_receive_redp = view.findViewById(R.id.new_user_receive_redp)
        new_user_reward_title = view.findViewById(R.id.new_user_reward_title)
        new_user_receive_num = view.findViewById(R.id.new_user_receive_num)
        new_user_reward_layout = view.findViewById(R.id.new_user_reward_layout)
        new_user_receive_layout = view.findViewById(R.id.new_user_receive_layout)
        new_user_receive = view.findViewById(R.id.new_user_receive)

        dialog_sign_banner = view.findViewById(R.id.dialog_sign_banner)

        setOnDismissListener {
        }

    }

    fun release() {
        mTTAd?.destroy()
        dialog_sign_banner.removeAllViews()

        timer?.cancel()

        //设置激励视频弹窗状态
        CommonUtil.setVideoAdShowFlag(false)

        // The double-bang throws if the app-wide native ad config has not been created.
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }

    fun timeDown(title: String) {
        dialog_new_user_down.text = "3"
        dialog_new_user_down.visibility = View.VISIBLE
        new_user_close.visibility = View.GONE

        // The timer runs 3000 ms in 1000 ms steps. Each tick shows whole seconds left by integer
        // division, so 2400 ms shows "2" and anything under 1000 ms shows "0".
        timer =
            MyCountDownTimer(
                3000,
                1000,
                object : MyCountDownTimer.ICountDownListener {
                    override fun onTick(millisUntilFinished: Long) {

                        var millis = millisUntilFinished / 1000
                        dialog_new_user_down.text = """$millis"""
                        // A tick that truncates to zero reveals the close button without waiting
                        // for onFinish. onFinish repeats the same steps, so the button appears
                        // either way.
                        if (millis == 0L) {

                            dialog_new_user_down.text = "0"
                            dialog_new_user_down.visibility = View.GONE

                            new_user_close.visibility = View.VISIBLE
                        }
                    }

                    override fun onFinish() {

                        dialog_new_user_down.text = "0"
                        dialog_new_user_down.visibility = View.GONE

                        new_user_close.visibility = View.VISIBLE

                    }
                })
        timer!!.start()
    }

    fun setRewardView(
        activity: Activity,
        eventCode: Int,
        adCode: Int,
        csjADId: String,
        gdtADId: String,
        num: Int,
        title: String,
        onReceive: () -> Unit
    ) {
        // In ad debug mode the close button shows at once. Otherwise it stays hidden, with "3" on
        // the countdown label, until an ad renders and timeDown starts.
        if (CommonUtil.getAppAdDebug()) {

            dialog_new_user_down.text = "3"
            dialog_new_user_down.visibility = View.GONE

            new_user_close.visibility = View.VISIBLE
        } else {

            dialog_new_user_down.text = "3"
            dialog_new_user_down.visibility = View.VISIBLE

            new_user_close.visibility = View.GONE
        }
        // Only the titles "one" and "double" change the receive background; any other title leaves
        // it as the layout set it. The title string itself is also shown as text below.
        when (title) {
            "one" -> {
                new_user_receive.text = ""
                new_user_receive_layout.setBackgroundResource(R.drawable.icon_plan_sign_award_double)
                new_user_receive_tag.visibility = View.GONE
            }

            "double" -> {

                new_user_receive.text = ""
                new_user_receive_layout.setBackgroundResource(R.drawable.icon_plan_sign_award_ok)
                new_user_receive_tag.visibility = View.GONE
            }
        }

        new_user_reward_title.text = title
        // For example, num 5 displays as "×5".
        new_user_receive_num.text = """×$num"""

        new_user_reward_layout.visibility = View.VISIBLE

        dialog_sign_banner.removeAllViews()

        // After 500 ms the ad id is taken from app config ad code 10001, and a feed ad is
        // requested that fills the window width at height 160. This dialog receives the result.
        dialog_sign_banner.postDelayed({
            App.nativeADConfigInstance!!.setMInfoFeedAdId(CommonInfo.getAppConfig()!!
                .getSingleAdCode(10001).csjMergeCode)
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100164,
                dialog_sign_banner,
                10001,
                Utils.getWindowWidth(activity),
                160,
                this@SignAwardDialog
            )
        }, 500)



        // The dialog is dismissed and released before onReceive runs, so the callback runs after
        // the ad is destroyed and the close point is reported.
        new_user_receive_layout.setOnClickListener {

            dismiss()
            release()

            onReceive()
        }

        // Closing releases and dismisses without calling any caller callback.
        new_user_close.setOnClickListener {

            release()

            dismiss()
        }
    }

    /**
     * This overload also takes a cancel callback and leaves the receive text alone. Its click
     * handlers only dismiss and invoke the callbacks; release is not called here.
     */
    fun setRewardView(
        activity: Activity,
        eventCode: Int,
        adCode: Int,
        csjADId: String,
        gdtADId: String,
        num: Int,
        title: String,
        onReceive: () -> Unit, onCanlel: () -> Unit
    ) {
        if (CommonUtil.getAppAdDebug()) {

            dialog_new_user_down.text = "3"
            dialog_new_user_down.visibility = View.GONE

            new_user_close.visibility = View.VISIBLE
        } else {

            dialog_new_user_down.text = "3"
            dialog_new_user_down.visibility = View.VISIBLE

            new_user_close.visibility = View.GONE
        }
        when (title) {
            "one" -> {
                new_user_receive_layout.setBackgroundResource(R.drawable.icon_plan_sign_award_double)
                new_user_receive_tag.visibility = View.GONE
            }

            "double" -> {

                new_user_receive_layout.setBackgroundResource(R.drawable.icon_plan_sign_award_ok)
                new_user_receive_tag.visibility = View.GONE
            }
        }

        new_user_reward_title.text = title
        new_user_receive_num.text = """×$num"""

        new_user_reward_layout.visibility = View.VISIBLE

        dialog_sign_banner.removeAllViews()

        dialog_sign_banner.postDelayed({
            App.nativeADConfigInstance!!.setMInfoFeedAdId(CommonInfo.getAppConfig()!!
                .getSingleAdCode(10001).csjMergeCode)
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100164,
                dialog_sign_banner,
                10001,
                Utils.getWindowWidth(activity),
                160,
                this@SignAwardDialog
            )
        }, 500)



        new_user_receive_layout.setOnClickListener {

            dismiss()

            onReceive()
        }

        new_user_close.setOnClickListener {

            dismiss()

            onCanlel()
        }
    }

    /**
     * The flip animation plays, and the count text is replaced by the bare number with no "×"
     * prefix, so a reward of 20 shows "20".
     */
    fun clip(reward: Int) {
        //播放翻转动画
        AnimatorsOverturn.flipCard()

        new_user_receive_num.text = "" + reward
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_sign
    }

    override fun getWidthScale(): Float {
        return 1.0f
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * The window height is set to the full display height. Outside touches and back-press
     * cancelling are turned off, so only the close or receive views dismiss the dialog.
     */
    override fun initSize() {
        super.initSize()

        val dm = context.resources.displayMetrics
        val deviceHeight = dm.heightPixels

        window?.attributes?.height = deviceHeight

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * The ad's values are kept for the close-point report in release. The container is cleared
     * first so it holds only the newest ad view, then the countdown before the close button
     * appears begins.
     */
    override fun onNativeAdRenderSuccess(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
        mTTAd = ad

        dialog_sign_banner.removeAllViews()

        //将banner视图添加到容器中
        dialog_sign_banner.addView(view)


        timeDown("")
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
    }

    override fun onCSJInteractionError(code: Int, message: String) {
    }

    /**
     * When the ad is dismissed its view is removed, but mTTAd stays set, so release still destroys
     * it.
     */
    override fun onCSJInteractionDismiss() {
        dialog_sign_banner.removeAllViews()
    }


}
