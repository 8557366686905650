/*
 * Static help dialog whose text comes from its layout. initView makes both the close icon and the
 * OK button dismiss it, and initSize keeps the 0.85 width scale while making the height fit the
 * content.
 */
package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tf.joyfultake.R

/**
 * 免费攻略弹窗: explains how to earn activity points and turn them into coins. Both buttons only
 * dismiss.
 */
class FreeStrategyDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var dialog_free_strategy_close: ImageView
    private lateinit var dialog_free_strategy_ok: TextView

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_free_strategy
    override fun getWidthScale() = 0.85f
    override fun getDimAmount() = 0.5f
    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_free_strategy_close = view.findViewById(R.id.dialog_free_strategy_close)
        dialog_free_strategy_ok = view.findViewById(R.id.dialog_free_strategy_ok)
        dialog_free_strategy_close.setOnClickListener { dismiss() }
        dialog_free_strategy_ok.setOnClickListener { dismiss() }
    }

    override fun initSize() {
        super.initSize()
        // Overrides the height after the base sizing so a short or long help text sets the
        // dialog's height.
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
