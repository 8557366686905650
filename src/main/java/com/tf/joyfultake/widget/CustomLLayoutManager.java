package com.tf.joyfultake.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list that does not scroll by itself, for lists placed inside a ScrollView: the outer
 * view scrolls and the list shows all its rows.
 */
public class CustomLLayoutManager extends LinearLayoutManager {

    public CustomLLayoutManager(Context context) {
        super(context);
    }

    /**
     * Returning false leaves every vertical drag to the enclosing ScrollView; the list itself
     * never scrolls.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
