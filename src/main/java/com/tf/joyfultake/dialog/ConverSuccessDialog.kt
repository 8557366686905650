/*
 * Dialog that confirms a finished exchange. After the base class builds the layout, initView binds
 * the OK button to dismiss. The caller then calls setData to make the record link dismiss and open
 * the exchange records screen of the given activity. setData uses the views found in initView, so
 * it only works after initView has run.
 */
package com.tf.joyfultake.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.ui.activity.MineConverActivity

/**
 * 兑换成功弹窗: confirms an exchange and offers the exchange records.
 */
class ConverSuccessDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var dialog_conver_success_record: TextView
    private lateinit var dialog_conver_success_ok: TextView

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_conver_success
    override fun getWidthScale() = 0.85f
    override fun getDimAmount() = 0.5f
    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_conver_success_record = view.findViewById(R.id.dialog_conver_success_record)
        dialog_conver_success_ok = view.findViewById(R.id.dialog_conver_success_ok)
        dialog_conver_success_ok.setOnClickListener { dismiss() }
    }

    override fun initSize() {
        super.initSize()
        // Set after super.initSize so the window wraps its content height instead of the height
        // the base class set.
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun setData(activity: Activity) {
        dialog_conver_success_record.setOnClickListener {
            // Dismissed before starting the activity, so the dialog is not left over the screen
            // being opened.
            dismiss()
            activity.startActivity(Intent(activity, MineConverActivity::class.java))
        }
    }
}
