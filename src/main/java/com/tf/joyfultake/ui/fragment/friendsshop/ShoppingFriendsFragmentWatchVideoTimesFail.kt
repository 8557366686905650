/*
 * Callback over a JsonData of VideoRewardToast that ignores its argument and always returns false;
 * one shared instance serves every call.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.common.VideoRewardToast
import com.tf.joyfultake.netreq.load.JsonData
import kotlin.jvm.internal.Lambda

internal object ShoppingFriendsFragmentWatchVideoTimesFail :
    Lambda<Boolean>(1), Function1<JsonData<VideoRewardToast>, Boolean> {

    override fun invoke(videoRewardToastJsonData: JsonData<VideoRewardToast>): Boolean {
        return false
    }
}
