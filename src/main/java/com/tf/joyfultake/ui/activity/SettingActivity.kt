/*
 * Shows the settings screen: a status-bar spacer, the contact email, a reformatted app description
 * and the version, all filled from the app config and version helper in init. One click handler
 * routes every row. The rows open the agreements in WebActivity, copy the email, open feedback,
 * and post an update event once storage permissions are granted. A field shared between logo
 * clicks makes every second tap show the channel name.
 */
package com.tf.joyfultake.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.joyfultake.R
import com.tf.joyfultake.base.YXBaseActivity
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

import kotlinx.android.synthetic.main.activity_settting.*

import org.greenrobot.eventbus.EventBus

class SettingActivity : YXBaseActivity(), View.OnClickListener {
    /**
     * Created on first use, which is the first tap on the update row.
     */
    private val rxPermission by lazy { RxPermissions(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_settting
    }

    override fun initPresenter() {
    }

    override fun init(savedInstanceState: Bundle?) {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer takes the status bar's height so the header starts below it.
        lp.height = CommonUtil.getStatusBarHeight(this)
        setting_statusBar.layoutParams = lp

        setting_back.setOnClickListener(this)
        setting_user_protocol.setOnClickListener(this)
        setting_privacy_protocol.setOnClickListener(this)
        setting_email.setOnClickListener(this)
        setting_feedback.setOnClickListener(this)
        setting_update.setOnClickListener(this)
        setting_logo.setOnClickListener(this)

        // The config is force-unwrapped here and in onClick, so a null config throws an exception.
        setting_email_cont.text = CommonInfo.getAppConfig()!!.email
        // Replacement strings use regex rules, so "\\\n" yields a newline. Spaces and literal
        // backslash-n pairs become line breaks, and existing newlines stay as they are. For
        // example "A B\\nC" becomes "A", "B" and "C" on three lines.
        setting_app_des.text =
            CommonInfo.getAppConfig()!!.appDes.replace(" ".toRegex(), "\\\n")
                .replace("\\\\n".toRegex(), "\\\n")
                .replace("\n".toRegex(), "\\\n")
        setting_update_cont.text = CommonUtil.getAppVersion()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.setting_back -> finish()
            R.id.setting_logo -> {
                // Every second tap on the logo shows the app channel
                if (isLogoClickFlag) {
                    // Resetting the flag means the next tap only arms it again, so the toast
                    // appears on taps 2, 4, 6 and so on.
                    isLogoClickFlag = false
                    val s: String = getString(R.string.app_channel)
                    Utils.showLong(s)
                } else {
                    if (!isLogoClickFlag) {
                        isLogoClickFlag = true
                    }
                }
            }
            R.id.setting_user_protocol -> WebActivity.open(
                this,
                CommonInfo.getAppConfig()!!.userProtocol,
                "用户协议",
                false
            )
            R.id.setting_update -> {
                // RxPermissions emits true only when both storage permissions are granted. A
                // denial posts nothing.
                rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe {
                        if(it){
                            EventBus.getDefault()
                                .post(CommonEvent.AppUpdateEvent(3, this))
                        }
                    }
            }
            R.id.setting_email -> {
                Utils.copy(
                    CommonInfo.getAppConfig()!!.email,
                    this
                )
                // The confirmation toast does not depend on the result of the copy.
                Utils.showLong("复制成功")
            }
            R.id.setting_feedback -> startActivity(
                Intent(
                    this,
                    FeedBackActivity::class.java
                )
            )
            R.id.setting_privacy_protocol -> WebActivity.open(
                this,
                CommonInfo.getAppConfig()!!.privacyPolicy,
                "隐私协议",
                false
            )
        }
    }

    /**
     * The flag starts false for each new instance, so recreating the screen restarts the tap
     * count.
     */
    var isLogoClickFlag = false
}
