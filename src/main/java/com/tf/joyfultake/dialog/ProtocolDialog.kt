/*
 * Shows a full-screen dialog that the user cannot dismiss, asking them to accept or decline the
 * agreements. It is built on CCenterDialog's hooks for animation, layout, dim and size. initView
 * binds the views and click handlers, and initSize then stretches the window and blocks
 * cancellation. After that, only the two buttons close the dialog. Each button reports the choice
 * to the IProtocolListener given to the constructor. Tapping a linked span in the notice opens an
 * agreement page in WebActivity.
 */
package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tf.joyfultake.R
import com.tf.joyfultake.ui.activity.WebActivity
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.widget.RSpannableTextView

class ProtocolDialog(context: Context?, private var mIProtocolListener: IProtocolListener)
    : CCenterDialog(context) {

    /**
     * Receives the user's choice: each method is called once per button tap, just before the
     * dialog dismisses itself.
     */
    interface IProtocolListener {
        fun onAgree()

        fun onDisAgree()
    }

    private lateinit var dialog_protocol_agree: TextView
    private lateinit var dialog_protocol_agree_toast: RSpannableTextView
    private lateinit var dialog_protocol_disagree: ConstraintLayout

    override fun getAnimId(): Int = R.style.CenterDialogAnimation

    override fun getContentViewId(bundle: Bundle?): Int = R.layout.dialog_protocol


    override fun getDimAmount(): Float = 0.5f
    override fun getWidthScale(): Float = 1.0f
    override fun getHeightScale(): Float = 1.0f

    override fun initView(bundle: Bundle?, view: View) {
        dialog_protocol_agree_toast = view.findViewById(R.id.dialog_protocol_agree_toast)
        dialog_protocol_agree = view.findViewById(R.id.dialog_protocol_agree)
        dialog_protocol_disagree = view.findViewById(R.id.dialog_protocol_disagree)

        // Agree path: passes -1 to CommonUtil.setAppBGTime before notifying the listener, so that
        // call has already run when onAgree executes.
        dialog_protocol_agree.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                CommonUtil.setAppBGTime(-1)
                mIProtocolListener.onAgree()
                dismiss()
            }

        })

        dialog_protocol_disagree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mIProtocolListener.onDisAgree()
                dismiss()
            }

        })

        // The index is the clicked span's position in the notice text: 0 and 1 each open a fixed
        // page with its own title, and any other index only logs.
        dialog_protocol_agree_toast.setSpannableClickListener(object :RSpannableTextView.OnSpannableClickListener{
            override fun onSpannableClick(index: Int) {
                Log.i("DDDDDD","D::eC::$index")

                when(index){
                    0->{
                        WebActivity.open(context, "https://art.example/article?id=93", "用户协议", false)
                    }
                    1->{
                        WebActivity.open(context, "https://art.example/article?id=92", "隐私协议", false)
                    }
                }
            }

        })

    }

    /**
     * Runs after super.initSize(), so the screen height written here replaces the base class's
     * height. Disabling cancel also means the back key cannot close the dialog.
     */
    override fun initSize() {
        super.initSize()
        val metric: DisplayMetrics = context.getResources().getDisplayMetrics();
        val windowHeight: Int = metric.heightPixels; // 屏幕高度
        val window = window
        if (window != null) {
            val attributes = window.attributes
            if (attributes != null) {
                attributes.height=windowHeight
            }
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

}
