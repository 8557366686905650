/*
 * Shows one warehouse order status as a ViewPager2 with two tabs, each backed by
 * WarehouseTabAdapter for the status read from the fragment's arguments. initView reads
 * orderStatus first, then sets the adapter, then attaches a TabLayoutMediator that builds each
 * tab's custom view through tabOnselect. A selection listener then restyles those custom views as
 * the user switches tabs. Build instances through newInstance so the status reaches initView.
 */
package com.tf.joyfultake.ui.fragment.warehouse

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.ViewsFactory
import com.tf.joyfultake.ui.adapter.WarehouseTabAdapter

/**
 * Bundle key that newInstance writes and initView reads back; both must use this same constant.
 */
private const val ARG_PARAM1 = "orderStatus"


class WareHouseOrdersInfoFragment :
    NBaseMVPFragment<ApiPresenter, ViewsFactory.WarehouseFragment>() {

    //默认为待提货
    var orderStatus : Int = 0

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    var warehouseTabAdapter:WarehouseTabAdapter ?= null

    override fun initView() {
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so a missing status also ends up as
            // 0.
            orderStatus = it.getInt(ARG_PARAM1)
        }
        // The adapter must be on the ViewPager2 before attach() below, because
        // TabLayoutMediator.attach throws when the pager has no adapter.
        warehouseTabAdapter = WarehouseTabAdapter(childFragmentManager,lifecycle,orderStatus)
        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = warehouseTabAdapter
        // The mediator calls tabOnselect once for each adapter position while it fills the
        // TabLayout, so every tab gets its custom view there.
        val tabLayoutMediator = TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabview),
            requireView().findViewById<ViewPager2>(R.id.viewpager)) { tab, position ->
            tabOnselect(tab,position)
        }
        tabLayoutMediator.attach()
        // Swaps text colour and background on the text_tab view inside each tab's custom view; the
        // two styles here must match the ones tabOnselect applies at creation.
        requireView().findViewById<TabLayout>(R.id.tabview).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(context != null) {
                    tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTextColor(Color.parseColor("#FA415D"))
                    tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setBackgroundResource(
                        R.drawable.icon_magic_warehouse_tab_selectbg
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setTextColor(Color.parseColor("#CCCCCC"))
                tab?.customView?.findViewById<TextView>(R.id.text_tab)?.setBackgroundResource(R.drawable.icon_magic_warehouse_tab_noselectbg)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Inflates a fresh tab view: position 0 gets the first title, and every other position gets
     * the second.
     */
    private fun tabOnselect(tab: TabLayout.Tab?, position: Int) {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_tab_warehouse_cont, null, false)
        val tabTitle = inflate.findViewById<TextView>(R.id.text_tab)
        if(position == 0){
            tabTitle.text = "实物商品"
        }else{
            tabTitle.text = "话费、卡券"
        }
        // the tab is configured before it is added, so only the first one sees an empty layout and starts selected
        val tableLayout = requireView().findViewById<TabLayout>(R.id.tabview)
        // Worked case: position 0 is configured while tabCount is 0, so it gets the selected
        // style; position 1 is configured while tabCount is 1, so it gets the unselected style.
        if(tableLayout.tabCount > 0){
            if(context != null) {
                tabTitle.setTextColor(Color.parseColor("#CCCCCC"))
                tabTitle.setBackgroundResource(R.drawable.icon_magic_warehouse_tab_noselectbg)
            }
        }else{
            if(context != null) {
                tabTitle.setTextColor(Color.parseColor("#FA415D"))
                tabTitle.setBackgroundResource(
                    R.drawable.icon_magic_warehouse_tab_selectbg
                )
            }
        }
        // Replaces the tab's default content; the selection listener looks for R.id.text_tab
        // inside this view.
        tab?.customView = inflate
    }

    override fun onFragmentShow() {

    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

    }



    /**
     * This layout must contain R.id.viewpager and R.id.tabview, which initView looks up.
     */
    override fun getLayoutId()= R.layout.fragment_warehouse_orders_info

    companion object {

        @JvmStatic
        fun newInstance(orderStatus: Int) =
            WareHouseOrdersInfoFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, orderStatus)
                }
            }
    }
}
