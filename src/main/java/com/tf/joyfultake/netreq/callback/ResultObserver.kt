package com.tf.joyfultake.netreq.callback

import com.tf.joyfultake.utils.Utils
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * Subscriptions join disposables; a transport error reaches callBack as STATE_NO_NET (IOException,
 * e.g. connect failure or timeout) or STATE_SERVICE_ERROR (anything else, e.g. an HTTP error or a
 * body the converter rejects). Subclasses handle onNext.
 */
abstract class ResultObserver<T, CB : ResultCallBack<T>>(
    private val disposables: CompositeDisposable,
    protected val callBack: CB?,
    protected val showHintToast: Boolean
) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        // Joining the composite lets its owner cancel every request at once.
        disposables.add(d)
    }

    override fun onError(e: Throwable) {
        // Subclasses count too, so a SocketTimeoutException reports as no network.
        val noNet = e is IOException
        // The callback is told before the toast, and it runs even when the toast is off.
        callBack?.onCompleted(if (noNet) ResultState.STATE_NO_NET else ResultState.STATE_SERVICE_ERROR)
        if (showHintToast) {
            Utils.showLong(if (noNet) "网络连接失败，请检查网络" else "服务异常，请稍后再试")
        }
    }

    /**
     * Results arrive through onNext, so nothing is needed here.
     */
    override fun onComplete() {
    }
}
