/*
 * Fills the sign-award dialog for the given day with fixed codes and the ad codes configured under
 * 10001, then shows it. The supplied click action shows loading, sets the fragment as reward-video
 * listener, then shows a reward ad.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.App
import com.tf.joyfultake.utils.CommonInfo

internal class SignInRewardRunnable(
    private val fragment: ShoppingMallFragment,
    private val dayIndex: Int
) : Runnable {
    override fun run() {
        // activity!! and appConfig!! throw if the fragment is detached or the config is null.
        fragment.signAwardDialog.setRewardView(
            fragment.activity!!,
            100174,
            10017,
            CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
            CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
            dayIndex,
            "one",
            {
                fragment.onShowLoading()
                // The listener is set before showRewardAD, so the fragment is in place when the ad
                // starts.
                App.ADConfigInstance.setIAdRewardVideoListener(
                    fragment,
                    100072,
                    10001
                )
                App.ADConfigInstance.showRewardAD(fragment.activity!!)
            },
            SignInNoOp
        )
        fragment.signAwardDialog.show()
    }
}
