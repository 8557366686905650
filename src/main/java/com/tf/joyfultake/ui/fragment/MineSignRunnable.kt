/*
 * A Runnable that sets up the fragment's coin award dialog with ad codes for key 10001, the stored
 * int, and video and cancel callbacks, then shows it.
 */
package com.tf.joyfultake.ui.fragment

import com.tf.joyfultake.utils.CommonInfo

class MineSignRunnable(fragment: MineEasyFragment, any: Int) : Runnable {
    val fragment: MineEasyFragment = fragment
    private val any: Int = any
    override fun run() {
        // getAppConfig()!! throws if the config is null; MineSignVideoAction gets this runnable so
        // it can reach the fragment.
        fragment.coinAwardDialog.setRewardView(fragment.activity!!, 100173, 10017,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                any, "double", MineSignVideoAction(this), MineSignCancelAction
        )
        fragment.coinAwardDialog.show()
    }
}
