/*
 * Handles pull-down refresh by setting isRefresh, resetting to page 1 and calling onRetry. After
 * 1500 ms it closes both the refresh and load-more indicators.
 */
package com.tf.joyfultake.ui.fragment.shopping

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tf.joyfultake.R

internal class ShoppingRefreshListener(private val fragment: ShoppingSerchListFragment): OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    fragment.isRefresh = true
                    // This undoes any load-more increments: after pages 2 and 3 have loaded, the
                    // next request asks for page 1.
                    fragment.page = 1
                    fragment.onRetry()
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).postDelayed(Runnable {
                        // fragment.view is null if the view was destroyed during the delay, and
                        // this check then skips the requireView calls.
                        if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout) != null) {
                            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).finishRefresh()
                            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).finishLoadMore()
                            // No-more-data follows whether datas is empty at the moment the delay
                            // ends.
                            if (fragment.datas!!.size <= 0) {
                                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).setNoMoreData(true)
                            } else {
                                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.conver_refreshLayout).setNoMoreData(false)
                            }
                        }
                    }, 1500)
                }

            }
