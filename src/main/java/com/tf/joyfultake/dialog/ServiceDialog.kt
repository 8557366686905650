/*
 * Contact dialog. initView binds the close icon to dismiss. setService then puts the contact text
 * on screen and makes the copy button copy it to the clipboard, show a toast and dismiss.
 * setService uses the views from initView, so it has to come after initView has run. Each call to
 * setService replaces the copy listener.
 */
package com.tf.joyfultake.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.utils.Utils

/**
 * 联系客服弹窗: shows the service contact (e-mail or QQ group) and copies it on request.
 */
class ServiceDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var dialog_service_close: ImageView
    private lateinit var dialog_service_contact: TextView
    private lateinit var dialog_service_copy: TextView

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_service
    override fun getWidthScale() = 0.85f
    override fun getDimAmount() = 0.5f
    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_service_close = view.findViewById(R.id.dialog_service_close)
        dialog_service_contact = view.findViewById(R.id.dialog_service_contact)
        dialog_service_copy = view.findViewById(R.id.dialog_service_copy)
        dialog_service_close.setOnClickListener { dismiss() }
    }

    override fun initSize() {
        super.initSize()
        // The height follows the content, so a long contact string grows the dialog instead of
        // being cut off.
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun setService(activity: Activity, contact: String) {
        dialog_service_contact.text = contact
        dialog_service_copy.setOnClickListener {
            // Copies the string passed to setService, not the TextView's current text.
            Utils.copy(contact, activity)
            Utils.showToast("复制成功")
            dismiss()
        }
    }
}
