/*
 * Extension functions that subscribe a JsonData observable on the IO scheduler and deliver results
 * on the main thread through JsonDataObserver, adapting caller lambdas into a JsonDataCallBack.
 * Each public variant forwards payload success to a lambda. On failure it posts ADLoadingEvent(1)
 * on the event bus, then lets the caller's onFail decide whether to intercept. Completion states
 * go to the optional MVP view together with showState. The variants differ in whether a state
 * listener is also called, whether the whole envelope is delivered, and how the fail result is
 * read.
 */
package com.tf.joyfultake.netreq.load

import android.util.Log
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.netreq.callback.ResultState
import com.tf.joyfultake.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * @suppress 用于统一处理状态，处理过滤请求返回的状态值,显示提示
 */
private fun <T> Observable<JsonData<T>>.loadJsonData(
    disposables: CompositeDisposable,
    callBack: JsonDataCallBack<T>?,
    showHintToast: Boolean = true
) {
    // Upstream work runs on the IO scheduler and every callback runs on the Android main thread,
    // so the lambdas may update views directly.
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            JsonDataObserver(disposables, callBack, showHintToast)
        )
}

/**
 * 处理有状态的网络返回
 */
fun <T> Observable<JsonData<T>>.loadResult(
    disposables: CompositeDisposable,
    view: YXBaseMvpView?,
    onSuccess: (data: T) -> Unit,
    onFail: (data: JsonData<T>) -> Boolean,
    showState: Boolean = true,
    showHintToast: Boolean = true
) {
    // Only the payload onSuccess is overridden, so the envelope overload stays a no-op; a success
    // with null data calls no lambda.
    this.loadJsonData(disposables, object : JsonDataCallBack<T>() {
        override fun onSuccess(data: T) {
            onSuccess(data)
        }

        override fun onFail(data: JsonData<T>): Boolean {
            // Posted for every failed envelope, before the caller decides whether to intercept.
            EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1));
            return onFail(data)
        }

        override fun onCompleted(state: ResultState) {
            // Forwards every reported state with showState; nothing happens when view is null.
            view?.onCompleted(state, showState)
            if (state == ResultState.STATE_SERVICE_ERROR) {
                // 服务错误时暂不处理
            }
        }

    }, showHintToast)
}

/**
 * 处理有状态的网络返回，并回调请求状态
 */
fun <T> Observable<JsonData<T>>.loadResult(
    disposables: CompositeDisposable,
    view: YXBaseMvpView?,
    loadReqState: ((state: ResultState) -> Unit),
    onSuccess: (data: T) -> Unit,
    onFail: (data: JsonData<T>) -> Boolean,
    showState: Boolean = true,
    showHintToast: Boolean = true
) {
    this.loadJsonData(disposables, object : JsonDataCallBack<T>() {
        override fun onSuccess(data: T) {
            onSuccess(data)
        }

        override fun onFail(data: JsonData<T>): Boolean {
            EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1));
            return onFail(data)
        }

        override fun onCompleted(state: ResultState) {
            view?.onCompleted(state, showState)
            // Runs after the view with the same state, so callers can follow the request even when
            // view is null.
            loadReqState(state)

            if (state == ResultState.STATE_SERVICE_ERROR) {
                // 服务错误时暂不处理
            }
        }

    }, showHintToast)
}

/**
 * 处理有状态的网络返回
 */
fun <T> Observable<JsonData<T>>.loadResultJD(
    disposables: CompositeDisposable,
    view: YXBaseMvpView?,
    onSuccess: (data: T) -> Unit,
    onSuccessJD: (data: JsonData<T>) -> Unit,
    onFail: (data: JsonData<T>) -> Any?,
    showState: Boolean = true,
    showHintToast: Boolean = true
) {
    this.loadJsonData(disposables, object : JsonDataCallBack<T>() {
        override fun onSuccess(data: T) {
            // Each callback in this variant logs the result of Utils.isWifiProxy() before
            // delegating.
            Log.i("DDDD", "DDD:isWifiProxy-onSuccess:${Utils.isWifiProxy()}")
            onSuccess(data)
        }

        override fun onSuccess(data: JsonData<T>) {
            Log.i("DDDD", "DDD:isWifiProxy-onSuccess00:${Utils.isWifiProxy()}")
            // Runs after the payload onSuccess, because the observer calls the typed overload
            // first.
            onSuccessJD(data)
        }

        override fun onFail(data: JsonData<T>): Boolean {
            Log.i("DDDD", "DDD:isWifiProxy-onFail:${Utils.isWifiProxy()}")
            EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1));
            // The lambda may return any value; only a Boolean true intercepts, so null or Unit
            // lets the fail state and the toast through.
            return onFail(data) == true
        }

        override fun onCompleted(state: ResultState) {
            Log.i("DDDD", "DDD:isWifiProxy-onCompleted:${Utils.isWifiProxy()}")
            view?.onCompleted(state, showState)
            if (state == ResultState.STATE_SERVICE_ERROR) {
                // 服务错误时暂不处理
            }
        }

    }, showHintToast)

    // 局部版本，默认不显示提示，未被调用
    fun <T> Observable<JsonData<T>>.loadResultJD(
        disposables: CompositeDisposable,
        view: YXBaseMvpView?,
        onSuccess: (data: T) -> Unit,
        onSuccessJD: (data: JsonData<T>) -> Unit,
        onFail: (data: JsonData<T>) -> Boolean,
        showState: Boolean = true,
        showHintToast: Boolean = false
    ) {
        this.loadJsonData(disposables, object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                onSuccess(data)
            }

            override fun onSuccess(data: JsonData<T>) {
                onSuccessJD(data)
            }

            override fun onFail(data: JsonData<T>): Boolean {
                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1));
                return onFail(data)
            }

            override fun onCompleted(state: ResultState) {
                view?.onCompleted(state, showState)
                if (state == ResultState.STATE_SERVICE_ERROR) {
                    // 服务错误时暂不处理
                }
            }

        }, showHintToast)
    }
}
