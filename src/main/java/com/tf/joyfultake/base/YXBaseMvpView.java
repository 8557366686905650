package com.tf.joyfultake.base;

import com.tf.joyfultake.netreq.callback.ResultState;

/**
 * The callbacks every screen gets from a request. All are no-ops here, so a view overrides only
 * the ones it needs.
 */
public interface YXBaseMvpView {

    /** Hides the loading dialog. */
    default void dialogDismiss() {
    }

    /**
     * Shows message as a toast; does nothing unless the view overrides it.
     */
    default void onShowToast(String message) {
    }

    /**
     * Same as above, taking a string resource id.
     */
    default void onShowToast(int resId) {
    }

    /** Shows the loading dialog. */
    default void onShowLoading() {
    }

    /** A request has ended in state; showState says whether the screen should show it. */
    default void onCompleted(ResultState state, boolean showState) {
    }
}
