/*
 * Builds both invite strings once in init from the stored app config and user id. The copy button
 * puts the full invite text on the clipboard. The share button hands the same text and the link to
 * ShareDialog, with this activity as its PlatformActionListener. The share callbacks wrap their
 * toasts in runOnUiThread, so the toasts run on the main thread whichever thread calls back.
 */
package com.tf.joyfultake.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.dialog.ShareDialog
import com.tf.joyfultake.entity.common.ShareBean
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

/**
 * 邀请有礼: shows the user's invite code and link (shareUrl?inviteId=userId, as in the task
 * share) and shares or copies them as one text that starts with "joyfult-invite-<userId>-", the
 * clipboard text from which SplashActivity of a new install takes the inviter.
 */
class InviteActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>(), PlatformActionListener {

    /**
     * Built on the first share tap and reused for later shares.
     */
    private val shareDialog by lazy { ShareDialog(this) }

    override fun getLayoutId() = R.layout.activity_invite

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.getStatusBarHeight(this))
        findViewById<View>(R.id.invite_statusBar).layoutParams = lp
        findViewById<View>(R.id.invite_back).setOnClickListener { finish() }
        val config = CommonInfo.getAppConfig()
        // For a shareUrl U and user 123, the link is "U?inviteId=123".
        val link = "${config?.shareUrl}?inviteId=${CommonInfo.userId()}"
        // For user 123 this gives "joyfult-invite-123-<shareDesc> <link>", with the user id
        // between hyphens straight after the prefix.
        val invite = "joyfult-invite-${CommonInfo.userId()}-${config?.shareDesc} $link"
        findViewById<TextView>(R.id.invite_code).text = "我的邀请码：${CommonInfo.userId()}"
        findViewById<TextView>(R.id.invite_link).text = link
        findViewById<View>(R.id.invite_copy).setOnClickListener {
            Utils.copy(invite, this)
            Utils.showToast("复制成功")
        }
        findViewById<View>(R.id.invite_share).setOnClickListener {
            val shareBean = ShareBean()
            shareBean.shareTitle = config?.shareTitle
            shareBean.shareDescription = invite
            // No bitmap and an empty icon URL, so the share carries only the title, the text and
            // the link.
            shareBean.bitmap = null
            shareBean.shareUrl = link
            shareBean.shareIcoUrl = ""
            // Passes this activity as the listener that receives onComplete, onError and onCancel.
            shareDialog.setContBean(shareBean, this)
            shareDialog.show()
        }
    }

    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        runOnUiThread { Utils.showToast("分享成功") }
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        runOnUiThread { Utils.showToast("分享失败") }
    }

    /**
     * A cancelled share shows no toast.
     */
    override fun onCancel(platform: Platform?, action: Int) {
    }
}
