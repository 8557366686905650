/*
 * Routes each emitted JsonData envelope into JsonDataCallBack calls. Successful envelopes go to
 * the onSuccess overloads. Failed ones go first to onFail, which can stop the fail state and the
 * message toast.
 */
package com.tf.joyfultake.netreq.load

import com.tf.joyfultake.netreq.callback.ResultObserver
import com.tf.joyfultake.netreq.callback.ResultState
import com.tf.joyfultake.utils.Utils
import io.reactivex.disposables.CompositeDisposable

/**
 * 用于处理rxjava中，状态的统一操作
 */
class JsonDataObserver<T>(
    disposables: CompositeDisposable,
    callBack: JsonDataCallBack<T>?,
    showHintToast: Boolean = true
) :
    ResultObserver<JsonData<T>, JsonDataCallBack<T>>(disposables, callBack, showHintToast) {
    override fun onNext(data: JsonData<T>) {
        if (data.isSuccess()) {
            // The success state is reported only when showHintToast is true; the fail state below
            // is reported either way.
            if (showHintToast) {
                callBack?.onCompleted(ResultState.STATE_SUCCESS)
            }
            // A success with null data reaches neither onSuccess overload; otherwise the typed
            // payload is delivered before the whole envelope.
            if ((data.data) != null) {
                callBack?.onSuccess(data.data!!)
                callBack?.onSuccess(data)
            }
        } else {
            // A true from onFail skips both the fail state and the toast. A null callBack counts
            // as false, so with showHintToast the server message is still shown.
            if (callBack?.onFail(data) ?: false) {

            } else {
                    callBack?.onCompleted(ResultState.STATE_FAIL)
                    if (showHintToast) {
                        Utils.showLong(data.message)
                    }
            }
        }

    }

}
