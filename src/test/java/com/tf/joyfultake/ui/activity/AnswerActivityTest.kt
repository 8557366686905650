package com.tf.joyfultake.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AnswerActivityTest {
    @Before
    fun device() {
        AppRun.newDevice()
        AppRun.mainScreen()
    }

    private fun quiz(cards: Int): AnswerActivity {
        val questions = """[{"questionId":1,"title":"一年有几个季节？","rightAnswer":"B","answerList":[{"option":"A","content":"三个"},{"option":"B","content":"四个"}]},
            {"questionId":2,"title":"一周有几天？","rightAnswer":"A","answerList":[{"option":"A","content":"七天"},{"option":"B","content":"五天"}]}]"""
        val intent = Intent(RuntimeEnvironment.getApplication(), AnswerActivity::class.java)
            .putExtra("questionsJ", questions).putExtra("answerType", 1).putExtra("answerCardNum", cards).putExtra("answerCardStr", "一")
        return Robolectric.buildActivity(AnswerActivity::class.java, intent).setup().get().also { AppRun.idle(500) }
    }

    private fun answer(quiz: AnswerActivity, option: Int) {
        quiz.findViewById<RecyclerView>(R.id.answer_fragment_recycler).findViewHolderForAdapterPosition(option)!!
            .itemView.findViewById<View>(R.id.item_answer_cont).performClick()
        AppRun.idle(1000)
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun rightAnswerGoesOnAndWrongOneOffersARevive() {
        val quiz = quiz(cards = 1)
        assertEquals("训练答题", text(quiz, R.id.answer_title))
        assertEquals("一年有几个季节？", text(quiz, R.id.answer_fragment_title))
        answer(quiz, 1)
        assertEquals("第一关 · 第2题", text(quiz, R.id.answer_fragment_index))
        answer(quiz, 1)
        assertEquals("回答错误", AppRun.texts(ShadowDialog.getLatestDialog().findViewById(R.id.answer_box_dialog_toast)).single())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.answer_box_dialog_right).performClick()
        AppRun.idle(500)
        assertEquals("一周有几天？", text(quiz, R.id.answer_fragment_title))
        assertEquals(listOf("A:七天", "B:五天"), AppRun.texts(quiz.findViewById(R.id.answer_fragment_recycler)))
    }

    @Test
    fun wrongAnswerWithoutReviveCardsEndsTheQuiz() {
        val quiz = quiz(cards = 0)
        answer(quiz, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.answer_box_dialog_right).performClick()
        AppRun.idle(500)
        // utilcode's toast: its text sits in the toast's own view
        assertEquals("没有体力值哦，退出答题", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
        assertTrue(quiz.isFinishing)
    }

    @Test
    fun answerBoxShowsTheRules() {
        val box = Robolectric.buildActivity(AnswerBoxActivity::class.java).setup().get()
        AppRun.idle(500)
        assertEquals("每日可参与答题，答对可得金币。", text(box, R.id.answer_box_rule))
    }
}
