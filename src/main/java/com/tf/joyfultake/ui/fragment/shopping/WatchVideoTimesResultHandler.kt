/*
 * Routes a video-reward response by its status code to the owning fragment's shared coin dialog.
 * Code 0 shows a task dialog with the response message, code 200 stores the payload on the
 * fragment and then either shows a coin dialog or starts an ad load, and any other code dismisses
 * the fragment's dialog. The handler reads and writes the fragment's fields directly, so the
 * fragment's activity, the app config and the response fields it uses must be non-null or the
 * non-null assertions throw.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.common.VideoRewardToast
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.utils.CommonInfo

internal class WatchVideoTimesResultHandler(private val owner: ShoppingMallFragment) : (JsonData<VideoRewardToast>) -> Unit {
    override fun invoke(it: JsonData<VideoRewardToast>) {
        when (it.code) {
            0 -> {
                owner.mainCoinDialog.setTaskData(
                    owner.activity!!,
                    "去看看",
                    100154,
                    10015,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                    it.message!!,
                    WatchVideoTimesIntentPage(owner)
                )
                owner.mainCoinDialog.show()
            }
            200 -> {
                // The cast throws if data is null; videoTaostTemp then gets the same info text.
                owner.videoRewardToast = it.data as VideoRewardToast
                owner.videoTaostTemp = owner.videoRewardToast!!.info
                // isShow picks the path: true shows the coin dialog with gain-coin and no-op
                // callbacks, false skips the dialog.
                if (owner.videoRewardToast!!.isShow) {
                    owner.mainCoinDialog.setCoinData(
                        owner.activity!!,
                        100121,
                        10012,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                        owner.videoRewardToast!!.info,
                        "赚金币",
                        WatchVideoTimesGainCoin(owner),
                        WatchVideoTimesNoop
                    )
                    owner.mainCoinDialog.show()
                } else {
                    owner.gainCoinAdLoad(100011, false)
                }

            }
            else -> {
                owner.dialogDismiss()
            }
        }
    }

}
