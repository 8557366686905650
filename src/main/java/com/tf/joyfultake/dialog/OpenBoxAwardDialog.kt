/*
 * Shows a centered dialog with a reward count and a native feed ad in a banner slot; it spans the
 * full screen height and cannot be cancelled. setRewardView writes the count and, after a short
 * delay, asks the app's native ad config to load an ad into the banner, passing this dialog as the
 * listener. onNativeAdRenderSuccess stores the ad's ecpm, platform and event code, puts its view
 * in the banner and starts the countdown. Both the receive layout and the close icon run release
 * and then dismiss.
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
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

class OpenBoxAwardDialog(context: Context?) : CCenterDialog(context),
    IAdInteractionListener {

    private lateinit var new_openb_close: ImageView
    private lateinit var new_openb_num    : TextView
    private lateinit var new_openb_receive_layout: LinearLayout
    private lateinit var dialog_openb_banner: FrameLayout
    /**
     * Set by onNativeAdRenderSuccess and reported by release; if no ad has rendered, release
     * reports 0, 0 and an empty string.
     */
    var mEcpm = 0
    var mAdPlat = 0
    var mAdPlatEventCode = ""
    /**
     * Null until an ad renders; release destroys it when present.
     */
    var mTTAd: GMNativeAd? = null
    /**
     * Created by timeDown and cancelled in release.
     */
    var timer: MyCountDownTimer? = null




    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(bundle : Bundle?): Int {
        return R.layout.dialog_open_box_reward
    }

    override fun initView(bundle : Bundle?, view : View) {
        new_openb_close = view.findViewById(R.id.new_openb_close)
        new_openb_num = view.findViewById(R.id.new_openb_num)
        new_openb_receive_layout = view.findViewById(R.id.new_openb_receive_layout)
        dialog_openb_banner = view.findViewById(R.id.dialog_openb_banner)

        // Receive and close take the same path, so either one frees the ad and reports the close
        // point before the dialog goes away.
        new_openb_receive_layout.setOnClickListener{
            release()
            dismiss()
        }

        new_openb_close.setOnClickListener {
            release()
            dismiss()
        }

        this.setOnDismissListener {
        }
    }

    //点击放弃结束计时器并释放广告
    fun release(){
        // Only the ad destroy depends on an ad having rendered; emptying the banner, clearing the
        // video flag and reporting the close point run on every call.
        if(mTTAd!=null){
            mTTAd!!.destroy()
        }
        dialog_openb_banner.removeAllViews()
        if(timer!=null) timer!!.cancel()
        CommonUtil.setVideoAdShowFlag(false)
        App.getNativeADConfigInstance()!!.setADClosePoint(mEcpm,mAdPlat,mAdPlatEventCode)
    }

    //开启播放广告倒计时
    fun timeDown(title: String) {
        new_openb_close.visibility = View.GONE
        // A 3000 ms total with 1000 ms steps gives three ticks before onFinish.
        timer = MyCountDownTimer(3000L, 1000L, object : MyCountDownTimer.ICountDownListener{
            override fun onTick(millisUntilFinished: Long) {
                val l: Long = millisUntilFinished / 1000
            }

            override fun onFinish() {
                new_openb_close.visibility = View.GONE

            }

        })
        timer!!.start()
    }

    //设置广告
    fun setRewardView(activity: Activity,eventCode: Int,adCode: Int,csjADId: String, gdtADId: String, num : Int) {
        new_openb_close.visibility = View.GONE
        new_openb_num.text = "×$num"

        // Empties the slot right away, so an earlier ad view is gone during the 500 ms wait.
        dialog_openb_banner.removeAllViews()

            // Passing this dialog as the listener routes render results to
            // onNativeAdRenderSuccess; the ad is sized to the window width and a height of 160.
            dialog_openb_banner.postDelayed(Runnable {
                // The feed ad id is set from the app config before the load call that follows.
                App.getNativeADConfigInstance()!!.mInfoFeedAdId = CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode
                 App.getNativeADConfigInstance()!!.loadInfoFeedAdConfig(activity, 100164, dialog_openb_banner,
                     10001, Utils.getWindowWidth(activity), 160,this)
            }, 500)

    }

    override  fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val screenH = dm.heightPixels
        val window = window
        if (window != null) {
            val attributes = window.attributes
            // Sets the window height to the screen's pixel height after super.initSize has run.
            attributes?.height = screenH

        }

        // Outside taps and back cannot close it, so only the two buttons dismiss it.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {

    }

    override fun onCSJInteractionDismiss() {
        // This clears only the banner view; the stored ad stays until release destroys it.
        dialog_openb_banner.removeAllViews()
    }

    override fun onCSJInteractionError(code: Int, message: String) {

    }
    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode : String,view: View, ad: GMNativeAd?) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
        mTTAd = ad
        dialog_openb_banner.removeAllViews()               //确保前一个广告移除
        dialog_openb_banner.addView(view)
        // The countdown begins only once an ad view is in place.
        timeDown("")
    }
}
