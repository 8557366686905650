/*
 * Shows a full-screen new-user reward panel with no dimming and a transparent window, where the
 * caller decides what each choice does. setUserRedPReward attaches the accept and decline
 * callbacks and then calls show itself. It reads views bound in initView, so initView must have
 * run first. Each tap runs its callback before dismissing. Neither the back key nor an outside tap
 * closes the panel.
 */
package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.tf.joyfultake.R

class NewUserRewardDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var ebuy_user_reward_goods_take: LinearLayout
    private lateinit var new_user_reward_tag: View

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_new_user_reward
    override fun getWidthScale() = 1f
    override fun getDimAmount() = 0f
    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun initView(savedInstanceState: Bundle?, view: View) {
        ebuy_user_reward_goods_take = view.findViewById(R.id.ebuy_user_reward_goods_take)
        new_user_reward_tag = view.findViewById(R.id.new_user_reward_tag)

    }

    /**
     * Calling this again replaces both click listeners, so only the latest pair of callbacks runs.
     */
    fun setUserRedPReward(
        redPRewardReq: () -> Unit,
        cancel: () -> Unit
    ) {
        ebuy_user_reward_goods_take.setOnClickListener {
            redPRewardReq.invoke()
            dismiss()
        }
        new_user_reward_tag.setOnClickListener {
            cancel.invoke()
            dismiss()
        }
        show()
    }


    override fun initSize() {
        super.initSize()
        val resources = context.resources
        val dm = resources.displayMetrics
        val screenHeight: Int = dm.heightPixels
        window?.attributes?.height = screenHeight
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }


}
