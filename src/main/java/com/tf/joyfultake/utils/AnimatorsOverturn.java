/*
 * Runs card-flip property animations loaded from animator resources. The four-argument
 * setAnimators inflates two shared sets and makes their end events call the callback with 0 and 1.
 * It also raises the camera distance on both views and stores the views in static fields. flipCard
 * and flipBCard replay those stored sets, so they need that call to have run first, or they throw
 * NullPointerException. The other overloads inflate a new set on each call and start it at once.
 * All state is static, so a later setup call replaces the sets, views and callback for every
 * caller.
 */
package com.tf.joyfultake.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.tf.joyfultake.R;

public class AnimatorsOverturn {
    /**
     * Created by the four-argument setAnimators and reused by the flip methods.
     */
    static AnimatorSet mRightOutSet;
    static AnimatorSet mLeftInSet;

    static View mFlCardFront;
    static View mFBlCardFront;

    @SuppressLint("ResourceType")
    public static void setAnimators(Context context, View mFlCardFront, View mFBlCardFront, IAnimatorsOverturn iAnimatorsOverturn) {

        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.anim_in);
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // End of the out set is reported as 0.
                iAnimatorsOverturn.onAnimationEnd(0);
            }
        });
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // End of the in set is reported as 1.
                iAnimatorsOverturn.onAnimationEnd(1);
            }
        });
        // 改变视角距离, 贴近屏幕
        int distance = 16000;
        // Distance is scaled by screen density; at density 2.0 it becomes 32000. A larger camera
        // distance reduces perspective distortion while the view rotates.
        float scale = context.getResources().getDisplayMetrics().density * distance;
        mFlCardFront.setCameraDistance(scale);
        mFBlCardFront.setCameraDistance(scale);

        // Stored so the flip methods can target the views without taking arguments.
        AnimatorsOverturn.mFlCardFront = mFlCardFront;
        AnimatorsOverturn.mFBlCardFront = mFBlCardFront;
    }

    /**
     * Inflates resId anew per call, so runs share no state; type is passed back unchanged when the
     * set ends.
     */
    public static void setAnimators(Context context, int type, View mFlCardFront, int resId, IAnimatorsOverturn iAnimatorsOverturn) {

        AnimatorSet mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, resId);
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                iAnimatorsOverturn.onAnimationEnd(type);
            }
        });
        mRightOutSet.setTarget(mFlCardFront);
        mRightOutSet.start();
    }

    /**
     * Same as the overload above but with no end callback.
     */
    public static void setAnimators(Context context, View mFlCardFront, int resId) {

        AnimatorSet mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, resId);
        mRightOutSet.setTarget(mFlCardFront);
        mRightOutSet.start();
    }


    /**
     * Requires the four-argument setAnimators to have run first.
     */
    public static void flipCard() {
        mRightOutSet.setTarget(mFlCardFront);
        mRightOutSet.start();
    }

    public static void flipBCard() {
        mLeftInSet.setTarget(mFlCardFront);
        mLeftInSet.start();
    }


    public interface IAnimatorsOverturn {
        void onAnimationEnd(int animal);
    }
}
