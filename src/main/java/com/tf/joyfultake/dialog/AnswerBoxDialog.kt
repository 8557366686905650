/*
 * Shows a full-screen quiz result dialog for three cases: timeout, wrong answer and level passed.
 * Each case sets an icon and texts, wires two buttons to the caller's callbacks and fills a bottom
 * container with a native feed ad. Callers let the base dialog inflate the layout, which runs
 * initView to bind views, then call one setter. Each setter asks App.nativeADConfigInstance to
 * load an ad 500 ms later, with this dialog as listener. onNativeAdRenderSuccess stores the ad's
 * ecpm, platform and code, and release() reports them when a button closes the dialog.
 */
package com.tf.joyfultake.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

class AnswerBoxDialog(context: Context?) :
        IAdInteractionListener,
        CCenterDialog(context) {

    private lateinit var answer_box_dialog_toast: TextView
    private lateinit var answer_box_dialog_logo: TextView
    private lateinit var answer_box_dialog_tip: TextView
    private lateinit var answer_box_dialog_left: ConstraintLayout
    private lateinit var answer_box_dialog_right: TextView
    private lateinit var dialog_answer_box_banner: FrameLayout

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_answer_box

    override fun initView(savedInstanceState: Bundle?, view: View) {
        answer_box_dialog_toast = view.findViewById(R.id.answer_box_dialog_toast)
        answer_box_dialog_logo = view.findViewById(R.id.answer_box_dialog_logo)
        answer_box_dialog_tip = view.findViewById(R.id.answer_box_dialog_tip)
        answer_box_dialog_left = view.findViewById(R.id.answer_box_dialog_left)
        answer_box_dialog_right = view.findViewById(R.id.answer_box_dialog_right)
        dialog_answer_box_banner = view.findViewById(R.id.dialog_answer_box_banner)
    }

    /**
     * Every button handler calls this after dismiss(). It clears the banner, resets the video-ad
     * show flag through CommonUtil and reports the close with the last rendered ad's values. If no
     * ad rendered, those values are still their initial ones.
     */
    fun release() {
        isRelease = true
        dialog_answer_box_banner.removeAllViews()
        CommonUtil.setVideoAdShowFlag(false)
        // The !! throws NullPointerException if the app-wide ad config instance is null.
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }

    /**
     * Only release() sets this, to true; nothing in this class sets it back to false.
     */
    var isRelease = false

    /**
     * 回答超时
     */
    fun setOverTimeData(
        activity: Activity,
        restoreNum: Int,
        onLeftFun: () -> Unit,
        onRightFun: (Int) -> Unit
    ) {
        answer_box_dialog_logo.setBackgroundResource(R.drawable.icon_answer_box_overtime)
        answer_box_dialog_toast.text = "回答超时"
        // dataType tells onRightFun which case the user chose. It is 1 when revive cards remain
        // and the button reads continue, and 0 when none remain and the button offers
        // share-to-revive. For example, restoreNum 3 gives dataType 1 and a tip showing 3 cards,
        // while restoreNum 0 gives dataType 0.
        var dataType = 0
        if (restoreNum > 0) {
            dataType = 1
            answer_box_dialog_tip.text = "还有${restoreNum}张复活卡可使用哦"
            answer_box_dialog_right.text = "继续答题"
        } else {
            dataType = 0
            answer_box_dialog_tip.text = "复活次数已用完还可分享获取答题机会哦"
            answer_box_dialog_right.text = "分享复活"
        }
        // Each handler runs the caller's callback before dismiss() and release(), so the callback
        // runs while the dialog and its ad are still in place.
        answer_box_dialog_left.setOnClickListener {
            onLeftFun()
            dismiss()
            release()
        }
        answer_box_dialog_right.setOnClickListener {
            onRightFun(dataType)
            dismiss()
            release()
        }

        // Clears any ad left from an earlier show before the new load is queued. postDelayed runs
        // the load on the banner view's handler after 500 ms. The ad is requested at the window
        // width from Utils.getWindowWidth, and render and dismiss events come back to this dialog.
        dialog_answer_box_banner.removeAllViews()
        dialog_answer_box_banner.postDelayed({
            // The feed ad id comes from the config entry whose code is the same one passed to
            // loadInfoFeedAdConfig. getAppConfig()!! throws if the config is missing.
            App.nativeADConfigInstance!!.setMInfoFeedAdId(CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode)
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100164,
                dialog_answer_box_banner,
                10001,
                Utils.getWindowWidth(activity), 160,
                this@AnswerBoxDialog
            )
        }, 500)
    }

    /**
     * 回答错误
     */
    fun setErrorData(
        activity: Activity,
        restoreNum: Int,
        onLeftFun: () -> Unit,
        onRightFun: (Int) -> Unit
    ) {
        // Same steps as setOverTimeData except the icon and title, so a change to the dataType
        // rules must be made in both.
        answer_box_dialog_logo.setBackgroundResource(R.drawable.icon_answer_box_error)
        answer_box_dialog_toast.text = "回答错误"
        var dataType = 0
        if (restoreNum > 0) {
            dataType = 1
            answer_box_dialog_tip.text = "还有${restoreNum}张复活卡可使用哦"
            answer_box_dialog_right.text = "继续答题"
        } else {
            dataType = 0
            answer_box_dialog_tip.text = "复活次数已用完还可分享获取答题机会哦"
            answer_box_dialog_right.text = "分享复活"
        }
        answer_box_dialog_left.setOnClickListener {
            onLeftFun()
            dismiss()
            release()
        }
        answer_box_dialog_right.setOnClickListener {
            onRightFun(dataType)
            dismiss()
            release()
        }

        dialog_answer_box_banner.removeAllViews()
        dialog_answer_box_banner.postDelayed({
            App.nativeADConfigInstance!!.setMInfoFeedAdId(CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode)
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100164,
                dialog_answer_box_banner,
                10001,
                Utils.getWindowWidth(activity), 160,
                this@AnswerBoxDialog
            )
        }, 500)
    }

    /**
     * 顺利过关
     */
    fun setPassCardData(
        activity: Activity,
        reward: String,
        onLeftFun: () -> Unit,
        onRightFun: (Int) -> Unit
    ) {
        answer_box_dialog_logo.setBackgroundResource(R.drawable.icon_answer_box_right)
        answer_box_dialog_toast.text = "顺利过关"
        Log.i("DDDDMMM","DDD:::====reportAnswer-setPassCardData-reward==:::"+reward)
        // The reward text is shown on a second line of the tip exactly as the caller formats it.
        answer_box_dialog_tip.text = "获得过关奖励\n${reward}"
        answer_box_dialog_right.text = "下一关"
        answer_box_dialog_left.setOnClickListener {
            onLeftFun()
            dismiss()
            release()
        }
        answer_box_dialog_right.setOnClickListener {
            // The fixed value 2 marks the pass case, apart from the 0 and 1 sent by the other two
            // setters.
            onRightFun(2)
            dismiss()
            release()
        }

        dialog_answer_box_banner.removeAllViews()
        dialog_answer_box_banner.postDelayed({
            App.nativeADConfigInstance!!.setMInfoFeedAdId(CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode)
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100164,
                dialog_answer_box_banner,
                10001,
                Utils.getWindowWidth(activity), 160,
                this@AnswerBoxDialog
            )
        }, 500)
    }

    /**
     * Sets the window height to the full display height in pixels. It also turns off back-key and
     * outside-touch cancelling, so in this class the dialog closes only from the button handlers.
     */
    override fun initSize() {
        super.initSize()
        val outMetrics = context.resources.displayMetrics
        //获取屏幕的高
        val h = outMetrics.heightPixels
        window?.attributes?.height = h
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * The width and height scales of 1 and the 0.5 dim amount are values the base dialog reads for
     * sizing.
     */
    override fun getWidthScale() = 1f

    override fun getHeightScale() = 1f

    override fun getDimAmount() = 0.5f

    override fun getAnimId(): Int = R.style.CenterDialogAnimation

    /**
     * onNativeAdRenderSuccess writes these and release() reads them. If several ads render, the
     * last one's values are the ones reported.
     */
    var mEcpm: Int = 0
    var mAdPlat: Int = 0
    var mAdPlatEventCode: String = ""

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
        // Removing old views before adding keeps at most one ad view in the banner, even if
        // rendering succeeds more than once.
        dialog_answer_box_banner.removeAllViews()
        dialog_answer_box_banner.addView(view)
    }

    /**
     * Only the ad view is removed here. The stored ecpm, platform and code stay for release().
     */
    override fun onCSJInteractionDismiss() {
        dialog_answer_box_banner.removeAllViews()
    }
}
