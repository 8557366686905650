package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

/**
 * Callers only construct it (lazy fields that are never shown), so it has no content.
 */
class ActiveConverDialog(context: Context?) : CCenterDialog(context) {
    /**
     * Left empty because there are no views to look up or bind.
     */
    override fun initView(savedInstanceState: Bundle?, view: View) {
    }
}
