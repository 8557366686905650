/*
 * On load-more, asks mConverFragment to load data, then posts a runnable that ends the spinner 300
 * ms later.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tf.joyfultake.R

internal class ShoppingMallFragmentLoadMoreListener(
    val fragment: ShoppingMallFragment
) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        fragment.mConverFragment!!.loadData()
        // Unlike the runnable, this lookup throws if the fragment has no view.
        fragment.view!!.findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout)
            .postDelayed(ShoppingMallFragmentLoadMoreRunnable(this), 300)
    }
}
