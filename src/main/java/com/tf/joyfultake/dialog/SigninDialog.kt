/*
 * Seven-day sign-in dialog. initView binds close and copy once, and they report to the listener
 * given at construction. setData rebuilds the row of days from the list on each call and sets the
 * main button's label and action from todayStatus. Every button dismisses first and then reports.
 * setData uses the views from initView, so it must come after initView has run.
 */
package com.tf.joyfultake.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.common.SevenDays

/**
 * 七日签到弹窗. The main button follows today's status: 0 sign in by watching a video
 * (onSignin(0)), 1 double today's reward by a video (onSignin(1)), 2 already done. The second
 * button copies the official account (onSignin(2)).
 */
class SigninDialog(context: Context?, private val mListener: ISigninConfirmListener) : CCenterDialog(context) {

    /**
     * onSignin gets 0, 1 or 2 as set out above; onSigninClose is a default no-op, so only
     * listeners that care about closing override it.
     */
    interface ISigninConfirmListener {
        fun onSignin(type: Int)

        fun onSigninClose() {
        }
    }

    private lateinit var dialog_signin_close: ImageView
    private lateinit var dialog_signin_days: LinearLayout
    private lateinit var dialog_signin_confirm: TextView
    private lateinit var dialog_signin_copy: TextView

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_signin
    override fun getWidthScale() = 0.85f
    override fun getDimAmount() = 0.5f
    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_signin_close = view.findViewById(R.id.dialog_signin_close)
        dialog_signin_days = view.findViewById(R.id.dialog_signin_days)
        dialog_signin_confirm = view.findViewById(R.id.dialog_signin_confirm)
        dialog_signin_copy = view.findViewById(R.id.dialog_signin_copy)
        dialog_signin_close.setOnClickListener {
            dismiss()
            mListener.onSigninClose()
        }
        dialog_signin_copy.setOnClickListener {
            dismiss()
            mListener.onSignin(2)
        }
    }

    override fun initSize() {
        super.initSize()
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Outside touches are ignored, so closing goes through the icon that calls onSigninClose.
        setCanceledOnTouchOutside(false)
    }

    fun setData(days: ArrayList<SevenDays>, todayStatus: Int) {
        // Cleared first so a second setData call replaces the days instead of adding another set.
        dialog_signin_days.removeAllViews()
        for (d in days) {
            val day = TextView(context)
            // each day: which day (今天 for today), its coins; signed days in the button's colour
            day.text = (if (d.isToday) "今天" else "第${d.day}天") + "\n+${d.coins}"
            day.gravity = Gravity.CENTER
            day.textSize = 12f
            // Only isSign equal to 1 counts as signed; any other value is drawn grey.
            day.setTextColor(Color.parseColor(if (d.isSign == 1) "#FF5A3C" else "#333333"))
            // Width 0 with weight 1 splits the row equally, so each of n entries gets 1/n of its
            // width.
            dialog_signin_days.addView(day, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Any status other than 0 or 1, including unexpected values, shows the already-signed
        // label.
        dialog_signin_confirm.text = when (todayStatus) {
            0 -> "看视频签到"
            1 -> "看视频翻倍领取"
            else -> "今日已签到"
        }
        dialog_signin_confirm.setOnClickListener {
            dismiss()
            // For status 2 or any other value the button only dismisses; onSignin(2) comes only
            // from the copy button.
            if (todayStatus == 0 || todayStatus == 1) {
                mListener.onSignin(todayStatus)
            }
        }
    }
}
