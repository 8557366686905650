/*
 * setWaters replaces all children with one round TextView per task, up to the number of SPOTS, and
 * starts an endless bob animator for each. The animators are kept in mBobs so they can be
 * cancelled. onLayout then moves child i to spot i, which relies on the bubbles being the only
 * children, added in SPOTS order. Animators are cancelled when the list is replaced and when the
 * view is detached.
 */
package com.tf.joyfultake.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tf.joyfultake.entity.common.ActiveTaskInfo;

import java.util.ArrayList;

/**
 * Floating "water drop" bubbles, one per activity task, spread over the view and bobbing up and
 * down; tapping a bubble hands its task to the WaterListener.
 */
public class WaterView extends FrameLayout {
    // Bubble positions as fractions of the free width and height; tasks past the last are not shown.
    private static final float[][] SPOTS = {{0.05f, 0.35f}, {0.3f, 0f}, {0.55f, 0.3f}, {0.8f, 0.05f}, {0.2f, 0.8f}, {0.65f, 0.85f}};
    private final ArrayList<ObjectAnimator> mBobs = new ArrayList<>();
    private WaterListener mWaterListener;

    public interface WaterListener {
        void onWater(ActiveTaskInfo water);
    }

    public WaterView(Context context) {
        super(context);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaterListener(WaterListener listener) {
        mWaterListener = listener;
    }

    public void setWaters(ArrayList<ActiveTaskInfo> waters) {
        // Cancelling before removing stops the animators on bubbles that are about to be dropped.
        stopBobs();
        removeAllViews();
        // 56dp in pixels, e.g. 168px at density 3, used as both sides of each bubble.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < waters.size() && i < SPOTS.length; i++) {
            final ActiveTaskInfo water = waters.get(i);
            TextView bubble = new TextView(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#4DB6FF"));
            bubble.setBackground(circle);
            bubble.setGravity(Gravity.CENTER);
            bubble.setTextColor(Color.WHITE);
            bubble.setTextSize(11);
            bubble.setText(water.getTaskName());
            bubble.setOnClickListener(v -> {
                if (mWaterListener != null) mWaterListener.onWater(water);
            });
            addView(bubble, new LayoutParams(size, size));
            // Each bubble moves down by a sixth of its size and back; durations differ by index
            // (1500, 1700, 1900 ms…), so the bubbles drift out of step.
            ObjectAnimator bob = ObjectAnimator.ofFloat(bubble, "translationY", 0, size / 6f);
            bob.setDuration(1500 + i * 200L);
            bob.setRepeatMode(ValueAnimator.REVERSE);
            bob.setRepeatCount(ValueAnimator.INFINITE);
            bob.start();
            mBobs.add(bob);
        }
        requestLayout();
    }

    private void stopBobs() {
        for (ObjectAnimator bob : mBobs) bob.cancel();
        mBobs.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBobs();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            TextView bubble = (TextView) getChildAt(i);
            // Free space is the view size minus the bubble, so a fraction of 1 places the bubble
            // flush with the far edge; with a 400px width and a 168px bubble, spot x 0.55 gives
            // (int)(0.55*232) = 127.
            int freeW = Math.max(0, getWidth() - bubble.getWidth());
            int freeH = Math.max(0, getHeight() - bubble.getHeight());
            int x = (int) (SPOTS[i][0] * freeW);
            int y = (int) (SPOTS[i][1] * freeH);
            // Laying each child out again after super.onLayout replaces FrameLayout's default
            // placement with the spot position.
            bubble.layout(x, y, x + bubble.getMeasuredWidth(), y + bubble.getMeasuredHeight());
        }
    }
}
