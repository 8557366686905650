/*
 * A bottom navigation bar of equal-width tabs, each inflated from a layout with an icon, a title
 * and a badge view, all held in an inner horizontal container. Tab content comes from styled
 * attributes or from setupWithContainer. A tap goes through select, which notifies the listeners,
 * may be intercepted, and otherwise calls realSelect. realSelect swaps the selected state and
 * icons between the old and new tab and forwards the index to the fragment change manager.
 * currentIndex links successive selections, so the previous tab can be restored before the new one
 * is styled.
 */
package com.tf.joyfultake.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tf.joyfultake.R;
import com.tf.joyfultake.utils.CommonInfo;
import com.tf.joyfultake.utils.Utils;

import java.util.List;

public class BottomTabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * One view per tab, indexed by position; the same index is stored as each view's tag and read
     * back in onClick.
     */
    private View[] tabs;
    /**
     * -1 means no tab has been selected yet, so realSelect skips restoring a previous tab.
     */
    private int currentIndex=-1;
    private FragmentChangeManager fragmentChangeManager;
    private OnInterceptListener onInterceptListener;
    private Context cxt;
    private int[] selectedIcons;
    private int[] unSelectedIcons;
    /**
     * Built only when both icon arrays are non-null and the same length; its presence is what
     * makes addTab set up the icon view.
     */
    private Drawable[] icons;
    private String[] titles;
    private int textSize;
    private int textColor;
    private int selectedTextColor;
    private ISelectedListener mISelectedListener;
    private IClickItemMenuListener mIClickItemMenuListener;
    private int itemParentBg;
    /**
     * The only direct child after setTabs; every tab view is added to this container, not to the
     * outer layout.
     */
    private LinearLayout itemParentView;

    public BottomTabLayout(@NonNull Context context) {
        // Delegates to the two-argument constructor, which delegates to the three-argument one, so
        // orientation, clipping and background are applied again here after the full setup has
        // run.
        this(context, null);
        this.cxt = context;
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    public BottomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.cxt = context;
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    public BottomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cxt = context;
        // The styleable is read by raw index, so these numbers must stay in step with the
        // attribute order declared for BottomTabLayout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomTabLayout, defStyleAttr, 0);
        // The text size defaults to 32 px; a value of 0 or less later leaves the title view
        // unstyled.
        textSize = ta.getDimensionPixelSize(12, 32);
        textColor = ta.getColor(10, Color.WHITE);
        selectedTextColor = ta.getColor(8, 0);
        itemParentBg = ta.getResourceId(0, 0);
        int titleId = ta.getResourceId(9, 0);
        int unselectIconId = ta.getResourceId(5, 0);
        int selectIconId = ta.getResourceId(7, 0);
        if (titleId != 0)
            titles = getResources().getStringArray(titleId);
        itemParentView = new LinearLayout(cxt);
        LinearLayout.LayoutParams params=new LayoutParams(-1,-1);
        if (itemParentBg != 0)
            itemParentView.setBackgroundResource(itemParentBg);
        itemParentView.setLayoutParams(params);
        // Tabs are built from attributes only when both icon arrays are given; titles alone do not
        // create tabs here.
        if (unselectIconId != 0 && selectIconId != 0) {
            int[] unSelectedIcons = getResourceIds(context, unselectIconId);
            int[] selectedIcons = getResourceIds(context, selectIconId);
            setRes(titles, unSelectedIcons, selectedIcons);
        }
        ta.recycle();
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Reads an array resource into plain resource ids; an entry that is not a resource reference
     * becomes 0.
     */
    private int[] getResourceIds(Context context, int typedArrayId) {
        TypedArray ta = context.getResources().obtainTypedArray(typedArrayId);
        int count = ta.length();
        int[] resIds = new int[count];
        for (int i = 0; i < count; i++) {
            resIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        return resIds;
    }

    /**
     * Builds the tabs first so that the later select call finds a non-null tabs array.
     */
    public void setupWithContainer(FragmentActivity activity, int containerId, String[] titles, int[] unSelectedIconId,
                                   int[] selectedIconId, List<Fragment> fragments, int defaultIndex) {
        setRes(titles, unSelectedIconId, selectedIconId);
        setupWithContainer(activity, containerId, fragments, defaultIndex);
    }

    /**
     * The tab count comes from titles when present, otherwise from the icons; for example, 4
     * titles with 4 icon pairs give 4 tabs, and no titles with no valid icon pairs give 0 tabs.
     */
    private void setRes(String[] titles, int[] unSelectedIconId, int[] selectedIconId) {
        this.titles = titles;
        // Icon arrays of unequal length are ignored, so icons keeps whatever value it had before.
        if (unSelectedIconId != null && selectedIconId != null) {
            if (unSelectedIconId.length == selectedIconId.length) {
                this.icons = new Drawable[unSelectedIconId.length];
                this.selectedIcons = selectedIconId;
                this.unSelectedIcons = unSelectedIconId;
                int length = unSelectedIconId.length;
                for (int i = 0; i < length; i++) {
                    StateListDrawable stDrawable = new StateListDrawable();
                    Drawable selected = getResources().getDrawable(selectedIconId[i]);
                    stDrawable.addState(SELECTED_STATE_SET, selected);
                    Drawable unSelected = getResources().getDrawable(unSelectedIconId[i]);
                    stDrawable.addState(EMPTY_STATE_SET, unSelected);
                    this.icons[i] = stDrawable;
                }
            }
        }
        int length = 0;
        if (titles != null) {
            length = titles.length;
        } else if (this.icons != null) {
            length = this.icons.length;
        }
        setTabs(length);
    }


    /**
     * This overload needs tabs to exist already, from attributes or the other overload; otherwise
     * select ignores defaultIndex because tabs is null.
     */
    public void setupWithContainer(FragmentActivity activity, int containerId, List<Fragment> fragments, int defaultIndex) {
        fragmentChangeManager = new FragmentChangeManager(activity.getSupportFragmentManager(), containerId, fragments);
        select(defaultIndex);
    }

    private void setTabs(int length) {

        // Removes the inner container from this layout so it can be re-added once the new tabs are
        // in it.
        this.removeAllViews();
        tabs = new View[length];
        for (int i = 0; i < tabs.length; i++) {
            addTab(i);
        }
        this.addView(itemParentView);
        setClipChildren(false);

    }

    /**
     * When icons is set, unSelectedIcons must have an entry for this index, which means it needs
     * at least as many entries as titles.
     */
    private void addTab(int index) {
        FrameLayout inflate = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_item_bottom, null);
        inflate.setClipChildren(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
        params.height= Utils.getPx(getContext(), R.dimen.size96);
        params.gravity= Gravity.BOTTOM;
        // A weight of 1 with the same layout for every tab splits the width evenly; the height is
        // fixed to the size96 dimension and aligned to the bottom.
        params.weight=1;

        // The icon is constrained to all four sides of item_bottom_layout, which centres it, and
        // then lifted by the size30 bottom margin.
        ConstraintLayout.LayoutParams params2 = new   ConstraintLayout.LayoutParams(Utils.getPx(getContext(), R.dimen.size48),-1);
        params2.leftToLeft=R.id.item_bottom_layout;
        params2.rightToRight=R.id.item_bottom_layout;
        params2.topToTop= R.id.item_bottom_layout;
        params2.bottomToBottom=R.id.item_bottom_layout;
        params2.width= Utils.getPx(getContext(), R.dimen.size48);
        params2.height= Utils.getPx(getContext(), R.dimen.size48);
        params2.bottomMargin= Utils.getPx(getContext(), R.dimen.size30);
        if (icons != null) {
            ImageView imageView = inflate.findViewById(R.id.tab_bottom_icon);
            imageView.setImageResource(unSelectedIcons[index]);
            imageView.setLayoutParams(params2);
        }
        if (titles != null) {
            if (textSize > 0) {
                TextView tvTitle=inflate.findViewById(R.id.tab_bottom_content);
                // The title colour follows the view's selected state: selectedTextColor when
                // realSelect marks the tab selected, textColor otherwise.
                ColorStateList colorStateList = new ColorStateList(new int[][]{SELECTED_STATE_SET,
                        EMPTY_STATE_SET}, new int[]{selectedTextColor, textColor});
                tvTitle.setTextColor(colorStateList);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tvTitle.setText(titles[index]);
            }
        }
        inflate.setLayoutParams(params);
        itemParentView.addView(inflate,index);
        itemParentView.setClipChildren(false);
        tabs[index] = inflate;
        // The boxed index set here is what onClick casts back to Integer.
        inflate.setTag(index);
        inflate.setOnClickListener(this);
    }

    /**
     * Shows the tab's dot view when num is above 0 and hides it for 0 or negative values; index
     * must be a valid tab position.
     */
    public void redToastNum(int num, int index) {
        TextView tab_bottom_item_dot = tabs[index].findViewById(R.id.tab_bottom_item_dot);
        if (num > 0) {
            tab_bottom_item_dot.setVisibility(VISIBLE);
        } else {
            tab_bottom_item_dot.setVisibility(GONE);
        }
    }

    public void select(int index) {
        // Out-of-range indices, and any call made before tabs exist, are ignored.
        if (tabs != null && index >= 0 && index < tabs.length) {
            if (CommonInfo.INSTANCE.getUser() == null || CommonInfo.INSTANCE.getUser().getWxOpenid().isEmpty()) {
            } else if (CommonInfo.INSTANCE.getUser() != null && !CommonInfo.INSTANCE.getUser().getWxOpenid().isEmpty()) {
                CommonInfo.INSTANCE.getUserLoginFlag();
            }
            // This listener is notified for every valid index, before interception, so it also
            // sees taps that are later blocked.
            if (mIClickItemMenuListener != null) {
                mIClickItemMenuListener.select(index);
            }
            if (onInterceptListener != null) {
                if (onInterceptListener.onIntercept(index)) {
                    return;
                }
            }
            // A repeat tap on the current tab is reported to the reselect listener without
            // restyling the tab; for example, with currentIndex 1, tapping tab 1 calls select(1)
            // on the listener and returns. With no listener set, realSelect runs again for the
            // same tab.
            if (currentIndex == index && mISelectedListener != null) {
                mISelectedListener.select(index);
                return;
            }
            realSelect(index);
        }
    }

    /**
     * No bounds check is made here, so direct callers must pass a valid index after the tabs have
     * been built.
     */
    public void realSelect(int index) {
        // The previous tab must be restored before currentIndex is overwritten, because the
        // restore step reads it.
        if (currentIndex != -1) {
            tabs[currentIndex].setSelected(false);
        }
        tabs[index].setSelected(true);
        if (currentIndex!=-1){
            // restore the previously selected tab
            ConstraintLayout layout = tabs[currentIndex].findViewById(R.id.item_bottom_layout);
            layout.setClipChildren(false);
            layout.setBackgroundColor(Color.parseColor("#00000000"));
            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(-1, -1);
            param1.height=Utils.getPx(getContext(), R.dimen.size96);
            param1.gravity= Gravity.BOTTOM;
            layout.setLayoutParams(param1);
            // The width and height given to this constructor are replaced below by the size48
            // dimension, so the restored icon ends up with the same size and margin as the icon in
            // addTab.
            ConstraintLayout.LayoutParams params2 = new  ConstraintLayout.LayoutParams(-1,Utils.getPx(getContext(), R.dimen.size96));
            params2.leftToLeft=R.id.item_bottom_layout;
            params2.rightToRight=R.id.item_bottom_layout;
            params2.topToTop= R.id.item_bottom_layout;
            params2.bottomToBottom=R.id.item_bottom_layout;
            ImageView imageView = tabs[currentIndex].findViewById(R.id.tab_bottom_icon);
            params2.bottomMargin= Utils.getPx(getContext(), R.dimen.size30);
            if (unSelectedIcons != null)
                imageView.setImageResource(unSelectedIcons[currentIndex]);
            params2.width= Utils.getPx(getContext(), R.dimen.size48);
            params2.height= Utils.getPx(getContext(), R.dimen.size48);
            imageView.setLayoutParams(params2);
        }
        ConstraintLayout layout = tabs[index].findViewById(R.id.item_bottom_layout);
        layout.setClipChildren(false);
        layout.setBackgroundColor(Color.parseColor("#00000000"));
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(-1, -1);
        param.gravity= Gravity.BOTTOM;
        param.height=Utils.getPx(getContext(), R.dimen.size96);
        layout.setLayoutParams(param);

        // The selected icon uses the same 48 by 48 size and bottom margin as an unselected one;
        // only the image resource changes.
        ConstraintLayout.LayoutParams params2 = new   ConstraintLayout.LayoutParams(-1,Utils.getPx(getContext(), R.dimen.size96));
        params2.leftToLeft=R.id.item_bottom_layout;
        params2.rightToRight=R.id.item_bottom_layout;
        params2.topToTop= R.id.item_bottom_layout;
        params2.bottomToBottom=R.id.item_bottom_layout;
        params2.width= Utils.getPx(getContext(), R.dimen.size48);
        params2.height= Utils.getPx(getContext(), R.dimen.size48);
        params2.bottomMargin= Utils.getPx(getContext(), R.dimen.size30);
        ImageView imageView = tabs[index].findViewById(R.id.tab_bottom_icon);
        imageView.setLayoutParams(params2);
        if (selectedIcons != null)
            imageView.setImageResource(selectedIcons[index]);
        currentIndex = index;
        // The fragment switch comes last, after the visual state and currentIndex are updated, and
        // happens only when setupWithContainer has created the manager.
        if (fragmentChangeManager != null) {
            fragmentChangeManager.setFragment(index);
        }
    }

    /**
     * The unchecked cast leaves the type to the caller, so a wrong type argument fails with a
     * ClassCastException at the call site; calling this before setupWithContainer throws a
     * NullPointerException.
     */
    public <T extends Fragment> T getFragment(int index) {
        return (T) fragmentChangeManager.getFragment(index);
    }

    @Override
    public void onClick(View view) {
        select((Integer) (view.getTag()));
    }

    public void setOnInterceptListener(OnInterceptListener onInterceptListener) {
        this.onInterceptListener = onInterceptListener;
    }

    public void setISelectedListener(ISelectedListener listener) {
        this.mISelectedListener = listener;
    }

    public void setIClickItemMenuListener(IClickItemMenuListener listener) {
        this.mIClickItemMenuListener = listener;
    }

    public interface OnInterceptListener {
        /**
         * Returning true stops the selection, leaving the current tab and fragment unchanged.
         */
        boolean onIntercept(int position);
    }

    public interface ISelectedListener {
        void select(int position);
    }

    public interface IClickItemMenuListener {
        void select(int position);
    }
}
