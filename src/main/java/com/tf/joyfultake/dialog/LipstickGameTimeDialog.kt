/*
 * Shows a full-screen offer of extra game time and reports acceptance through the listener passed
 * to the constructor. The confirm view calls onTimeAdd and then dismisses. The close icon
 * dismisses without calling it, so the caller only ever learns about acceptance. Outside taps and
 * the back key cannot close the dialog.
 */
package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.tf.joyfultake.R

/**
 * 口红活动的奖励弹窗
 */
class LipstickGameTimeDialog(context: Context?,mIGameTimeListener: IGameTimeListener) : CCenterDialog(context) {
    private var mIGameTimeListener: IGameTimeListener
    private lateinit var dialog_lipstick_game_time_close: ImageView
    private lateinit var dialog_lipstick_game_time_confirm: View

    /**
     * The caller implements this, and onTimeAdd runs once for each tap on confirm.
     */
    interface IGameTimeListener {
        fun onTimeAdd()
    }

    init {
        this.mIGameTimeListener = mIGameTimeListener
    }


    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_lipstick_game_time
    override fun getWidthScale() = 1f

    override fun getDimAmount() = 0.5f
    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_lipstick_game_time_close = view.findViewById(R.id.dialog_lipstick_game_time_close)
        dialog_lipstick_game_time_confirm = view.findViewById(R.id.dialog_lipstick_game_time_confirm)
        dialog_lipstick_game_time_close.setOnClickListener {
            dismiss()
        }
        dialog_lipstick_game_time_confirm.setOnClickListener {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            mIGameTimeListener.onTimeAdd()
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
}
