/*
 * Configures the whole dialog from its constructor rather than from onCreate. init removes the
 * title and makes the background transparent. It then builds the content view through the hooks
 * and sizes the window as a fraction of the screen. Last, it sets dim, gravity and animation.
 * Every hook runs while the superclass constructor is still active, so fields a subclass assigns
 * in its own constructor are still at their defaults when the hook reads them.
 */
package com.tf.joyfultake.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public abstract class CBaseDialog extends Dialog {
    protected Context context;
    protected View view;

    public CBaseDialog(@NotNull Context context) {
        this(context, null);
    }

    public CBaseDialog(@NonNull Context context, @Nullable Bundle savedInstanceState) {
        super(context);
        this.context = context;
        // Overridden hooks run here, before the subclass constructor body.
        init(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {
        if (getWindow() == null) return;
        // Must come before setContentView, or the platform rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the content view's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        view = getContentView(savedInstanceState);
        // A null view occurs when getContentViewId returns 0; then initView is skipped and no
        // content is set.
        if (view != null) {
            initView(savedInstanceState, view);
            setContentView(view);
        }

        int dialogWidth;
        dialogWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        if (getWidthScale() != 0) {
            // Example: a screen 1080 px wide with the default scale of 0.8 gives a width of 864
            // px; a scale of 0 keeps the default width.
            getWindow().getAttributes().width = (int) (dialogWidth * getWidthScale());
        }

        int dialogHeight;
        dialogHeight = getContext().getResources().getDisplayMetrics().heightPixels;

        if (getHeightScale() != 0) {
            // With the default scale of 1, the height equals the full screen height in pixels.
            getWindow().getAttributes().height = (int) (dialogHeight * getHeightScale());
        }

        // Runs after the scaled size, so a subclass can replace that size here.
        initSize();

        getWindow().getAttributes().dimAmount = getDimAmount();
        getWindow().getAttributes().gravity = getGravity();

        int animId = getAnimId();
        // Zero keeps the default window animations.
        if (animId != 0) getWindow().setWindowAnimations(animId);
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState, View view);

    protected View getContentView(@Nullable Bundle savedInstanceState) {
        int id = getContentViewId(savedInstanceState);
        return getContentView(id);
    }

    private View getContentView(int resourceId) {

        if (resourceId == 0) return null;

        // Because the layout is inflated without a parent, the root's layout_ attributes are not
        // applied, and the window size comes from the scale hooks instead.
        return LayoutInflater.from(context).inflate(resourceId, null);
    }

    protected abstract int getAnimId();

    protected int getContentViewId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    protected void initSize() {
    }

    protected float getWidthScale() {
        return 0.8f;
    }

    protected float getHeightScale() {
        return 1;
    }

    protected float getDimAmount() {
        return 0.3f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }
}
