package com.tf.joyfultake.ui.fragment

import android.widget.ImageView

import com.tf.joyfultake.widget.RBannerView

/**
 * Loader that displays nothing, so banner ImageViews keep whatever they showed before.
 */
object MineBannerImageLoader : RBannerView.ImageLoader {
    override fun onDisplay(view: ImageView?, o: Any?) {
    }
}
