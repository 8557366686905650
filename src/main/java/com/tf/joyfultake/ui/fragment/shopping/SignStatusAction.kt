/*
 * Applies today's sign status code to the shopping page. For code 0 (not signed) it acts only once
 * per fragment and only when nothing has been received yet. It then sets the reward-video listener
 * and, if the app version code is at least needUpdateVersion, fills the sign-in dialog and opens
 * it 200 ms later. Codes 0, 1 and 2 each set the sign button background; other codes only store
 * the status.
 */
package com.tf.joyfultake.ui.fragment.shopping

import android.util.Log
import android.widget.LinearLayout

import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdRewardVideoListener
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil

internal class SignStatusAction(
    private val fragment: ShoppingMallFragment
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        fragment.setTodaySignStatus(code)
        when (code) {
            0 -> {
                //未签到的状态
                if (!fragment.initFlag && !fragment.isReceive()) {
                    // Set before the dialog is queued, so later status updates neither set the
                    // listener nor open the dialog again.
                    fragment.initFlag = true
                    App.ADConfigInstance.setIAdRewardVideoListener(
                        fragment as IAdRewardVideoListener,
                        100072,
                        10001
                    )
                    val jsonStr: String = CommonUtil.gson.toJson(fragment.dataSevenDays)
                    Log.i("DDDD", "DDD:list2String:dataSevenDays:$jsonStr")
                    // Example: needUpdateVersion 12 with app code 12 shows the dialog; app code 11
                    // skips it.
                    if (CommonInfo.appConfig!!.needUpdateVersion <= CommonUtil.getAppCode()) {
                        fragment.isSinginClickFlag = true
                        fragment.signinDialog.setData(
                            fragment.dataSevenDays,
                            fragment.getTodaySignStatus()
                        )


                        // 给控件添加延迟任务, 延迟之后再显示dialog
                        fragment.requireView().findViewById<LinearLayout>(R.id.shop_signin_layout)
                            .postDelayed(
                                SignStatusRunnable(fragment),
                                200
                            )
                    }
                }
                // Runs for code 0 whether or not the dialog was queued.
                fragment.requireView().findViewById<LinearLayout>(R.id.shop_signin_layout)
                    .setBackgroundResource(R.drawable.icon_home_sign)
            }

            1 -> {
                // Code 1 stores the same sign dot and time as SignInAction.
                CommonInfo.saveSignDot(true)
                CommonInfo.saveSignTime(System.currentTimeMillis())
                fragment.isSignFlag = true
                fragment.requireView().findViewById<LinearLayout>(R.id.shop_signin_layout)
                    .setBackgroundResource(R.drawable.icon_sign_coin_double)
            }

            2 -> {
                //已领奖励
                fragment.requireView().findViewById<LinearLayout>(R.id.shop_signin_layout)
                    .setBackgroundResource(R.drawable.icon_sign_ok)
            }

            else -> {

            }
        }
    }
}
