package com.tf.joyfultake.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.tf.joyfultake.R

/**
 * 退出确认弹窗: watch a video for coins before leaving, leave now, or stay.
 */
class ExitDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var dialog_exit_video: TextView
    private lateinit var dialog_exit_confirm: TextView
    private lateinit var dialog_exit_cancel: TextView

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_exit
    override fun getWidthScale() = 0.85f
    override fun getDimAmount() = 0.5f
    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_exit_video = view.findViewById(R.id.dialog_exit_video)
        dialog_exit_confirm = view.findViewById(R.id.dialog_exit_confirm)
        dialog_exit_cancel = view.findViewById(R.id.dialog_exit_cancel)
    }

    override fun initSize() {
        super.initSize()
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Neither an outside touch nor back closes it, so one of the three buttons must be used.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * The watch and stay buttons dismiss before their action; onExit runs with the dialog still
     * showing, so the caller dismisses it as part of leaving.
     */
    fun setData(activity: Activity, onWatchVideo: () -> Unit, onExit: () -> Unit, onCancel: () -> Unit) {
        // Until setData runs, none of the three buttons responds.
        dialog_exit_video.setOnClickListener {
            dismiss()
            onWatchVideo()
        }
        dialog_exit_confirm.setOnClickListener {
            // There is no dismiss here; if onExit neither dismisses nor leaves the screen, the
            // dialog stays up.
            onExit()
        }
        dialog_exit_cancel.setOnClickListener {
            dismiss()
            onCancel()
        }
    }
}
