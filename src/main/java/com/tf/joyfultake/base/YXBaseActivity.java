package com.tf.joyfultake.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout of getLayoutId(), then calls initPresenter() and init(). It registers nothing
 * with EventBus.
 */
public abstract class YXBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so initPresenter and init can find its views; the presenter
        // exists before init may use it.
        setContentView(getLayoutId());
        initPresenter();
        init(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void init(@Nullable Bundle savedInstanceState);
}
