/*
 * On pull-to-refresh, asks mConverFragment to refresh its data, then posts a runnable that ends
 * the spinner 300 ms later.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tf.joyfultake.R

internal class ShoppingMallFragmentRefreshListener(
    val fragment: ShoppingMallFragment
) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        fragment.mConverFragment!!.refreshDatas()
        // The delay is fixed and does not wait on any result from refreshDatas.
        fragment.view!!.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout)
            .postDelayed(ShoppingMallFragmentRefreshRunnable(this), 300)
    }
}
