/*
 * Shows a full-screen, undimmed panel that names one reward item with its image and offers a take
 * action and a close icon. setUserRedPReward fills in the name and image, wires the buttons and
 * then calls show. Because it reads views bound in initView, initView must have run first. Only
 * the take action reaches the caller: it runs redPGoodsReq and then dismisses, while the close
 * icon just dismisses.
 */
package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.utils.ImageDisplay

class NewUserRewardGoodsDialog(context: Context?) : CCenterDialog(context) {


    private lateinit var ebuy_user_reward_goods_logo: ImageView
    private lateinit var ebuy_user_reward_goods_name: TextView
    private lateinit var ebuy_user_reward_goods_take: LinearLayout
    private lateinit var ebuy_home_new_user_goods_close: ImageView
    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_new_user_reward_goods
    override fun getWidthScale() = 1f
    override fun getDimAmount() = 0f
    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun initView(savedInstanceState: Bundle?, view: View) {
        ebuy_home_new_user_goods_close = view.findViewById(R.id.ebuy_home_new_user_goods_close)
        ebuy_user_reward_goods_logo = view.findViewById(R.id.ebuy_user_reward_goods_logo)
        ebuy_user_reward_goods_name = view.findViewById(R.id.ebuy_user_reward_goods_name)
        ebuy_user_reward_goods_take = view.findViewById(R.id.ebuy_user_reward_goods_take)
    }

    fun setUserRedPReward(
        goodsName: String, goodsLogo: String, redPGoodsReq: () -> Unit
    ) {
        ebuy_user_reward_goods_name.text = goodsName
        // goodsLogo is passed to ImageDisplay unchanged, and an empty value is not filtered out
        // here.
        ImageDisplay.display(ebuy_user_reward_goods_logo, goodsLogo, 2)
        ebuy_home_new_user_goods_close.setOnClickListener {
            dismiss()
        }
        ebuy_user_reward_goods_take.setOnClickListener {
            redPGoodsReq.invoke()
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
        // Replaces the window's background with the transparent colour resource, so that only the
        // layout itself is drawn.
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }


}
