/*
 * A base callback whose onCompleted does nothing unless a subclass overrides it.
 */
package com.tf.joyfultake.netreq.callback

/**
 * 请求结果回调，T 为返回数据类型
 */
abstract class ResultCallBack<T> {
    open fun onCompleted(state: ResultState) {}
}
