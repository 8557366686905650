/*
 * An RBannerView.ImageLoader whose onDisplay ignores its context, item and view, so it loads
 * nothing.
 */
package com.tf.joyfultake.ui.fragment

import android.content.Context
import android.widget.ImageView

import com.tf.joyfultake.widget.RBannerView

object MineBannerImageLoader : RBannerView.ImageLoader {
    override fun onDisplay(context: Context?, o: Any?, view: ImageView?) {
    }
}
