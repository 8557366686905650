/*
 * Supplies a pager with two pages, one for each entry in list; every page is a new
 * ShoppingFriendsFragment whatever its position.
 */
package com.tf.joyfultake.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tf.joyfultake.ui.fragment.friendsshop.ShoppingFriendsFragment;

import java.util.ArrayList;
import java.util.List;

public class FriendsTabAdapter extends FragmentStateAdapter {

    //数据
    List<Integer> list = new ArrayList<>();

    //构造函数
    public FriendsTabAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);

        list.add(1);
        list.add(2);
    }

    //返回一个Fragment对象
    @NonNull
    @Override
    public Fragment createFragment(int i) {
        // The position is not used, so both pages get the same fragment type with no arguments.
        return new ShoppingFriendsFragment();
    }

    //进行判空处理和获取数据列表的大小
    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }
}
