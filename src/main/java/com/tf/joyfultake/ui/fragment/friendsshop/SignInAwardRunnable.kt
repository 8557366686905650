/*
 * Builds and shows the sign-in reward dialog for the signed day, using ad codes from the app
 * config; its reward-video action shows loading and starts a rewarded ad for the fragment.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.App
import com.tf.joyfultake.utils.CommonInfo

internal class SignInAwardRunnable(private val callback: SignInCallback, private val signDay: Int) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        // Both ad codes come from the same config entry; appConfig and the activity must be
        // non-null here or this throws.
        fragment.signAwardDialog.setRewardView(fragment.activity!!, 100174, 10017, CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode, signDay, "one", {
            fragment.onShowLoading()
            App.ADConfigInstance.setIAdRewardVideoListener(fragment, 100072, 10001)
            App.ADConfigInstance.showRewardAD(fragment.activity!!)
        }, SignInNoOp)
        fragment.signAwardDialog.show()
    }
}
