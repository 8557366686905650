/*
 * Handles pull-up load-more by advancing the page and calling onRetry, then closes the refresh
 * layout's indicators after a fixed delay.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tf.joyfultake.R

internal class ShoppingLoadMoreListener(private val fragment: ShoppingSerchListFragment) : OnLoadMoreListener {// 上拉加载
                override  fun onLoadMore(it: RefreshLayout) {
                    fragment.isRefresh = false
                    // The page counts up from its current value, for example 2 becomes 3.
                    fragment.page = fragment.page+1
                    fragment.onRetry()
                    // The 1500 ms delay is fixed and not tied to when onRetry's request finishes.
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).postDelayed(Runnable {
                        // If the view was destroyed during the delay, this check skips the calls
                        // below, since requireView would throw.
                        if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout) != null) {
                            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).finishRefresh()
                            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).finishLoadMore()
                            // An empty datas list marks the list as having no more data; a null
                            // datas throws here.
                            if (fragment.datas!!.size <= 0) {
                                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).setNoMoreData(true)
                            } else {
                                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).setNoMoreData(false)
                            }
                        }
                    }, 1500)
                }
            }
