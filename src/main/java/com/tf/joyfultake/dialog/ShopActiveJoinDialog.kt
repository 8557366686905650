/*
 * Shows a full-screen, non-cancelable center dialog that hosts a rendered native ad and keeps the
 * close button hidden for three seconds. initView binds the views and makes both the close and ok
 * buttons dismiss. When onNativeAdRenderSuccess runs, it records the ad's ecpm, platform and code,
 * adds the rendered view to the banner container, then calls timeDown. timeDown shows the
 * countdown text and hides the close button until the timer finishes.
 */
package com.tf.joyfultake.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.presenter.ADConfig
import com.tf.joyfultake.presenter.MyCountDownTimer

class ShopActiveJoinDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    private lateinit var dialog_answer_limit_close: ImageView
    private lateinit var dialog_answer_limit_ok: TextView
    private lateinit var dialog_answer_limit_banner: FrameLayout
    private lateinit var dialog_answer_limit_time_down: TextView
    /**
     * Reassigned on every timeDown call, so it holds only the most recently started countdown.
     */
    var timer: MyCountDownTimer? = null
    /**
     * Set together with mAdPlat and mAdPlatEventCode from onNativeAdRenderSuccess; none of the
     * three is read in this class.
     */
    var mEcpm: Int = 0
    var mAdPlat: Int = 0
    var mAdPlatEventCode: String = ""
    var mTTAd: GMNativeAd? = null
    var adConfig: ADConfig? = null
    var activity :Activity ?= null
    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_shop_active_join
    }

    override fun initView(savedInstanceState: Bundle?, mContentView: View) {
        dialog_answer_limit_close = mContentView.findViewById(R.id.dialog_answer_limit_close)
        dialog_answer_limit_ok = mContentView.findViewById(R.id.dialog_answer_limit_ok)
        dialog_answer_limit_banner = mContentView.findViewById(R.id.dialog_answer_limit_banner)
        dialog_answer_limit_time_down = mContentView.findViewById(R.id.dialog_answer_limit_time_down)

        dialog_answer_limit_close.setOnClickListener {
            dismiss()
        }

        dialog_answer_limit_ok.setOnClickListener {
            dismiss()
        }

        setOnDismissListener {
        }
    }

    fun timeDown() {
        // Starts at "3" so the text matches the 3000 ms duration before the first tick.
        dialog_answer_limit_time_down.setText(3.toString())
        dialog_answer_limit_time_down.visibility = View.VISIBLE
        dialog_answer_limit_close.visibility = View.GONE

        // 3-second countdown; the close button shows when it finishes
        // MyCountDownTimer(long millisInFuture, long countDownInterval, (Millisecond)
        timer = MyCountDownTimer(3 * 1000, 1 * 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2999 ms remaining displays as "2".
                var seconds = (millisUntilFinished / 1000)
                dialog_answer_limit_time_down.setText("$seconds")
            }

            // Reveals the close button only after the full countdown has elapsed.
            override fun onFinish() {
                dialog_answer_limit_time_down.setText("0")
                dialog_answer_limit_time_down.visibility = View.GONE
                dialog_answer_limit_close.visibility = View.VISIBLE
            }
        })
        timer!!.start()
    }

    override fun initSize() {
        super.initSize()
        // Window height is set to the screen height in pixels, so the dialog spans the full
        // display vertically.
        val displayMetrics = context.resources.displayMetrics
        val windowHeight = displayMetrics.heightPixels
        val window = window
        if (null != window) {
            val progress = window.attributes
            if (null != progress) progress.height = windowHeight
        }
        // With both flags off, neither the back key nor an outside tap dismisses. While the
        // countdown runs, the ok button is the only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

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
        // The ad view must be attached before timeDown so that it is already visible while the
        // close button is hidden.
        dialog_answer_limit_banner.addView(view)
        timeDown()
    }

}
