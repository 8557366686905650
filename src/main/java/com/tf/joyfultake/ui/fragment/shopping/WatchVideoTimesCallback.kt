/*
 * Receives a VideoRewardToast and takes no action on it.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.tf.joyfultake.entity.common.VideoRewardToast

internal object WatchVideoTimesCallback : (VideoRewardToast) -> Unit {
    override fun invoke(it: VideoRewardToast) {
    }
}
