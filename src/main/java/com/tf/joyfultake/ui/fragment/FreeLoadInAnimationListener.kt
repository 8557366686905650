/*
 * An animation listener that acts only when an animation ends, passing 4 and 1500L to
 * CommonHandlerPresenter.sendWhatHandler; start and repeat are ignored.
 */
package com.tf.joyfultake.ui.fragment

import android.view.animation.Animation

import com.tf.joyfultake.presenter.CommonHandlerPresenter

class FreeLoadInAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        CommonHandlerPresenter.sendWhatHandler(4, 1500L)
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
