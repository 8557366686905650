/*
 * Implements YXBaseMvpView's dialog, toast, loading and completion callbacks as no-ops, so open
 * subclasses override only those they need.
 */
package com.tf.joyfultake.view

import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.netreq.callback.ResultState

open class CommonView : YXBaseMvpView {
    override fun dialogDismiss() {
    }
    override fun onShowToast(message: String) {
    }

    override fun onShowToast(resId: Int) {
    }

    override fun onShowLoading() {
    }

    override fun onCompleted(state: ResultState, showState: Boolean) {
    }
}
