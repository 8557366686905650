/*
 * A single dialog instance is reused for several prompts. Each public setter starts with reset,
 * which cancels any countdown, hides the optional icon, coin and time lines, empties the ad
 * container and sets the text. The setter then may request an ad, and bind attaches the confirm
 * and close actions. Ads arrive later through the IAdInteractionListener callbacks and are dropped
 * if the dialog is no longer showing. The setters touch the lateinit views, so they must be called
 * only after initView has run.
 */
package com.tf.joyfultake.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.presenter.MyCountDownTimer
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

/**
 * 通用金币/任务/确认弹窗. setTaskData: a task hint with one button (optionally an exchange
 * cool-down countdown); setCoinData: a coin prompt or a coins-received notice; setCommonData: an
 * icon, a question and a confirm button. The ad variants show a feed ad under the content.
 * Every button dismisses first, then runs its action.
 */
class MainCoinDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    private lateinit var dialog_main_coin_close: ImageView
    private lateinit var dialog_main_coin_icon: ImageView
    private lateinit var dialog_main_coin_num: TextView
    private lateinit var dialog_main_coin_content: TextView
    private lateinit var dialog_main_coin_time: TextView
    private lateinit var dialog_main_coin_confirm: TextView
    private lateinit var dialog_main_coin_banner: FrameLayout

    /**
     * Non-null only while the cool-down variant is counting, so reset and the dismiss listener can
     * stop whatever countdown is running.
     */
    private var timer: MyCountDownTimer? = null

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_main_coin
    override fun getWidthScale() = 0.85f
    override fun getDimAmount() = 0.5f
    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_main_coin_close = view.findViewById(R.id.dialog_main_coin_close)
        dialog_main_coin_icon = view.findViewById(R.id.dialog_main_coin_icon)
        dialog_main_coin_num = view.findViewById(R.id.dialog_main_coin_num)
        dialog_main_coin_content = view.findViewById(R.id.dialog_main_coin_content)
        dialog_main_coin_time = view.findViewById(R.id.dialog_main_coin_time)
        dialog_main_coin_confirm = view.findViewById(R.id.dialog_main_coin_confirm)
        dialog_main_coin_banner = view.findViewById(R.id.dialog_main_coin_banner)
        // Stops the countdown so it no longer writes to the closed dialog, and empties the banner
        // so an old ad does not appear the next time the dialog shows.
        setOnDismissListener {
            timer?.cancel()
            timer = null
            dialog_main_coin_banner.removeAllViews()
        }
    }

    override fun initSize() {
        super.initSize()
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // An outside touch does not close it, so the close and confirm buttons, which run the
        // callbacks, are the way out on screen.
        setCanceledOnTouchOutside(false)
    }

    /**
     * Exchange cool-down: counts frozenMillis down as 时:分:秒 under the content; the countdown
     * line hides when it reaches zero.
     */
    fun setTaskData(
        frozenMillis: Long, activity: Activity, btnText: String, eventCode: Int, adCode: Int,
        csjAdId: String, gdtAdId: String, content: String, onConfirm: () -> Unit
    ) {
        // The general setter runs first because its reset cancels any timer and hides the time
        // line; the countdown set up after it would otherwise be undone. An empty content falls
        // back to the default cool-down text.
        setTaskData(activity, btnText, eventCode, adCode, csjAdId, gdtAdId,
            if (content.isEmpty()) "兑换冷却中，请稍后再来兑换~" else content, onConfirm)
        dialog_main_coin_time.visibility = View.VISIBLE
        // A 1000 ms interval gives one tick per second.
        timer = MyCountDownTimer(frozenMillis, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left: for 3725000 ms, s is 3725, giving 1 hour, 125 / 60 = 2
                // minutes and 5 seconds, shown as 01:02:05. Hours are not capped, so 90000 s shows
                // 25:00:00.
                val s = millisUntilFinished / 1000
                dialog_main_coin_time.text =
                    String.format("%02d:%02d:%02d 后可兑换", s / 3600, s % 3600 / 60, s % 60)
            }

            override fun onFinish() {
                dialog_main_coin_time.visibility = View.GONE
            }
        })
        timer!!.start()
    }

    fun setTaskData(
        activity: Activity, eventCode: Int, adCode: Int, csjAdId: String, gdtAdId: String,
        content: String, onConfirm: () -> Unit
    ) {
        // Same as the general setter with the default button text.
        setTaskData(activity, "去完成", eventCode, adCode, csjAdId, gdtAdId, content, onConfirm)
    }

    fun setTaskData(
        activity: Activity, btnText: String, eventCode: Int, adCode: Int, csjAdId: String,
        gdtAdId: String, content: String, onConfirm: () -> Unit
    ) {
        reset(btnText, content)
        loadAd(activity, eventCode, adCode, csjAdId)
        // The close icon only dismisses here.
        bind(onConfirm) {}
    }

    /**
     * Prompt before a reward video: content is the server's hint, cancel runs onCancel.
     */
    fun setCoinData(
        activity: Activity, eventCode: Int, adCode: Int, csjAdId: String, gdtAdId: String,
        content: String, btnText: String, onConfirm: () -> Unit, onCancel: () -> Any?
    ) {
        reset(btnText, content)
        loadAd(activity, eventCode, adCode, csjAdId)
        // Close runs onCancel; whatever it returns is ignored.
        bind(onConfirm) { onCancel() }
    }

    /**
     * Coins received: shows "+coins 金币".
     */
    fun setCoinData(
        activity: Activity, eventCode: Int, adCode: Int, csjAdId: String, gdtAdId: String,
        coins: Int, btnText: String, onConfirm: () -> Unit
    ) {
        // The content line shows a fixed heading, and the amount goes on the separate coin line
        // made visible below.
        reset(btnText, "恭喜获得")
        dialog_main_coin_num.text = "+$coins 金币"
        dialog_main_coin_num.visibility = View.VISIBLE
        loadAd(activity, eventCode, adCode, csjAdId)
        bind(onConfirm) {}
    }

    fun setCommonData(activity: Activity, btnText: String, iconRes: Int, content: String, onConfirm: () -> Unit) {
        reset(btnText, content)
        dialog_main_coin_icon.setImageResource(iconRes)
        dialog_main_coin_icon.visibility = View.VISIBLE
        // No ad is requested, so the banner stays empty after reset.
        bind(onConfirm) {}
    }

    private fun reset(btnText: String, content: String) {
        timer?.cancel()
        timer = null
        dialog_main_coin_icon.visibility = View.GONE
        dialog_main_coin_num.visibility = View.GONE
        dialog_main_coin_time.visibility = View.GONE
        dialog_main_coin_banner.removeAllViews()
        dialog_main_coin_content.text = content
        dialog_main_coin_confirm.text = btnText
    }

    private fun bind(onConfirm: () -> Unit, onCancel: () -> Unit) {
        dialog_main_coin_confirm.setOnClickListener {
            dismiss()
            onConfirm()
        }
        dialog_main_coin_close.setOnClickListener {
            dismiss()
            onCancel()
        }
    }

    private fun loadAd(activity: Activity, eventCode: Int, adCode: Int, csjAdId: String) {
        // With appAdDebug set, no ad is requested and the banner stays empty.
        if (CommonUtil.appAdDebug) return
        // Posted so the container is laid out before the ad asks for its width.
        dialog_main_coin_banner.postDelayed({
            // The shared app-wide config gets this call's feed ad id just before loading; it keeps
            // that id for later users of the config. The !! throws if the config has not been
            // created.
            App.nativeADConfigInstance!!.setMInfoFeedAdId(csjAdId)
            // Asks for an ad as wide as the window, height 160, placed into the banner container,
            // with this dialog receiving the result callbacks.
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity, eventCode, dialog_main_coin_banner, adCode,
                Utils.getWindowWidth(activity), 160, this
            )
        }, 500)
    }

    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        // An ad can arrive after the 500 ms delay plus its load time, when the dialog may already
        // be closed, so it is dropped. Otherwise the old view is removed so only one ad shows.
        if (!isShowing) return
        dialog_main_coin_banner.removeAllViews()
        dialog_main_coin_banner.addView(view)
    }

    override fun onCSJInteractionDismiss() {
        // When the ad itself is dismissed, its view is taken out of the container.
        dialog_main_coin_banner.removeAllViews()
    }
}
