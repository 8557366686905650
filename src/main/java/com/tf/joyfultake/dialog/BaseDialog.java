/*
 * Builds a dialog whose setup happens in onCreate, which the platform runs on the first show.
 * onCreate sets the subclass layout, back and outside-touch cancelling, dim, optional animation,
 * soft-keyboard mode, gravity and a full-size window. It then calls initViews and initData, in
 * that order. Subclasses supply these through the abstract hooks and isBottom.
 */
package com.tf.joyfultake.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.tf.joyfultake.R;

/**
 * 类描述：基础Dialog
 */

public abstract class BaseDialog extends Dialog {
    private Activity mContext;

    /**
     * The context must be an Activity, because the constructor casts it and a ClassCastException
     * is thrown otherwise.
     */
    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        mContext = (Activity) context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set first so that the findViewById calls in initViews find the controls.
        setContentView(getLayoutId());
        // 设置dialog是否允许按back消失
        setCancelable(IsCancelable());

        // 设置点击外部可关闭
        setCanceledOnTouchOutside(IsCancelable());

        // 设置屏幕暗度
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A value of 0 leaves the screen behind the dialog undimmed, as JoinTeamDialog does.
        lp.dimAmount = getDimAmount();
        window.setAttributes(lp);

        // Zero means the subclass has no animation style, so the window keeps its default
        // transitions.
        if (getAnmationStyle() != 0) {
            // 设置窗口进入、退出动画效果
            window.setWindowAnimations(getAnmationStyle());
        }

        // 隐藏软键盘，软键盘弹出时调整窗口大小
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The attributes are read again because the earlier setAttributes has already applied the
        // dim amount.
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        if (isBottom()) {
            lp2.gravity = Gravity.BOTTOM;
        } else {
            lp2.gravity = Gravity.CENTER;
        }

        // With MATCH_PARENT in both directions the window fills its parent, so the layout decides
        // where its content appears.
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.MATCH_PARENT;

        // 消除dialog弹出时左右的空隙。
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        // Applies the gravity and size changed on lp2 to the window.
        getWindow().setAttributes(lp2);

        // 初始化视图，在这里获取页面视图，并且初始化控件
        initViews();

        // 处理一些业务逻辑， 在这里做一些业务逻辑的处理，如UI初始化
        initData();

    }

    /**
     * 类描述：activity 之间转跳
     */
    protected void jump2Activity(Context context, Class clazz) {
        // No new-task flag is added, so callers pass an Activity context.
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * 是否可以点击back dialog消失
     */
    protected abstract boolean IsCancelable();

    /**
     * 窗口退出、进入动画效果
     */
    protected abstract int getAnmationStyle();

    /**
     * 设置屏幕暗度 ，设置值，越大越暗
     */
    protected abstract float getDimAmount();

    /**
     * Dialog的视图布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 在这里获取页面视图，并且初始化控件
     */
    protected abstract void initViews();

    /**
     * 处理一些业务逻辑， 在这里做一些业务逻辑的处理，如UI初始化
     */
    protected abstract void initData();

    /**
     * 设置dialog在屏幕居中还是底部
     */
    public boolean isBottom() {
        // Default placement; subclasses such as JoinTeamDialog return false to centre the dialog.
        return true;
    }

    @Override
    public void show() {

        super.show();
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        if (isBottom()) {
            lp2.gravity = Gravity.BOTTOM;
        } else {
            lp2.gravity = Gravity.CENTER;
        }
    }

}
