/*
 * Runs one quiz round: the launching Intent supplies a JSON list of QuestionInfo plus the round
 * settings, and each question is shown by putting a new AnswerFragment into answer_layout.
 * EventBus AnswerEvent callbacks move the round on, and the presenter calls back resurs after a
 * revive card and reportAnswer when the round is reported. mPreListData, mClickPosition and
 * mQuestionInfo hold the round's position. getData must fill them before loadQuestion's delayed
 * task runs, because that task reads mQuestionInfo when it fires.
 */
package com.tf.joyfultake.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.dialog.AnswerBoxDialog
import com.tf.joyfultake.entity.common.BoxAnswer
import com.tf.joyfultake.entity.common.QuestionInfo
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.fragment.AnswerFragment
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.view.MainAbstractView

import java.lang.reflect.Type

import org.greenrobot.eventbus.Subscribe

class AnswerActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.AnswerAView>(),
        MainAbstractView.AnswerAView, View.OnClickListener {
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    /**
     * The whole round's questions, replaced on each getData; mClickPosition is an index into it.
     */
    var mPreListData = ArrayList<QuestionInfo>()

    // a revive card was used: the same question again
    override fun resurs(data: BoxAnswer) {
        // Keeps the server's remaining count, so the reloaded fragment shows the updated number.
        answerCardNum = data.leftResurs
        loadQuestion(answerCardStr)
    }

    // the round is reported; its box, as the server gives it for the revive cards used (the wrong answers)
    override fun reportAnswer(data: BoxAnswer) {
        // Cards used is the launch count minus the count left, capped at index 2. For example,
        // launched with 3 and 3 left gives index 0, 2 left gives index 1, and 1 or 0 left gives
        // index 2.
        val box = arrayOf("金宝箱", "银宝箱", "铜宝箱")[minOf(intent.getIntExtra("answerCardNum", 0) - data.leftResurs, 2)]
        val dialog = AnswerBoxDialog(this)
        // Both dialog callbacks finish the activity, so the round ends however the dialog is
        // closed.
        dialog.setPassCardData(this, "${box}×1", { finish() }) { finish() }
        dialog.show()
    }

    var mQuestionInfo: QuestionInfo? = null

    /**
     * Starts as the Intent extra, is overwritten by resurs, and is handed to every fragment.
     */
    var answerCardNum: Int = 0

    /**
     * 1 selects the 训练答题 title and any other value selects 答题闯关; the value is also passed on to
     * the fragment.
     */
    var answerType: Int = 0

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        var params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer view is sized to the status bar height so the content starts below it.
        params.height = CommonUtil.getStatusBarHeight(this)
        var answerStatus: View = findViewById(R.id.answer_status)
        answerStatus.setLayoutParams(params)
        CommonUtil.reqVideoRewardTypeFlag = false
        var intent = getIntent()
        getData(intent)
        var answerGoldCont = findViewById<TextView>(R.id.answer_gold_cont)
        // Needs a stored user, because !! throws a NullPointerException if getUser returns null.
        answerGoldCont.text = CommonInfo.getUser()!!.totalCoins.toString()
        var answerBack = findViewById<ImageView>(R.id.answer_back)
        answerBack.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_answer
    }

    override fun onRetry() {
    }

    /**
     * Only type 3 events advance it, so it equals the number of questions passed. Two type 3
     * events give 2, which getRightNum reports.
     */
    var mClickPosition: Int = 0
    var rightFlag = 0
    /**
     * Sent as cardNumStr on every load except the fallback branch of questonReslut, which sends
     * "一".
     */
    var answerCardStr: String = ""


    @Subscribe
    fun questonReslut(answerEvent: CommonEvent.AnswerEvent) {
        // Types 3, 4 and 5 are handled. Any other type reloads the current question with "一"
        // instead of answerCardStr.
        when (answerEvent.type) {
            3 -> {
                // Type 3 moves to the next question: the index advances first, then the question
                // is read from the list at that index. After the last one AnswerFragment reports
                // the round instead.
                mClickPosition += 1
                mQuestionInfo = mPreListData.get(mClickPosition)
                loadQuestion(answerCardStr)
            }
            // Type 4 uses a revive card; resurs then reloads the same question with the same card
            // string, and the index is left as it is.
            4 -> presenter.resurs(this)
            // Type 5 means no stamina is left, so the round is abandoned after the toast.
            5 -> {
                ToastUtils.showLong("没有体力值哦，退出答题")
                finish()
            }

            else -> loadQuestion("一")
        }
    }

    //答题卡结果
    fun getRightNum(): Int {
        Log.i("DDDDDD", "DDD:mClickPosition==RightNum===:" + mClickPosition)
        return mClickPosition
    }


    var sbQuestionP = StringBuffer()
    fun getQuestionsParam(): String {
        return sbQuestionP.toString()
    }

    /**
     * Called from init and onNewIntent, so a new Intent resets the list, the settings and the
     * title, and restarts at the first question.
     */
    fun getData(intent: Intent) {
        var questionsJ = intent.getStringExtra("questionsJ")
        if (questionsJ == null) {
            questionsJ = ""
        }
        answerType = intent.getIntExtra("answerType", 0)
        answerCardNum = intent.getIntExtra("answerCardNum", 0)
        answerCardStr = intent.getStringExtra("answerCardStr") ?: ""

        if (RetrofitManagerUtil.mDebug) {
            Log.i("DDDDAADDDD", "DDD:getData:" + questionsJ)
        }
        if (answerType == 1) {
            findViewById<TextView>(R.id.answer_title).text = "训练答题"
        } else {
            findViewById<TextView>(R.id.answer_title).text = "答题闯关"
        }

        // The TypeToken keeps the generic element type, so Gson builds QuestionInfo objects rather
        // than plain maps.
        val listType: Type = object : TypeToken<ArrayList<QuestionInfo?>?>() {}.type
        val temp = Gson()
        mPreListData = temp.fromJson(questionsJ, listType)

        mQuestionInfo = mPreListData.get(0)
        // The element at index 0 is the one searched for, so this gives 0.
        mClickPosition = mPreListData.indexOf(mQuestionInfo!!)
        loadQuestion(answerCardStr)
    }

    /**
     * A new Intent for the running activity starts a fresh round from its extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getData(intent!!)
    }

    /**
     * Closes the loading dialog, then waits 220 ms before building the fragment. The task reads
     * mQuestionInfo, answerCardNum and mClickPosition when it runs, not when it is posted, so
     * changes made in between are used.
     */
    fun loadQuestion(cardNumStr: String) {
        dialogDismiss()
        //延迟加载
        val loadDelay = 220L
        findViewById<FrameLayout>(R.id.answer_layout).postDelayed(
                object : Runnable {
                    override fun run() {
                        try {
                            var loadData: String? = CommonUtil.entity2String<QuestionInfo>(mQuestionInfo)
                            var fragment = AnswerFragment()
                            var data = Bundle()
                            data.putInt("type", 1)
                            data.putInt("answerCardNum", answerCardNum)
                            data.putString("answerCardStr", cardNumStr)

                            data.putInt("answerType", answerType)
                            data.putInt("mClickPosition", mClickPosition)
                            data.putString("loadData", loadData)
                            fragment.setArguments(data)

                            // replace removes the previous AnswerFragment, so only one question is
                            // on screen.
                            supportFragmentManager
                                    .beginTransaction()
                                    .replace(com.tf.joyfultake.R.id.answer_layout, fragment)
                                    .commit()
                        } catch (e: Exception) {
                        }
                    }
                }, loadDelay
        )
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.answer_back -> finish()
        }
    }
}
