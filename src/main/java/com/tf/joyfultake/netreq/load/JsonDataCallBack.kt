/*
 * Callback base for JsonData responses: JsonDataObserver calls both onSuccess overloads when the
 * payload is non-null, and a true from onFail suppresses the default failure handling.
 */
package com.tf.joyfultake.netreq.load

import com.tf.joyfultake.netreq.callback.ResultCallBack

abstract class JsonDataCallBack<T> : ResultCallBack<JsonData<T>>() {
    open fun onSuccess(data: JsonData<T>) {}
    open fun onSuccess(data: T) {}
    /**
     *  data.code  !=0 || !=200  的错误回调
     *  return true  拦截请求错误显示提示，不拦截return false
     */
    open fun onFail(data: JsonData<T>): Boolean {
        return false
    }
}
