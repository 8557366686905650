/*
 * Shows a full-screen rules panel for the lipstick game that closes only through its own two
 * buttons. The close icon and the confirm text each just dismiss the dialog, and nothing is
 * reported back to the caller.
 */
package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.joyfultake.R

/**
 * 口红机游戏规则弹窗 lipstick_game_rule_close dialog_lipstick_rule_ok
 */
class LipstickGameRuleDialog(context: Context?) : CCenterDialog(context) {

    /**
     * Both views are bound in initView, and reading them before then throws because they are
     * lateinit.
     */
    private lateinit var lipstick_game_rule_close: ImageView
    private lateinit var dialog_lipstick_rule_ok: TextView

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_lipstick_game_rule
    override fun getWidthScale() = 1f

    override fun getDimAmount() = 0.5f
    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun initView(savedInstanceState: Bundle?, view: View) {
        lipstick_game_rule_close = view.findViewById(R.id.lipstick_game_rule_close)
        dialog_lipstick_rule_ok = view.findViewById(R.id.dialog_lipstick_rule_ok)
        lipstick_game_rule_close.setOnClickListener {
            dismiss()
        }
        dialog_lipstick_rule_ok.setOnClickListener {
            dismiss()
        }

    }

    override fun initSize() {
        super.initSize()
        val resources = context.resources
        val dm = resources.displayMetrics
        val screenHeight: Int = dm.heightPixels
        window?.attributes?.height = screenHeight
        // Clearing both flags means that neither a tap outside the panel nor the back key closes
        // the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
