/*
 * Stores the range and duration in fields until start builds a ValueAnimator over them; each frame
 * then writes the current value as the text. withNumber and setDuration return this for chaining.
 */
package com.tf.joyfultake.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Number that counts from one value to another: withNumber(from, to), setDuration(ms), start().
 */
public class RiseNumberTextView extends AppCompatTextView {
    private int mFrom;
    private int mTo;
    private long mDuration = 1000;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView withNumber(int from, int to) {
        mFrom = from;
        mTo = to;
        return this;
    }

    public RiseNumberTextView setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public void start() {
        // ofInt yields whole numbers, so a count from 0 to 500 shows only integers and ends at
        // 500; a from value above to counts down.
        ValueAnimator animator = ValueAnimator.ofInt(mFrom, mTo);
        animator.setDuration(mDuration);
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}
