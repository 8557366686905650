/*
 * Fills the shopping fragment's activity panel from an ActivityShopBean and runs its countdown.
 * Each call stores goodsVO on the fragment, loads both images, and writes the title, exchange
 * count, discount and prices. It then styles the action button by the user's coins. Finally it
 * cancels the fragment's current timer, then stores and starts a new one-second MyCountDownTimer,
 * whose callbacks do nothing while the fragment's time flag is true.
 */
package com.tf.joyfultake.ui.fragment.shopping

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

/**
 * Every view lookup goes through view!!, so a call must come while the fragment's view exists and
 * CommonInfo holds a user.
 */
internal class ShoppingActivityUpdater (private val fragment: ShoppingMallFragment) : Function1<ActivityShopBean, Unit> {
    override  fun invoke(
        activityShopBean: ActivityShopBean
    ) {
        // Stored on the fragment first, so it is set even if a later view lookup throws.
        fragment.mConversionInfo = activityShopBean.goodsVO

        ImagUtlis.loadNetUrl(fragment.context,fragment.view!!.findViewById<ImageView>(R.id.ebuy_home_activit_logo), activityShopBean.goodsVO.goodImg)
        ImagUtlis.loadNetUrl(fragment.context,fragment.view!!.findViewById<ImageView>(R.id.ebuy_home_activit_tag), activityShopBean.imgText)
        fragment.view!!.findViewById<TextView>(R.id.ebuy_home_activit_name).setText(activityShopBean.goodsVO.title)
        fragment.view!!.findViewById<TextView>(R.id.ebuy_home_activit_des).setText("已兑换"+activityShopBean.goodsVO.exchangeCount+"件")
        var distancts = activityShopBean.goodsVO.distancts
        var decimalFormat = DecimalFormat("#.0")
        var remainder = (activityShopBean.goodsVO.distancts % 10)
        // The comparison is strict: with totalCoins equal to disPrice, e.g. 500 and 500, the else
        // branch gives the white-text exchange style.
        if (CommonInfo.getUser()!!.totalCoins < activityShopBean.goodsVO.disPrice){
            fragment.view!!.findViewById<TextView>(R.id.ebuy_home_activit_holder).setText("立即抢购")
            fragment.view!!.findViewById<TextView>(R.id.ebuy_home_activit_holder).setTextColor(Color.parseColor("#F897A5"))
            fragment.view!!.findViewById<TextView>(R.id.ebuy_home_activit_holder).setBackgroundResource(R.drawable.icon_plan_shop_item_buy)
        } else {
            fragment.view!!.findViewById<TextView>(R.id.ebuy_home_activit_holder).setText("立即兑换")
            fragment.view!!.findViewById<TextView>(R.id.ebuy_home_activit_holder).setTextColor(Color.parseColor("#ffffff"))
            fragment.view!!.findViewById<TextView>(R.id.ebuy_home_activit_holder).setBackgroundResource(R.drawable.icon_plan_shop_item_conver)
        }


        fragment. view!!.findViewById<TextView>(R.id.ebuy_home_activit_zk).setText(activityShopBean.goodsVO.distancts.toString() +"折")
        fragment. view!!.findViewById<TextView>(R.id.ebuy_home_activit_price).setText(activityShopBean.goodsVO.disPrice.toString())
        fragment. view!!.findViewById<TextView>(R.id.ebuy_home_activit_dprice).setText(activityShopBean.goodsVO.originPrice.toString())

        // Draws the original price struck through; the flags are set on each call because
        // setPaintFlags replaces the previous ones.
        fragment. view!!.findViewById<TextView>(R.id.ebuy_home_activit_dprice).setPaintFlags(
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        )

        // Cancelled before the new countdown is built, so the earlier timer stops writing these
        // views.
        fragment. getTimer()?.cancel()
        val current = System.currentTimeMillis()
        val time = activityShopBean.endTime - current

        // An end time at or before now hides the whole panel and returns without creating a new
        // timer.
        if (time <= 0) {
            fragment. view!!.findViewById<ConstraintLayout>(R.id.ebuy_home_activity_layout).visibility =View.GONE
            return
        }

        fragment. view!!.findViewById<ConstraintLayout>(R.id.ebuy_home_activity_layout).visibility =View.VISIBLE
        // Counts the remaining milliseconds down in 1000 ms steps; the timer is stored on the
        // fragment before start so a later call can cancel it.
        fragment. setTimer(MyCountDownTimer(time, 1000, object :
            MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // While the fragment's time flag is true, ticks leave the views unchanged.
                if (fragment. getTimeFlag()) {
                    return
                }

                // Splits the remainder into whole days, hours, minutes and seconds, e.g.
                // 90,061,000 ms gives 1, 1, 1, 1, each padded below ten to "01".
                val day = millisUntilFinished / (1000 * 60 * 60 * 24)
                val hours = (millisUntilFinished % (1000 * 60 * 60 * 24) /
                        (1000 * 60 * 60))
                val minute = (millisUntilFinished % (1000 * 60 * 60) /
                        (1000 * 60))
                val second = ((millisUntilFinished  % (1000 * 60)) /
                        1000)

                var shour = day.toString()
                if (day < 10) {
                    shour = "0$day"
                }

                var shours = hours.toString()
                if (hours < 10) {
                    shours = "0$hours"
                }

                var smin = minute.toString()
                if (minute < 10) {
                    smin = "0$minute"
                }


                var ssen = second.toString()
                if (second < 10) {
                    ssen = "0$second"
                }

                // The four values go, in order, into the views whose ids end in hour, min, sen and
                // msen.
                fragment. view!!.findViewById<TextView>(R.id.ebuy_home_activit_time_hour).setText(shour)
                fragment. view!!.findViewById<TextView>(R.id.ebuy_home_activit_time_min).setText(shours)
                fragment. view!!.findViewById<TextView>(R.id.ebuy_home_activit_time_sen).setText(smin)
                fragment. view!!.findViewById<TextView>(R.id.ebuy_home_activit_time_msen).setText(ssen)
            }

            override fun onFinish() {
                // onFinish also honours the time flag, so the panel stays visible while the flag
                // is set.
                if (fragment. getTimeFlag()) {
                    return
                }
                fragment. timerM?.cancel()
                fragment. view!!.findViewById<ConstraintLayout>(R.id.ebuy_home_activity_layout).visibility =View.GONE
            }
        }))
        fragment. getTimer()!!.start()
    }
}
