/*
 * Shows an interstitial ad inside a full-height, non-cancelable centered dialog. setADView records
 * the dismiss callback, sizes the ad from the activity's window width and starts the load, with
 * this dialog as the listener. The dialog appears only when the render-success callback arrives.
 * An ad error or an ad close notifies the callback, clears the video-ad flag and dismisses.
 * setADView reads dialog_player_parent, so initView must run before it.
 */
package com.tf.joyfultake.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

//插屏广告弹窗
class TimeInteractionAdDialog(context: Context?) : CCenterDialog(context),
    IAdInteractionListener {

    private lateinit var dialog_player_parent : FrameLayout
    /**
     * Set by setADView; stays null until then, so the callbacks below skip the notification if the
     * ad responds earlier.
     */
    protected var mIOnDismissClickListener: IOnDismissClickListener? = null

    /**
     * The caller is notified before the flag is cleared and the dialog closed; the ad-closed path
     * below uses the same order.
     */
    override fun onCSJInteractionError(code: Int, message: String) {
        mIOnDismissClickListener?.onDismiss()
        release()
        dismiss()
    }

    /**
     * The dialog is never shown by setADView itself; it becomes visible only here, after the ad
     * has rendered.
     */
    override fun onTTInterstitialAdAdRenderSuccess(ad: GMInterstitialAd?) {
        show()
    }

    override fun onCSJInteractionAdDismiss() {
        mIOnDismissClickListener?.onDismiss()
        release()
        dismiss()
    }

    override fun initView(savedInstanceState: Bundle?, root: View) {
        dialog_player_parent = root.findViewById(R.id.dialog_player_parent)
        this.setOnDismissListener {
        }
    }

    fun release(){
        CommonUtil.setVideoAdShowFlag(false)
    }

    fun dismissDialog() {
        release()
        dismiss()
    }

    /**
     * The CommonInfo.appConfig!! lookup throws if the config has not been loaded.
     */
    fun setADView(aty: Activity,iOnDismissClickListener: IOnDismissClickListener){
        CommonUtil.setInsterHomeAdFlag(0)
        mIOnDismissClickListener = iOnDismissClickListener

        // For example, a 1080px window at density 3 gives 1080 - 180 = 900, and screenW becomes
        // 900 * 3 / 2 = 1350, with integer division.
        val width = Utils.getWindowWidth(aty) - Utils.dip2px(aty, 60f)
        val screenW = width * 3 / 2
        App.Companion.interactionADConfigInstance.setCGInteractionAdId(
            CommonInfo.appConfig!!.getSingleAdCode(CommonUtil.interactionAdIdCode)
                .csjMergeCode, width, dialog_player_parent, screenW
        )

        App.Companion.interactionADConfigInstance.loadInteractionAdConfig(
            aty,
            10061,
            CommonUtil.interactionAdIdCode,
            this
        )
    }


    interface IOnDismissClickListener {
        fun onDismiss()
    }

    override fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val screenheight = dm.heightPixels
        val params = window?.attributes
        params?.height = screenheight
        // Back presses and outside touches are ignored, so the dialog closes through the ad
        // callbacks or dismissDialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.activity_ad_over_timed

    override fun getDimAmount() = 0.5f
    override fun getWidthScale() =1f
}
