/*
 * Tracks WeChat binding over the screen's lifetime. init records whether the stored user was
 * already bound. Every onResume refreshes the views from CommonInfo.getUser() and compares the new
 * state with the recorded one. A change from unbound to bound with a nonzero taskWId sends one
 * signed mineDoTask call, and the recorded state is then updated so later resumes don't repeat it.
 */
package com.tf.joyfultake.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.activity.shop.LoginWXActivity
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.ImageDisplay
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView

/**
 * 个人信息: avatar, nickname and id of the stored user, with rows to bind WeChat and a phone.
 * Extras "taskWId" / "taskBPId" are the ids of the bind-WeChat / bind-phone tasks (0 = none):
 * the phone id goes to LoginActivity, which reports its task; a WeChat binding made while this
 * screen is open reports taskWId here.
 */
class MyInfoActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.LoginView>(), MainAbstractView.LoginView {

    private var taskWId = 0L
    private var taskBPId = 0L
    /**
     * Binding state as of the last check, first set in init.
     */
    private var wxBound = false

    override fun getLayoutId() = R.layout.activity_my_info

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.getStatusBarHeight(this))
        findViewById<View>(R.id.my_info_statusBar).layoutParams = lp
        taskWId = intent.getLongExtra("taskWId", 0)
        taskBPId = intent.getLongExtra("taskBPId", 0)
        // A null user or an empty wxOpenid counts as unbound.
        wxBound = !CommonInfo.getUser()?.wxOpenid.isNullOrEmpty()
        findViewById<View>(R.id.my_info_back).setOnClickListener { finish() }
        findViewById<View>(R.id.my_info_wx_layout).setOnClickListener {
            // Tapping while bound does nothing.
            if (!wxBound) startActivity(Intent(this, LoginWXActivity::class.java))
        }
        findViewById<View>(R.id.my_info_phone_layout).setOnClickListener {
            // taskBPId is passed even when it is 0.
            startActivity(Intent(this, LoginActivity::class.java).putExtra("taskId", taskBPId))
        }
    }

    override fun onResume() {
        super.onResume()
        // With no stored user, the views keep their defaults, the task check is skipped and
        // wxBound stays as it was.
        val user = CommonInfo.getUser() ?: return
        // Falls back to the app config's avatar when the user has none.
        val avatar = if (user.avatar.isNullOrEmpty()) CommonInfo.getAppConfig()?.avatarUrl else user.avatar
        ImageDisplay.display(findViewById<ImageView>(R.id.my_info_avatar), avatar, 360)
        findViewById<TextView>(R.id.my_info_nick).text = user.nickname
        findViewById<TextView>(R.id.my_info_id).text = "ID:${user.id}"
        val nowBound = !user.wxOpenid.isNullOrEmpty()
        findViewById<TextView>(R.id.my_info_wx_status).text = if (nowBound) "已绑定" else "去绑定"
        // Example: the screen opens unbound, the user binds in LoginWXActivity and comes back.
        // onResume then sees nowBound true and wxBound false, so the task is reported. If the
        // screen opened already bound, the task is never reported here.
        if (nowBound && !wxBound && taskWId != 0L) {
            val time = System.currentTimeMillis()
            // The sign is the CBC encryption, with CommonUtil.AECKEY, of task id, user id and the
            // same time that is sent alongside. For task 7, user 123 and time T, the encrypted
            // text is "7123T".
            val sign = Utils.CBCEncrypt("$taskWId${CommonInfo.userId()}$time", CommonUtil.AECKEY)
            presenter!!.mineDoTask(taskWId, time, sign, this)
        }
        // Updated after the check, so the report fires at most once per unbound-to-bound change.
        wxBound = nowBound
    }

    override fun onDoTask(any: Any) {
        Utils.showLong("绑定微信任务已完成")
    }
}
