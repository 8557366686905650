package com.tf.joyfultake.ui.fragment

import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.entity.common.BoxAnswer
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.view.MainAbstractView

/**
 * 答题宝箱: the answer rules and the box state (answers left, revive cards, copper / silver /
 * gold boxes) that the answer results bring back.
 */
class AnswerBoxFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.AnswerAView>(), MainAbstractView.AnswerAView {

    override fun getLayoutId() = R.layout.fragment_answer_box

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.answer_box_rule).text = CommonInfo.getAppConfig()?.questionRule ?: ""
    }

    override fun resurs(data: BoxAnswer) {
        showBox(data)
    }

    override fun reportAnswer(data: BoxAnswer) {
        showBox(data)
    }

    private fun showBox(data: BoxAnswer) {
        requireView().findViewById<TextView>(R.id.answer_box_state).text =
            "剩余答题次数：${data.leftTimes}  复活卡：${data.leftResurs}\n铜宝箱：${data.cuBox}  银宝箱：${data.slBox}  金宝箱：${data.gdBox}"
    }
}
