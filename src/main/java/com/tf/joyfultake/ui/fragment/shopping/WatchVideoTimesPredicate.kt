/*
 * Supplies a predicate over video-reward responses whose invoke returns false for every input, so
 * it never accepts any response.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.common.VideoRewardToast
import com.tf.joyfultake.netreq.load.JsonData

internal object WatchVideoTimesPredicate : (JsonData<VideoRewardToast>) -> Boolean {
    override fun invoke(it: JsonData<VideoRewardToast>): Boolean {
        return false
    }

}
