package com.tf.joyfultake.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Keeps the tab fragments in one container: all are added hidden at once and setFragment shows
 * one and hides the rest, so each keeps its state between tab switches.
 */
public class FragmentChangeManager {
    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments;

    /**
     * Every fragment is added to the same container and hidden at once, and nothing is shown until
     * setFragment is called.
     */
    public FragmentChangeManager(FragmentManager fm, int containerId, List<Fragment> fragments) {
        this.mFragmentManager = fm;
        this.mFragments = fragments;
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(containerId, fragment);
            ft.hide(fragment);
        }
        // The commit is allowed after the host has saved its state, and it runs later on the main
        // thread, not at once.
        ft.commitAllowingStateLoss();
    }

    /**
     * An index outside the list hides every fragment, since no i matches it.
     */
    public void setFragment(int index) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                ft.show(mFragments.get(i));
            } else {
                ft.hide(mFragments.get(i));
            }
        }
        ft.commitAllowingStateLoss();
    }

    public Fragment getFragment(int index) {
        return mFragments.get(index);
    }
}
