package com.tf.joyfultake.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

/**
 * Answer prompt; callers only construct it (MineFragment, MineEasyFragment), so it has no content.
 */
class AnswerDialog(context: Context?, savedInstanceState: Bundle?) : CCenterDialog(context, savedInstanceState) {
    /**
     * Left empty; savedInstanceState goes to the base constructor and is not used here.
     */
    override fun initView(savedInstanceState: Bundle?, view: View) {
    }
}
