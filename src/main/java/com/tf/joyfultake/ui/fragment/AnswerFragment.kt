package com.tf.joyfultake.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPFragment
import com.tf.joyfultake.dialog.AnswerBoxDialog
import com.tf.joyfultake.entity.common.QuestionInfo
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.activity.AnswerActivity
import com.tf.joyfultake.ui.adapter.AnswerAdapter
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.view.MainAbstractView
import org.greenrobot.eventbus.EventBus

/**
 * One question of AnswerActivity (arguments: loadData = the question as JSON, mClickPosition,
 * answerCardStr, answerCardNum = revive cards, answerType). Each answer is added to the activity's
 * getQuestionsParam. A right answer asks the activity for the next question (AnswerEvent 3), or
 * after the last one reports the round; a wrong one offers a revive card: continue (AnswerEvent 4,
 * same question again) or, with none left, leave (AnswerEvent 5).
 */
class AnswerFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.AnswerAView>(), MainAbstractView.AnswerAView {

    private val answerAdapter = AnswerAdapter()
    /**
     * This is set on the first tap, so later taps on this question are ignored.
     */
    private var answered = false

    override fun getLayoutId() = R.layout.fragment_answer

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {
        val args = requireArguments()
        val position = args.getInt("mClickPosition")
        val question = CommonUtil.gson.fromJson(args.getString("loadData"), QuestionInfo::class.java)
        answerAdapter.setAnswerTypeC(args.getInt("answerType"))
        requireView().findViewById<TextView>(R.id.answer_fragment_index).text =
            "第${args.getString("answerCardStr") ?: ""}关 · 第${position + 1}题"
        requireView().findViewById<TextView>(R.id.answer_fragment_title).text = question.title
        val recycler = requireView().findViewById<RecyclerView>(R.id.answer_fragment_recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = answerAdapter
        answerAdapter.setData(question.answerList ?: ArrayList())
        answerAdapter.setOnItemClickListener(object : AnswerAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, row: Int) {
                if (answered) return
                answered = true
                val selected = answerAdapter.getData()[row]
                // Every option matching rightAnswer is marked 1. A wrong pick is then marked 2.
                for (info in answerAdapter.getData()) {
                    if (info.option == question.rightAnswer) info.isRithtFlag = 1
                }
                val right = selected.option == question.rightAnswer
                if (!right) selected.isRithtFlag = 2
                answerAdapter.notifyDataSetChanged()
                // The 600 ms delay lets the marks show before the next step.
                view.postDelayed({ onAnswered(question, position, selected.option, right) }, 600)
            }
        })
    }

    private fun onAnswered(question: QuestionInfo, position: Int, option: String, right: Boolean) {
        // If the fragment is detached or the host is not AnswerActivity, nothing happens.
        val activity = activity as? AnswerActivity ?: return
        val bus = EventBus.getDefault()
        // Every answer is added, wrong ones included. For example, question 12 answered B adds
        // "12:B,".
        activity.sbQuestionP.append("${question.questionId}:$option,")
        // the questions passed with this one; after the last the round ends and is reported
        val passed = activity.getRightNum() + 1
        // For example, with 5 questions and 4 already right, this answer makes passed 5 and the
        // round is reported.
        if (right && passed == activity.mPreListData.size) {
            presenter.reportAnswer(passed, activity.getQuestionsParam(), activity)
            return
        }
        if (right) {
            bus.post(CommonEvent.AnswerEvent(3, activity, question.questionId, position, option))
            return
        }
        val dialog = AnswerBoxDialog(context)
        // The first lambda leaves the round. The second receives the choice made in the dialog.
        dialog.setErrorData(activity, requireArguments().getInt("answerCardNum"), { activity.finish() }) { type ->
            bus.post(CommonEvent.AnswerEvent(if (type == 1) 4 else 5, activity, question.questionId, position, option))
        }
        dialog.show()
    }
}
