/*
 * Shows a rule notice in a centered dialog that CCenterDialog builds from the layout, animation,
 * dim and width hooks below. initView binds a close icon and an OK button, and both only dismiss
 * the dialog. initSize then sets the window height to the screen height and turns off back-key and
 * outside-touch cancellation. After that, those two views are the only way to close the dialog.
 */
package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.joyfultake.R

class RoundRuleDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_free_strategy_ok: TextView
    private lateinit var dialog_free_strategy_close: ImageView

    override fun getAnimId(): Int = R.style.CenterDialogAnimation

    override fun getContentViewId(bundle: Bundle?): Int = R.layout.dialog_round_rule


    override fun getDimAmount(): Float = 0.5f
    override fun getWidthScale(): Float = 1.0f

    override fun initView(bundle: Bundle?, view: View) {
        dialog_free_strategy_close = view.findViewById(R.id.dialog_free_strategy_close)
        dialog_free_strategy_ok = view.findViewById(R.id.dialog_free_strategy_ok)
        dialog_free_strategy_close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                dismiss()
            }

        })
        dialog_free_strategy_ok.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                dismiss()
            }

        })
    }

    /**
     * super.initSize() runs first, so the screen-height value written afterwards overrides the
     * base class's height for this window.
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
