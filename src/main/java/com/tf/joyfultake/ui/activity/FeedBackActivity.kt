/*
 * Collects a feedback text and a mobile number, checks both when the commit view is tapped, and
 * passes them to ApiPresenter.submitOpinion. init sizes a status-bar spacer, sets click listeners
 * on the type selector, back and commit views, and attaches a ComboEditWatcher to each input with
 * this activity as its change listener. onSubmit, the FeedBackView callback, shows a confirmation
 * dialog and closes the screen two seconds later.
 */
package com.tf.joyfultake.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.dialog.ToastDialog
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import com.tf.joyfultake.widget.ComboEditWatcher
import java.util.regex.Pattern

class FeedBackActivity : NBaseMVPActivity<com.tf.joyfultake.presenter.ApiPresenter, MainAbstractView.FeedBackView>(), MainAbstractView.FeedBackView, View.OnClickListener,
    ComboEditWatcher.IEditContentChangeListener {

    /**
     * Built lazily, so the dialog is only created once onSubmit first uses it.
     */
    private val toastDialog by lazy {
        ToastDialog(this)
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        val stateLp =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The spacer's height is set to the status bar height so the content below starts under
        // the bar.
        stateLp.height = CommonUtil.getStatusBarHeight(this)
        val statusBar = findViewById<View>(R.id.feedback_statusBar)
        statusBar.layoutParams = stateLp

        findViewById<FrameLayout>(R.id.feedback_select_type).setOnClickListener(this)
        findViewById<ImageView>(R.id.feedback_back).setOnClickListener(this)
        findViewById<TextView>(R.id.feedback_commit).setOnClickListener(this)

        // Each input gets its own watcher instance, and both register this activity as their
        // content-change listener.
        val watcher =
            ComboEditWatcher(this.applicationContext, findViewById<EditText>(R.id.feedback_cont), 103, 100, "不能超过100个字~")
        watcher.setIEditContentChangeListener(this)
        findViewById<EditText>(R.id.feedback_cont).addTextChangedListener(watcher)


        val qq_watcher =
            ComboEditWatcher(this.applicationContext, findViewById<EditText>(R.id.feedback_qq), 103, 11, "不能超过11个字~")
        qq_watcher.setIEditContentChangeListener(this)
        findViewById<EditText>(R.id.feedback_qq).addTextChangedListener(qq_watcher)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * The length check runs before the regex. The regex then needs a leading 1, a second digit
     * from 3 to 9 and nine more digits: "13812345678" passes, while "12812345678" fails on its
     * second digit.
     */
    fun CheckMobilePhoneNum(phoneNum: String): Boolean {
        if (phoneNum.length != 11) {
            return false
        }
        val regex = "^(1[3-9]\\d{9}$)" //正则表达式
        val pattern = Pattern.compile(regex)
        return pattern.matcher(phoneNum).matches()
    }


    override fun onClick(v: View) {
        var feedback_comment: EditText
        var feedback_phone: EditText
        var comment: String
        var phone: String
        when (v.id) {
            R.id.feedback_back -> finish()
            R.id.feedback_commit -> {
                feedback_comment = findViewById<EditText>(R.id.feedback_cont)
                comment = feedback_comment.text.toString()
                feedback_phone = findViewById<EditText>(R.id.feedback_qq)
                phone = feedback_phone.text.toString()
                // Checks run in order and stop at the first failure, each with its own long toast.
                // An empty phone gets its own message before the format check, and submitOpinion
                // is reached only when the comment is non-empty and the phone passes
                // CheckMobilePhoneNum.
                if (comment.length.equals(0)) {
                    Utils.showLong("请输入建议内容")
                    return
                }
                if (phone.length.equals(0)) {
                    Utils.showLong("请输入手机号")
                    return
                }
                if (!CheckMobilePhoneNum(phone)) {
                    Utils.showLong("请输入正确的手机号")
                    return
                }
                presenter.submitOpinion(comment, phone, this)
            }
        }
    }

    /**
     * Required by IEditContentChangeListener; the edit passed in is ignored here.
     */
    override fun onChange(paramEditable: Editable?) {

    }

    override fun onSubmit(any: Any) {
        toastDialog.setMessage("您的意见反馈已提交成功")
        toastDialog.show()
        // Handler() binds to the calling thread's Looper, so after 2000 ms the runnable runs on
        // that thread, dismissing the dialog before finish() closes the activity.
        Handler().postDelayed(Runnable {
            toastDialog.dismiss()
            finish()
        }, 2000)
    }
}
