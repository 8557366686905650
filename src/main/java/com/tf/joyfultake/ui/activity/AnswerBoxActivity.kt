/*
 * Hosts AnswerBoxFragment in the box_fragment container below a status-bar spacer, with a back
 * button that closes the screen. The content is handled by the fragment; the feedback view and the
 * edit-watcher callbacks have empty bodies here.
 */
package com.tf.joyfultake.ui.activity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.fragment.AnswerBoxFragment
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.view.MainAbstractView
import com.tf.joyfultake.widget.ComboEditWatcher

class AnswerBoxActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.FeedBackView>(),
        MainAbstractView.FeedBackView, View.OnClickListener, ComboEditWatcher.IEditContentChangeListener {
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        var params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer's height matches the status bar, the same way the other answer screens size
        // it.
        params.height = CommonUtil.getStatusBarHeight(this)
        var answerStatus: View = findViewById(R.id.answer_status)
        answerStatus.setLayoutParams(params)

        var answerBack = findViewById<ImageView>(R.id.answer_back)
        answerBack.setOnClickListener(this)

        CommonUtil.reqVideoRewardTypeFlag = false
        var fragment = AnswerBoxFragment()
        // replace puts a fresh fragment into box_fragment each time init runs.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.box_fragment, fragment)
                .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_answer_box
    }

    override fun onChange(paramEditable: Editable?) {

    }

    override fun onSubmit(any: Any) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.answer_back -> finish()
        }
    }
}
