/*
 * Binds an ActivityShopBean to the activity banner of ShoppingFriendsFragment. It stores the goods
 * object on the fragment and loads the logo and tag images. It fills in the title, exchange count,
 * discount, price and struck-through original price, and chooses the button text and style by
 * comparing the user's coins with the discounted price. It then replaces any running countdown
 * with a MyCountDownTimer that ticks every second until the bean's end time, driving a
 * ShoppingActivityCountDownListener that holds this handler to reach the fragment. If the end time
 * has already passed, the banner is hidden and no new timer starts.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tf.joyfultake.R
import com.tf.joyfultake.entity.shopbeandata.ActivityShopBean
import com.tf.joyfultake.presenter.MyCountDownTimer
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.ImagUtlis

import java.text.DecimalFormat

class ShoppingActivityHandler(val fragment: ShoppingFriendsFragment) : (ActivityShopBean) -> Unit {
    override fun invoke(it: ActivityShopBean) {
        // After this call the goods object is available through fragment.mConversionInfo.
        fragment.mConversionInfo = it.goodsVO
        ImagUtlis.loadNetUrl(
                fragment.context, fragment.requireView().findViewById<ImageView>(
                R.id.ebuy_home_activit_logo
        ), it.goodsVO.goodImg
        )
        ImagUtlis.loadNetUrl(
                fragment.context, fragment.requireView().findViewById<ImageView>(
                R.id.ebuy_home_activit_tag
        ), it.imgText
        )
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_name).text =
                it.goodsVO.title
        // The description is the exchange count wrapped in fixed Chinese text.
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_des).text = "已兑换" + it.goodsVO.exchangeCount + "件"
        val distancts = it.goodsVO.distancts
        val df = DecimalFormat("#.0")
        val d = it.goodsVO.distancts%10
        // Requires a logged-in user: the !! throws NullPointerException if CommonInfo.getUser()
        // returns null.
        val user = CommonInfo.getUser()!!
        // If totalCoins is below disPrice, the button gets the pink text and the buy background;
        // otherwise, equal amounts included, it gets white text and the convert background. For
        // example, 80 coins against a price of 100 takes the first branch.
        if (user.totalCoins < it.goodsVO.disPrice) {
            fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_holder).text = "立即抢购"
            fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_holder).setTextColor(Color.parseColor("#F897A5"))
            fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_holder).setBackgroundResource(R.drawable.icon_plan_shop_item_buy)

        } else {
            fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_holder).text = "立即兑换"
            fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_holder).setTextColor(Color.parseColor("#ffffff"))
            fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_holder).setBackgroundResource(R.drawable.icon_plan_shop_item_conver)
        }
        // The discount value is shown unchanged with the 折 suffix appended.
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_zk).text =
                it.goodsVO.distancts.toString() + "折"
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_price).text =
                it.goodsVO.disPrice.toString()
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_dprice).text =
                it.goodsVO.originPrice.toString()
        // Assigning paintFlags replaces every existing flag, so the original price is drawn struck
        // through and anti-aliased, and any other flags are cleared.
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_dprice).paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // Cancels the previous countdown first, so a repeated call does not leave an older timer
        // writing to the same views.
        if (fragment.timer != null) {
            fragment.timer!!.cancel()
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The remaining time is endTime minus the device clock, so endTime is read as epoch
        // milliseconds and a skewed device clock shifts the countdown.
        val gap = it.endTime - currentTimeMillis
        // A gap of zero or less hides the banner and returns before any timer is created; the old
        // timer was already cancelled above.
        if (gap <= 0) {
            fragment.requireView().findViewById<ConstraintLayout>(R.id.ebuy_home_activity_layout).visibility =
                    View.GONE
            return
        } else {
            fragment.requireView().findViewById<ConstraintLayout>(R.id.ebuy_home_activity_layout).visibility =
                    View.VISIBLE
        }
        // Counts the gap down in 1000 ms steps; the listener gets this handler as its owner, so
        // its callbacks update the same fragment.
        fragment.timer = MyCountDownTimer(gap, 1000, ShoppingActivityCountDownListener(this))
        fragment.timer!!.start()
    }
}
