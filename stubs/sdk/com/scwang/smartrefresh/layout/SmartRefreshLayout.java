// Stand-in for SmartRefreshLayout 1.x, which is not served. The app only uses it as a container
// with refresh and load-more switched off, so it is a FrameLayout without pull gestures.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no pull-down gesture here, so refresh is always off. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    /** There is no load-more gesture here, so load-more is always off. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }
}
