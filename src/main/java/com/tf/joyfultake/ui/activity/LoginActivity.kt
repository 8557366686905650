/*
 * Phone login screen where the user enters a number, requests a verification code, then submits
 * the number and code to bindMobile on ApiPresenter. A code request disables the send button until
 * getCode reports back. A non-null reply starts a 60 s countdown that re-enables the button when
 * it finishes, and a null reply re-enables it at once. After binding, getVideoByCid shows the
 * returned message. If the launching intent carried a nonzero taskId, it then runs that task, and
 * onDoTask closes the screen when the task completes.
 */
package com.tf.joyfultake.ui.activity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.RegexUtils
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.MyCountDownTimer
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import com.tf.joyfultake.widget.ComboEditWatcher

class LoginActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.LoginView>(), MainAbstractView.LoginView, View.OnClickListener,
    ComboEditWatcher.IEditContentChangeListener {
  /**
   * Mirrors the login_check checkbox and is updated on every check change.
   */
  var isCheckFlag: Boolean = false
  /**
   * Kept so onDestroy can cancel a running countdown; it stays null until the first successful
   * code request.
   */
  var timer: MyCountDownTimer? = null

  override fun initPresenter() {
    presenter = ApiPresenter()
  }

  override fun init(savedInstanceState: Bundle?) {
    val decorView = window.decorView
    // The light status bar flag draws dark status-bar icons for a light background.
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    // Sizes the placeholder view to the status bar height so the screen content starts below it.
    layoutParams.height = CommonUtil.getStatusBarHeight(this@LoginActivity)
    findViewById<View>(R.id.login_statusBar).layoutParams = layoutParams
    findViewById<TextView>(R.id.login_commit).setOnClickListener(this)
    findViewById<ImageView>(R.id.login_back).setOnClickListener(this)
    findViewById<TextView>(R.id.login_user_vcode_get).setOnClickListener(this)
    findViewById<TextView>(R.id.login_user_protocol).setOnClickListener(this)

    val loginCheck = findViewById<CheckBox>(R.id.login_check)
    loginCheck.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
      override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        isCheckFlag = isChecked
      }
    })
    // Watches the phone field with 11 as its limit and a message saying it cannot exceed 11
    // digits; content changes reach this activity through onChange.
    val editLen: ComboEditWatcher = ComboEditWatcher(
      this.applicationContext,
      findViewById<EditText>(R.id.login_user_phone),
      103,
      11,
      "不能超过11位~"
    )
    editLen.iEditContentChangeListener = this@LoginActivity
    findViewById<EditText>(R.id.login_user_phone).addTextChangedListener(editLen)
  }

  fun timeDown() {
    // Counts down 60 s in 1 s ticks; with 42500 ms left the label shows 42s because the division
    // floors.
    timer = MyCountDownTimer(60 * 1000, 1000, object : MyCountDownTimer.ICountDownListener {
      override fun onTick(millisUntilFinished: Long) {
        val sec = millisUntilFinished / 1000
        findViewById<TextView>(R.id.login_user_vcode_get).text = "发送验证码 ${sec}s"
      }

      // Restores the send button that onClick disabled before the code request.
      override fun onFinish() {
        findViewById<TextView>(R.id.login_user_vcode_get).isEnabled = true
        findViewById<TextView>(R.id.login_user_vcode_get).text = "发送验证码"
      }

    })
    timer!!.start()
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.login_commit -> {
        val phone = findViewById<EditText>(R.id.login_user_phone).text.toString()
        val vcode = findViewById<EditText>(R.id.login_user_vcode).text.toString()
        // Checks run in order (empty phone, phone format, empty code) and stop at the first
        // failure with a toast, so bindMobile only gets a format-valid phone and a non-empty code.
        if (phone.isEmpty()) {
          Utils.showLong("请输入手机号")
          return
        }
        if (!RegexUtils.isMobileSimple(phone)) {
          Utils.showLong("手机号格式不对")
          return
        }
        if (vcode.isEmpty()) {
          Utils.showLong("请输入验证码")
          return
        }
        presenter.bindMobile(phone, vcode, this@LoginActivity)
      }
      R.id.login_back -> {
        finish()
      }
      R.id.login_user_vcode_get -> {
        val phone = findViewById<EditText>(R.id.login_user_phone).text.toString()
        if (phone.isEmpty()) {
          Utils.showLong("请输入手机号")
          return
        }
        if (!RegexUtils.isMobileSimple(phone)) {
          Utils.showLong("手机号格式不对")
          return
        }
        val nowTime: Long = System.currentTimeMillis();
        // Disabled before the request so repeat taps cannot send again while waiting; getCode on a
        // null reply, or the countdown's finish, re-enables it.
        findViewById<TextView>(R.id.login_user_vcode_get).isEnabled = false
        // The signature is the phone concatenated with the timestamp, and the same nowTime is sent
        // in the request.
        val sgin = Utils.CBCEncrypt(phone + nowTime, CommonUtil.AECKEY)
        presenter.getCode(phone, nowTime, sgin, this@LoginActivity)
      }
      R.id.login_user_protocol -> {
      }
    }
  }


  override fun getLayoutId(): Int {
    return R.layout.activity_login
  }



  override fun onChange(text: Editable?) {
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cancelling stops later ticks or finish from touching this activity's views after it is
    // destroyed.
    if (timer != null)
      timer!!.cancel()
  }

  override fun getVideoByCid(any: Any) {
    // Expects a String; any other type throws ClassCastException.
    Utils.showLong(any as String)
    val nowTime: Long = System.currentTimeMillis();
    val taskId = intent.getLongExtra("taskId", 0);
    // 0 is the default when the intent has no taskId, so only launches that carry a task run it.
    if (taskId != 0.toLong()) {
      // The signed input is taskId, user id and timestamp concatenated, encrypted with the same
      // key used for the code request.
      val value = Utils.CBCEncrypt("${taskId}" + CommonInfo.userId() + nowTime, CommonUtil.AECKEY)
      onShowLoading()
      presenter.mineDoTask(taskId, nowTime, value, this@LoginActivity)
    }
  }

  override fun getCode(any: Any?) {
    // Null means the code request failed, so the button comes back without a countdown.
    if (any == null) {
      findViewById<TextView>(R.id.login_user_vcode_get).isEnabled = true
      return
    }
    timeDown()
  }

  override fun onDoTask(any: Any) {
    // Closes the screen once the task call reports back.
    finish()
  }
}
