/*
 * Applies today's sign-in status to the fragment by storing it and then choosing the sign button's
 * background by value. Status 0 can also, at most once, register the reward-video listener and
 * open the sign-in dialog. Status 1 saves the signed marker and time. Status 2 only changes the
 * image. Any other value leaves the background as it was.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import android.util.Log
import android.widget.LinearLayout
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil

internal class SignStatusCallback(val fragment: ShoppingFriendsFragment) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        // The status is stored first so the dialog data set below reads the new value.
        fragment.todaySignStatus = status
        when (status) {
            0 -> {
                //未签到
                if (!fragment.initFlag && !fragment.isReceive) {
                    // The flag is set before the dialog opens, so a later status of 0 does not
                    // open it again.
                    fragment.initFlag = true
                    App.ADConfigInstance.setIAdRewardVideoListener(fragment, 100072, 10001)
                    Log.i("DDDD","DDD:list2String:dataSevenDays:"+CommonUtil.gson.toJson(fragment.dataSevenDays))
                    // The dialog opens only when needUpdateVersion is at or below appCode; for
                    // example, 12 against 12 opens it, but 12 against 11 does not.
                    if (CommonInfo.appConfig!!.needUpdateVersion <= CommonUtil.appCode) {
                        fragment.isSinginClickFlag = true
                        //第一次进入 如果签到按钮状态为0 直接弹出签到窗口
                        fragment.signinDialog.setData(fragment.dataSevenDays, fragment.todaySignStatus)
                        // The dialog is shown 200 ms later through the layout's message queue, not
                        // directly.
                        fragment.view!!.findViewById<LinearLayout>(R.id.shop_signin_layout).postDelayed(SignStatusRunnable(this), 200L)
                    }
                }
                fragment.view!!.findViewById<LinearLayout>(R.id.shop_signin_layout).setBackgroundResource(R.drawable.icon_home_sign)
            }
            1 -> {
                //已经签到
                CommonInfo.saveSignDot(true)
                // These are the same saves a fresh sign-in makes, so both paths leave the same
                // stored state.
                CommonInfo.saveSignTime(System.currentTimeMillis())
                fragment.isSignFlag = true
                fragment.view!!.findViewById<LinearLayout>(R.id.shop_signin_layout).setBackgroundResource(R.drawable.icon_sign_coin_double)
            }
            2 -> {
                //已经领取
                fragment.view!!.findViewById<LinearLayout>(R.id.shop_signin_layout).setBackgroundResource(R.drawable.icon_sign_ok)
            }
        }
    }
}
