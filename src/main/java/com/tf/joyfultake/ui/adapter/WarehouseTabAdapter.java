/*
 * ViewPager2 adapter with two pages, backed by the sub-status values 1 and 2 that the constructor
 * adds. Each page is a WareHouseOrdersInfoChildFragment built from the order status given at
 * construction and the value at its position. For example, type 5 yields pages (5, 1) and (5, 2).
 */
package com.tf.joyfultake.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tf.joyfultake.ui.fragment.warehouse.WareHouseOrdersInfoChildFragment;

import java.util.ArrayList;
import java.util.List;

public class WarehouseTabAdapter extends FragmentStateAdapter {
    List<Integer> list = new ArrayList<>();
    int orderStatus = 0;
    public WarehouseTabAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,int type) {
        super(fragmentManager, lifecycle);
        orderStatus = type;
        // Insertion order sets page order: position 0 gets 1 and position 1 gets 2.
        list.add(1);
        list.add(2);

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return WareHouseOrdersInfoChildFragment.newInstance(orderStatus,list.get(position));

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
