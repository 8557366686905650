/*
 * Gives LoadSir the layout id passed in at construction as this view's layout.
 */
package com.tf.joyfultake.netreq.callback

import com.kingja.loadsir.callback.Callback

/**
 * 无网络页，点击重试
 */
class NoNetCallBack(private val layoutId: Int) : Callback() {
    override fun onCreateView(): Int = layoutId
}
