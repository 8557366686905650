// Stand-in for LoadSir (kingja), which is not served: a small replacement with the calls the app uses.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Puts the target into a FrameLayout in its parent and shows either the target or one callback page. */
public class LoadService {
    private final View target;
    private final FrameLayout layout;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<?>, View> pages = new HashMap<>();

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        layout = new FrameLayout(target.getContext());
        layout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, params);
    }

    /**
     * Unlike LoadSir, which moves the switch to the main thread when showCallback or showSuccess
     * is called from another thread, this stub changes the views on the calling thread, so both
     * must be called on the main thread.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View page = pages.get(callbackClass);
        if (page == null) {
            for (Callback callback : callbacks) {
                if (callback.getClass() == callbackClass) {
                    page = callback.getRootView(layout, onReloadListener);
                    layout.addView(page);
                    pages.put(callbackClass, page);
                    break;
                }
            }
            if (page == null) {
                throw new IllegalArgumentException(callbackClass.getName() + " was not added to LoadSir");
            }
        }
        target.setVisibility(View.GONE);
        for (View v : pages.values()) {
            v.setVisibility(v == page ? View.VISIBLE : View.GONE);
        }
    }

    public void showSuccess() {
        for (View v : pages.values()) {
            v.setVisibility(View.GONE);
        }
        target.setVisibility(View.VISIBLE);
    }
}
