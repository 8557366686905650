/*
 * Builds a bottom action sheet entirely in code. One white card holds the menu rows with dividers
 * between them, and an optional separate "取消" row sits below it. The superclass constructor first
 * calls getContentView to create the two layouts; only after that does this constructor read the
 * builder and add the rows. Each row carries its index as a tag and cancel carries -1. onClick
 * passes row indexes to the builder's listener and cancels the dialog on every click.
 */
package com.tf.joyfultake.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.joyfultake.R;

import org.jetbrains.annotations.NotNull;

public class CBottomMenuDialog extends CBottomDialog implements View.OnClickListener {
    private LinearLayout container;
    private LinearLayout textLinearLayoutView;
    private int cancelTextColor;
    private int menuTextColor;
    private int dividerColor;
    private int itemHeight;
    private Builder builder;
    /**
     * Static, so each constructed dialog overwrites it with the dimension value for all instances;
     * the initial 20 is used by no row created in the shown code.
     */
    private static int menuTextSize = 20;

    public CBottomMenuDialog(@NotNull Context context, @NotNull Builder builder) {
        super(context);
        this.builder = builder;

        // Read only after super, so getHeightScale, which the superclass calls earlier, sees
        // itemHeight as 0.
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.size116);
        menuTextSize = context.getResources().getDimensionPixelSize(R.dimen.textSize40);
        menuTextColor = builder.menuTextColor;
        cancelTextColor = builder.cancelTextColor;
        // Relies on textLinearLayoutView, which getContentView already created during the
        // superclass constructor.
        initMenus(builder.menus);
        initCancel();
    }


    @Override
    protected View getContentView(Bundle savedInstanceState) {
        // Called from CBaseDialog.init before builder and itemHeight are assigned, so it uses only
        // the inherited context.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.parseColor("#00000000"));
        // Set here because initMenus reads it, and initMenus runs after this method.
        dividerColor = Color.parseColor("#d1d1d1");
        textLinearLayoutView = new LinearLayout(context);
        textLinearLayoutView.setBackgroundResource(R.drawable.bg_shape_white);
        LinearLayout.LayoutParams textLinearLayoutViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The side margins inset the white card from the screen edges.
        textLinearLayoutViewParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.size16);
        textLinearLayoutViewParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.size16);
        textLinearLayoutView.setOrientation(LinearLayout.VERTICAL);
        textLinearLayoutView.setLayoutParams(textLinearLayoutViewParams);
        container.addView(textLinearLayoutView);
        return container;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {

    }

    private void initMenus(String[] menus) {

        // With no menus the card stays empty, but the cancel row is still added when showCancel is
        // true.
        if (menus == null || menus.length == 0) return;
        LinearLayout.LayoutParams menuViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        menuViewParams.gravity = Gravity.CENTER;

        // Each divider is 1 px high and full width.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);

        for (int i = 0; i < menus.length; i++) {
            TextView menuView = createTextView(Color.parseColor("#0179FF"), menus[i], i);
            textLinearLayoutView.addView(menuView, menuViewParams);
            // Dividers go only between rows; for example, 3 menus give 3 rows and 2 dividers.
            if (i != menus.length - 1) {
                View view = new View(context);
                view.setBackgroundColor(dividerColor);
                textLinearLayoutView.addView(view, dividerParams);
            }

        }
    }

    private void initCancel() {

        if (!builder.showCancel) return;

        // Tag -1 marks the cancel row, so onClick can tell it apart from menu indexes 0 and above.
        TextView textView = createTextView(Color.parseColor("#0179FF"), "取消", -1);
        textView.setBackgroundResource(R.drawable.bg_shape_white);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight
        );
        params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.size16);
        params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.size16);

        params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.size16);
        params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.size16);
        // Added to the outer container rather than the card, so cancel appears as a separate card
        // below the menu with its own margins.
        container.addView(textView, params);
    }

    private TextView createTextView(int textColor, String text, int which) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // The size is in raw pixels, taken from the dimension resource.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        view.setTextColor(textColor);
        view.setText(text);
        // The index is boxed into the tag and unboxed again in onClick.
        view.setTag(which);
        view.setOnClickListener(this);
        view.setBackgroundResource(R.color.transparent);
        return view;
    }

    @Override
    protected float getHeightScale() {
        // CBaseDialog.init calls this while itemHeight is still 0, so it returns 0 and the window
        // height is left unchanged.
        return itemHeight * 3.0f;
    }

    @Override
    public void onClick(View v) {

        int tag = (int) v.getTag();

        if (builder.onBottomDialogClickListener != null) {
            // Clicking cancel skips the listener; only menu rows report their index.
            if (tag != -1) {
                 builder.onBottomDialogClickListener.onBottomDialogClick(this, tag);
            }
        }
        // Runs after the listener for every click, including when no listener is set.
        cancel();
    }

    public interface OnBottomDialogClickListener {
        /**
         * @param which 按下item的序号.
         */
        void onBottomDialogClick(CBottomMenuDialog dialog, int which);
    }


    /**
     * Defaults: cancel row shown, both colours the same purple, no listener.
     */
    public static class Builder {
        private Context context;
        private String[] menus;
        private int menuTextColor;
        private int cancelTextColor;
        private boolean showCancel = true;
        private OnBottomDialogClickListener onBottomDialogClickListener;

        public Builder(Context context) {
            this.context = context;
            menuTextColor = Color.parseColor("#8A2BE2");
            cancelTextColor = Color.parseColor("#8A2BE2");
        }

        public Builder setMenus(String[] menus) {
            this.menus = menus;
            return this;
        }

        public Builder setMenuTextColor(int menuTextColor) {
            this.menuTextColor = menuTextColor;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Builder setOnBottomDialogClickListener(OnBottomDialogClickListener onBottomDialogClickListener) {
            this.onBottomDialogClickListener = onBottomDialogClickListener;
            return this;
        }

        public CBottomMenuDialog create() {
            // Menus and showCancel are read in the constructor, but the listener is read from the
            // held builder at click time. A listener set after create therefore still receives
            // clicks.
            return new CBottomMenuDialog(context, this);
        }
    }

}
