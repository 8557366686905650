package com.tf.joyfultake.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into EXPANDED / COLLAPSED / INTERMEDIATE and reports only changes.
 * The bar counts as collapsed once no more than statusBarHeight of it is left to scroll.
 */
public abstract class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }

    private final int statusBarHeight;
    /**
     * Starts as INTERMEDIATE, so a first offset of 0 reports EXPANDED at once, while a first
     * mid-scroll offset reports nothing.
     */
    private State mCurrentState = State.INTERMEDIATE;

    public AppBarLayoutStateChangeListener() {
        this(0);
    }

    public AppBarLayoutStateChangeListener(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - statusBarHeight) {
            state = State.COLLAPSED;
        } else {
            state = State.INTERMEDIATE;
        }
        if (state != mCurrentState) {
            // The state is stored before the callback runs, so a nested offset change made from
            // the callback sees the new state.
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
