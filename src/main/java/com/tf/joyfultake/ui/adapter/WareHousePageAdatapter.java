/*
 * ViewPager2 adapter that creates one WareHouseOrdersInfoFragment per warehouse type entry and
 * passes it only that entry's type. The page count is the list size, so the list must not be null.
 * The adapter keeps the caller's list reference, so changes made to it show after a notify call.
 */
package com.tf.joyfultake.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tf.joyfultake.entity.shopbeandata.WareHouseTypeBean;
import com.tf.joyfultake.ui.fragment.warehouse.WareHouseOrdersInfoFragment;

import java.util.List;

public class WareHousePageAdatapter extends FragmentStateAdapter {
    List<WareHouseTypeBean> data;

    public WareHousePageAdatapter(List<WareHouseTypeBean> data, @NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.data = data;
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position maps straight to the list index, so page order follows list order.
        return WareHouseOrdersInfoFragment.newInstance(data.get(position).getType());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
