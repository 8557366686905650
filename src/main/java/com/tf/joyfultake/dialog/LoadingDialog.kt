/*
 * Shows a full-screen waiting panel with a swinging progress icon while an ad loads, plus a close
 * icon that starts hidden until code reveals it. initView starts the animation and binds the
 * views. The setILoadingDialogListener overloads post delayed work on the progress icon, so they
 * need initView to have run first. One overload hands the icon to a listener after one second. The
 * other reveals the close icon after 30 seconds if CommonUtil.isVideoAdCloseFlag is set, and it
 * dismisses the dialog after 60 seconds.
 */
package com.tf.joyfultake.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

/**
 * 加载广告的弹窗
 */
class LoadingDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var progresstag: ImageView
    private lateinit var loading_close: ImageView
    private var mILoadingDialogListener: ILoadingDialogListener? =null
    interface ILoadingDialogListener {
        fun onLoadingDelayed(progresstag:ImageView)
    }
    private var textView: TextView? = null

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_loading
    override fun getWidthScale() = 1f

    override fun getDimAmount() = 0.5f
    override fun getAnimId() = R.style.CenterDialogAnimation
    override fun getHeightScale(): Float {
        return 1f
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        progresstag = view.findViewById(R.id.progresstag)
        loading_close = view.findViewById(R.id.loading_close)
        // CycleInterpolator(2.0) maps progress to a sine wave that runs twice per 4500 ms. As a
        // result the rotation swings between -360 and 360 degrees instead of turning steadily.
        val animator = ObjectAnimator
            .ofFloat(progresstag, "rotation", 0f, 360f)
        animator.duration = 4500
        animator.interpolator = CycleInterpolator(2.0F)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
        // Restarting on attach and cancelling on detach stops the infinitely repeating animator
        // from running while the icon is off screen.
        progresstag.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                animator.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })

        loading_close.setOnClickListener {
            dismiss()
        }
    }

    override fun initSize() {
        super.initSize()
        val resources = context.resources
        val dm = resources.displayMetrics
        val screenHeight: Int = dm.heightPixels
        window?.attributes?.height = screenHeight
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun setILoadingDialogListener(iLoadingDialogListener: ILoadingDialogListener){
        mILoadingDialogListener = iLoadingDialogListener
        progresstag.postDelayed({
            mILoadingDialogListener?.onLoadingDelayed(progresstag)
        },1000L)
    }
    /**
     * Both delays count from this call, so the 60-second dismiss happens whether or not the close
     * icon was revealed.
     */
    fun setILoadingDialogListener(){
        progresstag.postDelayed({
            try {
                if (CommonUtil.isVideoAdCloseFlag) {
                    Utils.showLong("暂时无创意广告，请稍后再试")
                    loading_close.visibility=View.VISIBLE
                }
            }catch (e:Exception){

            }
        },1000L*30)

        progresstag.postDelayed({
            try {
                dismiss()
            }catch (e:Exception){

            }

        },1000L*60)
    }
    fun setMessage(message: String) {
    }

}
