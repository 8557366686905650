/*
 * Shows a short text message in a full-height dialog with a transparent window background that
 * cannot be cancelled by the user. The caller must close it explicitly. The message is set through
 * setMessage, which needs initView to have assigned the text view first.
 */
package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.joyfultake.R

class ToastDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var dialog_toast: TextView

    override fun initView(savedInstanceState: Bundle?, root: View) {
        dialog_toast = root.findViewById(R.id.dialog_toast)
    }

    fun setMessage(message: String){
        dialog_toast.setText(message)
    }

    override fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val screenheight = dm.heightPixels
        val params = window?.attributes
        params?.height = screenheight
        // The !! throws if the dialog has no window at this point.
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_toast

    override fun getDimAmount() = 0.5f
    override fun getWidthScale() =1f
}
