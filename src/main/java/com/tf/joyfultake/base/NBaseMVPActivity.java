package com.tf.joyfultake.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tf.joyfultake.dialog.LoadingDialog;
import com.tf.joyfultake.entity.event.CommonEvent;
import com.tf.joyfultake.netreq.callback.NoNetCallBack;
import com.tf.joyfultake.netreq.callback.ResultState;
import com.tf.joyfultake.presenter.ApiPresenter;
import com.tf.joyfultake.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the MVP screens. The activity is registered with EventBus for its whole life, so
 * subclasses only declare @Subscribe methods. The presenter's requests are disposed on destroy.
 */
public abstract class NBaseMVPActivity<P, V extends YXBaseMvpView> extends YXBaseActivity implements YXBaseMvpView {

    /**
     * Set by a subclass in initPresenter(), which YXBaseActivity calls before init().
     */
    protected P presenter;
    private LoadingDialog loadingDialog;
    private LoadService loadService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before init() runs, so events posted from init already arrive.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /** Called when the no-net page of setLoadingTargetView is tapped. */
    public void onRetry() {
    }

    /** From now on onCompleted shows the no-net page in place of view. */
    public void setLoadingTargetView(View view) {
        // Each call registers view anew and replaces the earlier LoadService.
        loadService = LoadSir.getDefault().register(view, v -> onRetry());
    }

    /** Every failed request posts this event; it ends any loading dialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aDLoadingEvent(CommonEvent.ADLoadingEvent event) {
        dialogDismiss();
    }

    @Override
    public void onShowLoading() {
        // No dialog once the activity is finishing, as its window is going away.
        if (isFinishing()) {
            return;
        }
        // One dialog is kept and reused, so repeated calls show it once.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setILoadingDialogListener();
        }
    }

    @Override
    public void dialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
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
        // With showState false or no target view, the screen is left as it is.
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
    protected void onDestroy() {
        // Dismissed while the window still exists, so no dialog outlives the activity.
        dialogDismiss();
        EventBus.getDefault().unregister(this);
        // Only an ApiPresenter has disposables; other presenters are left alone.
        if (presenter instanceof ApiPresenter) {
            ((ApiPresenter) presenter).getDisposables().clear();
        }
        super.onDestroy();
    }
}
