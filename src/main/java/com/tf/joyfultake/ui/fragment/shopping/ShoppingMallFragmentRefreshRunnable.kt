package com.tf.joyfultake.ui.fragment.shopping

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.joyfultake.R

/**
 * Ends the pull-to-refresh spinner after the delay set in ShoppingMallFragmentRefreshListener.
 */
internal class ShoppingMallFragmentRefreshRunnable(
    private val outer: ShoppingMallFragmentRefreshListener
) : Runnable {
    /**
     * Holds the listener, and through it the fragment, until the 300 ms post runs.
     */
    override fun run() {
        // Does nothing if the fragment view is gone when the delayed run fires.
        outer.fragment.view?.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout)?.finishRefresh()
    }
}
