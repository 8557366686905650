package com.tf.joyfultake.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tf.joyfultake.netreq.callback.NoNetCallBack;
import com.tf.joyfultake.netreq.callback.ResultState;
import com.tf.joyfultake.presenter.ApiPresenter;
import com.tf.joyfultake.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the MVP fragments. It does not register with EventBus: the subclasses that subscribe
 * register themselves. The loading dialog is the host activity's, so the activity's
 * ADLoadingEvent handler ends it too.
 */
public abstract class NBaseMVPFragment<P, V extends YXBaseMvpView> extends Fragment implements YXBaseMvpView {

    /**
     * Milliseconds of elapsedRealtime, which does not jump when the wall clock is changed.
     */
    private static final long DOUBLE_CLICK_TIME = 1000;

    protected P presenter;
    /** Page of the list being loaded; 1 is the first. */
    protected int page = 1;
    private LoadService loadService;
    private long lastClickTime;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    /** Runs once the view exists. */
    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so initView can use the presenter.
        initPresenter();
    }

    /**
     * The fragment's view is a FrameLayout around the layout, as LoadSir's LoadLayout is when a fragment
     * registers its root, so setLoadingTargetView may take even the root without moving the fragment's view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot true the FrameLayout is returned, not the layout's own root.
        return inflater.inflate(getLayoutId(), new FrameLayout(inflater.getContext()), true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A pager builds a page's view again; initView registers the subscribers anew.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        initView();
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /** Called when the no-net page of setLoadingTargetView is tapped. */
    public void onRetry() {
    }

    /** The fragment has become visible: resumed, shown, or selected in a pager. */
    public void onFragmentShow() {
    }

    /** The fragment has been hidden or left in a pager. */
    public void onFragmentHidden() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed page that is hidden or not the pager's current one reports nothing.
        if (!isHidden() && getUserVisibleHint()) {
            onFragmentShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Comes only from show and hide transactions; pager changes arrive in setUserVisibleHint.
        if (hidden) {
            onFragmentHidden();
        } else {
            onFragmentShow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the fragment resumes; onResume reports the show then.
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser) {
            onFragmentShow();
        } else {
            onFragmentHidden();
        }
    }

    /** From now on onCompleted shows the no-net page in place of view. */
    public void setLoadingTargetView(View view) {
        loadService = LoadSir.getDefault().register(view, v -> onRetry());
    }

    /** True when the previous click was less than a second ago. */
    public boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // 0 means no click yet. A double click leaves lastClickTime as it was, so taps at 0, 0.6
        // and 1.2 s give false, true, false: the third is 1.2 s after the first.
        if (lastClickTime != 0 && now - lastClickTime < DOUBLE_CLICK_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** A single background thread, so tasks run one at a time in order. */
    public ExecutorService newThreadPool2() {
        // Each call makes a new executor whose thread stays until the caller shuts it down.
        return Executors.newSingleThreadExecutor();
    }

    @Override
    public void onShowLoading() {
        // With no host activity or one that is no YXBaseMvpView, nothing is shown.
        if (getActivity() instanceof YXBaseMvpView) {
            ((YXBaseMvpView) getActivity()).onShowLoading();
        }
    }

    @Override
    public void dialogDismiss() {
        if (getActivity() instanceof YXBaseMvpView) {
            ((YXBaseMvpView) getActivity()).dialogDismiss();
        }
    }

    @Override
    public void onShowToast(String message) {
        Utils.showLong(message);
    }

    @Override
    public void onShowToast(int resId) {
        Utils.showLong(getString(resId));
    }

    /** A request that could not reach the server shows the no-net page, any other end the content. */
    @Override
    public void onCompleted(ResultState state, boolean showState) {
        if (!showState || loadService == null) {
            return;
        }
        if (state == ResultState.STATE_NO_NET) {
            loadService.showCallback(NoNetCallBack.class);
        } else {
            loadService.showSuccess();
        }
    }

    @Override
    public void onDestroy() {
        // Only an ApiPresenter has disposables to clear.
        if (presenter instanceof ApiPresenter) {
            ((ApiPresenter) presenter).getDisposables().clear();
        }
        // Subscribers registered in initView stay until here, not just until the view is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
