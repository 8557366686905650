/*
 * Handles a VideoRewardToast reply for a ShoppingFriendsFragment by branching on its response
 * code. Code 0 fills the fragment's mainCoinDialog with task data and the server message, then
 * shows it. Code 200 stores the reward on the fragment, then shows a coin dialog or calls
 * gainCoinAdLoad, depending on isShow. Any other code dismisses the fragment's dialog.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.common.VideoRewardToast
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.utils.CommonInfo
import kotlin.jvm.internal.Lambda

internal class ShoppingFriendsFragmentWatchVideoTimesReply(private val fragment: ShoppingFriendsFragment) :
    Lambda<Unit>(1), Function1<JsonData<VideoRewardToast>, Unit> {

    override fun invoke(videoRewardToastJsonData: JsonData<VideoRewardToast>) {
        when (videoRewardToastJsonData.code) {
            0 // 赚取
            -> {
                // The dialog must be filled before show(). Any of the non-null assertions on
                // activity, app config or message throws if that value is null.
                fragment.mainCoinDialog.setTaskData(
                    fragment.activity!!,
                    "去看看",
                    100154,
                    10015,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10001)
                        .getCsjMergeCode(),
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10001).getYlhCode(),
                    videoRewardToastJsonData.message!!,
                    WatchVideoTimesIntentAction(fragment)
                )

                fragment.mainCoinDialog.show()
            }

            200 // 领取金币
            -> {
                // The cast throws if data is null or not a VideoRewardToast; its info is also
                // copied into videoTaostTemp.
                fragment.videoRewardToast = videoRewardToastJsonData.data as VideoRewardToast
                fragment.videoTaostTemp = fragment.videoRewardToast!!.info
                if (fragment.videoRewardToast!!.isShow) {
                    fragment.mainCoinDialog.setCoinData(
                        fragment.activity!!,
                        100121,
                        10012,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001)
                            .getCsjMergeCode(),
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001)
                            .getYlhCode(),
                        fragment.videoRewardToast!!.info,
                        "赚金币",
                        WatchVideoTimesLoadAd(fragment),
                        WatchVideoTimesDismissCallback
                    )
                    fragment.mainCoinDialog.show()
                } else {
                    // When isShow is false, no dialog is shown and the ad load starts straight
                    // away.
                    fragment.gainCoinAdLoad(100011, false)
                }
            }
            else -> {
                fragment.dialogDismiss()
            }
        }
    }

    companion object {
        /**
         * Dismiss callback passed to setCoinData on every 200 reply; it does nothing and returns
         * false.
         */
        private val WatchVideoTimesDismissCallback: Function0<Boolean> = {
            false
        }

    }

}
