/*
 * Wraps Android's CountDownTimer so that each tick and the finish are forwarded to the listener
 * passed at construction. A null listener makes both callbacks do nothing.
 */
package com.tf.joyfultake.presenter;

import android.os.CountDownTimer;

public class MyCountDownTimer extends CountDownTimer {

    private ICountDownListener mICountDownListener;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, ICountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.mICountDownListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mICountDownListener != null) {
            mICountDownListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (mICountDownListener != null) {
            mICountDownListener.onFinish();
        }
    }

    /**
     * 设置句柄处理倒计时完毕后后续逻辑
     */
    public interface ICountDownListener {
        /**
         * Receives the milliseconds remaining, as CountDownTimer reports them.
         */
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
