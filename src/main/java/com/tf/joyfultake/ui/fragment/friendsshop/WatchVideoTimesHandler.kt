/*
 * Handler for a video reward toast value that does nothing with the value it receives.
 */
package com.tf.joyfultake.ui.fragment.friendsshop

import com.tf.joyfultake.entity.common.VideoRewardToast

internal object WatchVideoTimesHandler : Function1<VideoRewardToast, Unit> {
    override fun invoke(videoRewardToast: VideoRewardToast) {
    }
}
