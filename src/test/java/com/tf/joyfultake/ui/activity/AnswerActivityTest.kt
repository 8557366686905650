/*
 * Covers the quiz flow, with the main screen brought up before each test. quiz starts
 * AnswerActivity directly with a two-question JSON set, answerType 1 and a given number of revive
 * cards. answer taps the option item at a RecyclerView position and waits. The first test goes
 * from MineFragment to AnswerBoxActivity to AnswerActivity against the server and checks the box
 * page's counts before and after a round. The second shows that a wrong answer with no cards ends
 * the quiz.
 */
package com.tf.joyfultake.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.ui.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AnswerActivityTest {
    @Before
    fun device() {
        AppRun.newDevice()
        AppRun.mainScreen()
    }

    private fun quiz(cards: Int): AnswerActivity {
        // The right answers are B, then A; the no-card test taps position 0 on the first question
        // and expects it to be judged wrong.
        val questions = """[{"questionId":1,"title":"一年有几个季节？","rightAnswer":"B","answerList":[{"option":"A","content":"三个"},{"option":"B","content":"四个"}]},
            {"questionId":2,"title":"一周有几天？","rightAnswer":"A","answerList":[{"option":"A","content":"七天"},{"option":"B","content":"五天"}]}]"""
        val intent = Intent(RuntimeEnvironment.getApplication(), AnswerActivity::class.java)
            .putExtra("questionsJ", questions).putExtra("answerType", 1).putExtra("answerCardNum", cards).putExtra("answerCardStr", "一")
        return Robolectric.buildActivity(AnswerActivity::class.java, intent).setup().get().also { AppRun.idle(500) }
    }

    private fun answer(quiz: AnswerActivity, option: Int) {
        // findViewHolderForAdapterPosition is null for a position that isn't laid out, so the !!
        // fails the test when the option isn't on screen.
        quiz.findViewById<RecyclerView>(R.id.answer_fragment_recycler).findViewHolderForAdapterPosition(option)!!
            .itemView.findViewById<View>(R.id.item_answer_cont).performClick()
        AppRun.idle(1000)
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun roundFromTheMineTabIsReportedAndPaidWithABox() {
        val mine = AppRun.host(MineFragment())
        mine.requireView().findViewById<View>(R.id.mine_user_answer_layout).performClick()
        val intent = shadowOf(mine.requireActivity()).nextStartedActivity
        assertEquals(AnswerBoxActivity::class.java.name, intent.component!!.className)
        // Kept as a controller so the box page can be paused and resumed after the round.
        val boxPage = Robolectric.buildActivity(AnswerBoxActivity::class.java, intent).setup()
        val box = boxPage.get().also { AppRun.idle(500) }
        assertEquals("每日可参与答题，答对可得金币。", text(box, R.id.answer_box_rule))
        // A new user's state from the server: 3 tries, 2 revive cards, no boxes.
        assertEquals("剩余答题次数：3  复活卡：2\n铜宝箱：0  银宝箱：0  金宝箱：0", text(box, R.id.answer_box_state))

        box.findViewById<View>(R.id.answer_box_start).performClick()
        val quiz = AppRun.start(box, AnswerActivity::class.java).also { AppRun.idle(500) }
        assertEquals("答题闯关", text(quiz, R.id.answer_title))
        assertEquals("一年有几个季节？", text(quiz, R.id.answer_fragment_title))
        // The two taps at position 1 end in the wrong-answer dialog; its right button goes on to
        // question 2.
        answer(quiz, 1)
        answer(quiz, 1)
        assertEquals("回答错误", AppRun.dialogText(R.id.answer_box_dialog_toast))
        AppRun.dialogTap(R.id.answer_box_dialog_right)
        AppRun.idle(500)
        assertEquals("第一关 · 第2题", text(quiz, R.id.answer_fragment_index))
        // Positions 0 and then 2 on question 2 end the round, and the reward dialog appears.
        answer(quiz, 0)
        answer(quiz, 2)
        // one wrong answer, revived: the server pays a silver box
        assertEquals("获得过关奖励\n银宝箱×1", AppRun.dialogText(R.id.answer_box_dialog_tip))
        AppRun.dialogTap(R.id.answer_box_dialog_right)
        assertTrue(quiz.isFinishing)

        // After the round the page shows one try and one revive card fewer and one silver box
        // more.
        boxPage.pause().resume()
        AppRun.idle(500)
        assertEquals("剩余答题次数：2  复活卡：1\n铜宝箱：0  银宝箱：1  金宝箱：0", text(box, R.id.answer_box_state))
    }

    @Test
    fun wrongAnswerWithoutReviveCardsEndsTheQuiz() {
        // With no revive cards, the right button of the wrong-answer dialog closes the quiz with a
        // toast.
        val quiz = quiz(cards = 0)
        answer(quiz, 0)
        AppRun.dialogTap(R.id.answer_box_dialog_right)
        AppRun.idle(500)
        // utilcode's toast: its text sits in the toast's own view
        assertEquals("没有体力值哦，退出答题", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
        assertTrue(quiz.isFinishing)
    }
}
