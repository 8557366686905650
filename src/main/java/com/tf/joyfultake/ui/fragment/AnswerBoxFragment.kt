package com.tf.joyfultake.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.entity.common.BoxAnswer
import com.tf.joyfultake.entity.common.Question
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.activity.AnswerActivity
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.view.MainAbstractView

/**
 * 答题宝箱: the answer rules, the user's box state (answers left, revive cards, copper / silver /
 * gold boxes) and the start of a round in AnswerActivity.
 */
class AnswerBoxFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.AnswerAView>(), MainAbstractView.AnswerAView {

    override fun getLayoutId() = R.layout.fragment_answer_box

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.answer_box_rule).text = CommonInfo.getAppConfig()?.questionRule ?: ""
        // The round opens only after the questions arrive, in onQuestions.
        requireView().findViewById<View>(R.id.answer_box_start).setOnClickListener { presenter.questions(this) }
    }

    // also on the way back from a round, which changes the state
    override fun onResume() {
        super.onResume()
        presenter.answerBox(this)
    }

    override fun answerBox(data: BoxAnswer) {
        // For example, 3 answers left and 1 card shows "剩余答题次数：3  复活卡：1", then the three box
        // counts.
        requireView().findViewById<TextView>(R.id.answer_box_state).text =
            "剩余答题次数：${data.leftTimes}  复活卡：${data.leftResurs}\n铜宝箱：${data.cuBox}  银宝箱：${data.slBox}  金宝箱：${data.gdBox}"
    }

    override fun onQuestions(data: Question) {
        // The questions go as JSON. answerCardStr "一" is shown as "第一关" in AnswerFragment.
        startActivity(
            Intent(context, AnswerActivity::class.java).putExtra("questionsJ", CommonUtil.gson.toJson(data.list))
                .putExtra("answerType", 2).putExtra("answerCardNum", data.cardNum).putExtra("answerCardStr", "一")
        )
    }
}
