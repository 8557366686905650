/*
 * Nests two view contracts inside a CommonView subclass, each extending YXBaseMvpView with loading
 * and network-error callbacks.
 */
package com.tf.joyfultake.presenter

import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.view.CommonView

class ViewsFactory : CommonView() {

    interface ShoppingMallFragment : YXBaseMvpView {
        fun showLoading()
        fun showNetError()
    }

    interface WarehouseFragment : YXBaseMvpView {
        fun showLoading()
        fun showNetError()
    }

}
