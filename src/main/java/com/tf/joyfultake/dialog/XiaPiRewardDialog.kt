/*
 * Shows a full-screen, non-cancellable coin reward dialog with a native feed ad in a banner frame.
 * initView binds the views, and setData must follow it because the view fields are lateinit.
 * setData either shows the close icon at once in debug mode, or hides it and loads an ad after 500
 * ms with this dialog as listener. When the ad renders, it goes into the banner and a 3-second
 * countdown reveals the close icon. Every button runs release, then its callback, then dismiss.
 */
package com.tf.joyfultake.dialog

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.presenter.MyCountDownTimer
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.widget.RSpannableTextView

class XiaPiRewardDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    var activity: Activity? = null
    private lateinit var xiapi_btn_cancle_cont: TextView
    private lateinit var dialog_xiapi_reward_toast: TextView
    private lateinit var dialog_active_less_close: ImageView
    private lateinit var xiapi_btn_cont: TextView
    private lateinit var xiapi_reward_num: TextView
    private lateinit var dialog_active_less_toast: RSpannableTextView
    private lateinit var dialog_active_less_confirm: LinearLayout
    private lateinit var dialog_active_less_banner: FrameLayout
    private lateinit var dialog_active_less_time_down: TextView
    /**
     * Created in timeDown and cancelled in release, so leaving the dialog does not let the
     * countdown keep updating views.
     */
    var timer: MyCountDownTimer? = null

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_xiapi_reward
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Binds every lateinit view field; setData, timeDown and the ad callbacks touch these fields
     * and fail if they run before this.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView(bundle: Bundle?, view: View) {
        xiapi_btn_cancle_cont = view.findViewById(R.id.xiapi_btn_cancle_cont)
        dialog_active_less_close = view.findViewById(R.id.dialog_active_less_close)
        dialog_xiapi_reward_toast = view.findViewById(R.id.dialog_xiapi_reward_toast)
        dialog_active_less_toast = view.findViewById(R.id.dialog_active_less_toast)
        dialog_active_less_confirm = view.findViewById(R.id.dialog_active_less_confirm)
        dialog_active_less_banner = view.findViewById(R.id.dialog_active_less_banner)
        dialog_active_less_time_down = view.findViewById(R.id.dialog_active_less_time_down)
        xiapi_reward_num = view.findViewById(R.id.xiapi_reward_num)
        xiapi_btn_cont = view.findViewById(R.id.xiapi_btn_cont)
        setOnDismissListener {
        }
    }

    /**
     * The window height is set to the full display height, and getWidthScale returns 1f, so the
     * dialog covers the screen; only its own buttons can close it.
     */
    override fun initSize() {//初始化宽高
        super.initSize()
        val mResources = context.resources
        val outMetrics = mResources.displayMetrics
        val height = outMetrics.heightPixels
        val mHeight: Int
        mHeight = height

        val window = window
        window?.attributes?.height = mHeight
        //禁止返回键取消和禁止点击外围消失
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * These ad fields are filled in onNativeAdRenderSuccess and handed to setADClosePoint in
     * release; if no ad rendered, they stay null, 0, 0 and an empty string.
     */
    var mTTAd: GMNativeAd? = null
    var mEcpm=0
    var mAdPlat=0
    var mAdPlatEventCode=""
    override fun onNativeAdRenderSuccess(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        this.mEcpm = ecpm
        this.mAdPlat = adPlat
        this.mAdPlatEventCode = adPlatCode
        this.mTTAd = ad
        // Clearing first means a second render replaces the earlier ad view rather than stacking
        // under it.
        dialog_active_less_banner.removeAllViews()
        dialog_active_less_banner.addView(view)
        timeDown()
    }

    /**
     * Frees the ad, clears the video-ad flag, empties the banner, stops the countdown and reports
     * the close point, in that order.
     */
    fun release() {
        if (mTTAd != null) {
            mTTAd!!.destroy()
        }
        CommonUtil.setVideoAdShowFlag(false)
        dialog_active_less_banner.removeAllViews()
        if (timer != null) {
            timer!!.cancel()
        }
        App.getNativeADConfigInstance()!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }
    fun timeDown() {
        dialog_active_less_time_down.text = "3"
        dialog_active_less_time_down.visibility = View.VISIBLE
        dialog_active_less_close.visibility = View.GONE
        // Runs 3000 ms with 1000 ms ticks; each tick shows the whole seconds left, so 2500 ms left
        // displays 2.
        timer = MyCountDownTimer(
            3000,
            1000,
            object : MyCountDownTimer.ICountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    val time = millisUntilFinished / 1000
                    dialog_active_less_time_down.text = "" + time
                    // A tick with under 1000 ms left divides to 0, so the close icon can appear
                    // here before onFinish runs.
                    if (time == 0L) {
                        dialog_active_less_time_down.text = "0"
                        dialog_active_less_time_down.visibility = View.GONE
                        dialog_active_less_close.visibility = View.VISIBLE
                    }
                }

                // Repeats the reveal done on a zero tick, so the close icon shows even if no tick
                // reached 0.
                override fun onFinish() {
                    dialog_active_less_time_down.text = "0"
                    dialog_active_less_time_down.visibility = View.GONE
                    dialog_active_less_close.visibility = View.VISIBLE
                }
            }
        )
        timer!!.start()
    }

    /**
     * contBtn labels the confirm button, and currentNum with contToast fills the reward text;
     * onUpActive runs on confirm, and onCancel runs on cancel or close.
     */
    fun setData(activity: Activity, contBtn: String,contToast:String, currentNum: Int, onUpActive: () -> Unit, onCancel: () -> Unit) {
        Log.i("YW-setData", "onADStatusChanged: ")
        // In ad debug mode, no ad loads and the close icon is usable right away.
        if (CommonUtil.appAdDebug){
            dialog_active_less_time_down.text = "3"
            dialog_active_less_time_down.visibility = View.GONE
            dialog_active_less_close.visibility = View.VISIBLE
        }else{
            dialog_active_less_time_down.text = "3"
            dialog_active_less_time_down.visibility = View.VISIBLE
            dialog_active_less_close.visibility = View.GONE
            dialog_active_less_banner.removeAllViews()
            // After 500 ms, the ad config takes the ad id for code 10001 and loads a feed ad sized
            // to the window width and 160 into the banner. Passing this routes the render callback
            // back to this dialog.
            dialog_active_less_banner.postDelayed({
                App.getNativeADConfigInstance()!!.mInfoFeedAdId=CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
                App.getNativeADConfigInstance()!!.loadInfoFeedAdConfig(activity, 100164, dialog_active_less_banner,
                    10001,
                    Utils.getWindowWidth(activity), 160, this)
            }, 500)
        }
        this.activity=activity
        xiapi_btn_cont.text = contBtn
        dialog_active_less_toast.setText("" + currentNum + "金币",contToast)
        // Each handler calls release before its callback and dismiss, so the ad and timer are
        // freed whichever way the user leaves.
        dialog_active_less_confirm.setOnClickListener {
            release()
            onUpActive()
            dismiss()
        }
        xiapi_btn_cancle_cont.setOnClickListener {
            release()
            onCancel()
            dismiss()
        }
        dialog_active_less_close.setOnClickListener {
            release()
            onCancel()
            dismiss()
        }
    }

    /**
     * Empties the banner when the ad's own interaction is dismissed; the dialog itself stays open.
     */
    override fun onCSJInteractionDismiss() {
        dialog_active_less_banner.removeAllViews()
    }
}
