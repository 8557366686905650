/*
 * Pager adapter that builds one ShoppingListFragment per menu entry and hands each fragment its
 * entry. It uses resume-only-current behaviour, so only the visible page reaches the resumed
 * state. getItemPosition answers POSITION_NONE for every page, so notifyDataSetChanged rebuilds
 * all pages from the current list. A null list gives zero pages.
 */
package com.tf.joyfultake.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tf.joyfultake.entity.shopbeandata.MenuBean;
import com.tf.joyfultake.ui.fragment.shopping.ShoppingListFragment;

import java.util.List;

public class ShoppingTabAdapter extends FragmentStatePagerAdapter {
    List<MenuBean> list;
    int type = 0;
    public ShoppingTabAdapter(@NonNull FragmentManager fm, List<MenuBean> list,int type) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
        this.type = type;


    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
       return ShoppingListFragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as gone forces fresh fragments after a data change instead of reusing
        // stale ones.
        return POSITION_NONE;
    }



}
