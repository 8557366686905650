// Stand-in for LoadSir (kingja), which is not served: a small replacement with the calls the app uses.
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A page shown in place of a target view; tapping it asks for a reload. */
public abstract class Callback {

    /** The layout of this page. */
    protected abstract int onCreateView();

    /** Inflates a new copy of this page into parent (not attached). */
    public View getRootView(ViewGroup parent, final OnReloadListener onReloadListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
