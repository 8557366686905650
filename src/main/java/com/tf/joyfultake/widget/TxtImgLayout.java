package com.tf.joyfultake.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Clickable task entry made of an icon and its label; the children and their arrangement come
 * from the layout file.
 */
public class TxtImgLayout extends LinearLayout {

    public TxtImgLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, so without it the view cannot be used in XML.
     */
    public TxtImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
