/*
 * A Runnable that fills the fragment's reward dialog with the award's coins and with confirm and
 * cancel callbacks, then shows it.
 */
package com.tf.joyfultake.ui.fragment

import com.tf.joyfultake.entity.common.AnswerAward

class FreeGetCoinRunnable(fragment: FreeFragment, private val award: AnswerAward) : Runnable {
    val fragment: FreeFragment = fragment
    override fun run() {
        // The activity!! throws if the fragment is detached; award.coins goes into both the
        // message text and the dialog.
        fragment.xiaPiRewardDialog.setData(fragment.activity!!, "开心收下", "恭喜获得" + award.coins + "金币", award.coins,
                FreeGetCoinConfirmAction(this),
                FreeGetCoinCancelAction(this),
        )
        fragment.xiaPiRewardDialog.show()
    }
}
