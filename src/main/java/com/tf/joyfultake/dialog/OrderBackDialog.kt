/*
 * Shows a centered two-button dialog with a transparent window background and no dimming behind
 * it, at full screen height and not cancellable. setUserRedPReward attaches the caller's callbacks
 * to the close icon and the add layout and then shows the dialog, so each button runs its callback
 * and then dismisses.
 */
package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.tf.joyfultake.R

class OrderBackDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var order_back_add : LinearLayout
    private lateinit var order_back_close : ImageView

    override fun getDimAmount(): Float {
        // A value of 0 leaves the screen behind the dialog undimmed.
        return 0.0F
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(bundle : Bundle?): Int {
        return R.layout.dialog_order_back
    }

    override fun initView(bundle : Bundle?, view : View) {
        order_back_add = view.findViewById(R.id.order_back_add)
        order_back_close = view.findViewById(R.id.order_back_close)
    }

    /**
     * Each callback runs before dismiss; this method calls show itself.
     */
    fun setUserRedPReward(redPGoodsReq: () -> Unit, close: () -> Unit) {

        order_back_close.setOnClickListener {
            close()
            dismiss()
        }
        order_back_add.setOnClickListener {
            redPGoodsReq()
            dismiss()
        }

        this.show()
    }

    override  fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val screenHeight = dm.heightPixels
        val window = window
        if (window != null) {
            val attributes = window.attributes
            attributes?.height = screenHeight
        }
        // A transparent background leaves only the layout's own drawing visible.
        window!!.setBackgroundDrawableResource(R.color.transparent)
        // Outside taps and back are ignored, so the dialog closes only through its two buttons.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
    }
}
