/*
 * Shows a login screen where the user must tick the agreement checkbox before signing in with
 * WeChat through ShareSDK. Tapping tv_commit calls wayWXBind, which starts WeChat authorization;
 * the listener's onComplete builds a signed request and calls the presenter's bindWx. The
 * presenter reports back through bindWx or onUserToken, and either one asks it for user info.
 * onUserInfo then stores the login and closes the screen. isCheckFlag is the state shared between
 * the checkbox and the commit button.
 */
package com.tf.joyfultake.ui.activity.shop

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.entity.common.UserToken
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.presenter.MyCountDownTimer
import com.tf.joyfultake.presenter.shop.MagicBoxAbstractView
import com.tf.joyfultake.presenter.shop.MagicBoxApiPresenter
import com.tf.joyfultake.ui.activity.WebActivity
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils

import org.greenrobot.eventbus.EventBus

/**
 * 描述：登录页面
 */
class LoginWXActivity : NBaseMVPActivity<MagicBoxApiPresenter, MagicBoxAbstractView.LoginWXView>(), MagicBoxAbstractView.LoginWXView, View.OnClickListener {

    /**
     * Mirrors the cb_ys checkbox. WeChat authorization starts only while this is true.
     */
    var isCheckFlag = false

    var timer: MyCountDownTimer? = null

    override fun initPresenter() {
        presenter = MagicBoxApiPresenter();
    }

    public override fun init(savedInstanceState: Bundle?) {
        val linparam = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        val top = CommonUtil.getStatusBarHeight(this);//状态栏高度
        linparam.height = top;
        findViewById<TextView>(R.id.tv_commit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_yhxy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_yszc).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.login_check_layout).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.login_wx_layout).setOnClickListener(this)
        // Swallow clicks on the content so they don't reach the outer layout
        findViewById<LinearLayout>(R.id.login_wx_cont_layout).setOnClickListener{}
        findViewById<CheckBox>(R.id.cb_ys).setOnCheckedChangeListener { buttonView, isChecked ->
            this@LoginWXActivity.isCheckFlag = isChecked;
        }
        // The change listener fires only on later changes, so the checkbox's starting state is
        // copied here once.
        isCheckFlag =  findViewById<CheckBox>(R.id.cb_ys).isChecked;
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the outer area closes the screen. Taps on the inner content layout are
            // absorbed by its empty listener and never reach here.
            R.id.login_wx_layout-> {
                finish();
            }

            R.id.login_check_layout-> {
                // Setting isChecked fires the checkbox's change listener, which keeps isCheckFlag
                // in step with this row tap.
                findViewById<CheckBox>(R.id.cb_ys).isChecked = !findViewById<CheckBox>(R.id.cb_ys).isChecked;
            }

            R.id.tv_commit-> {
                if(isCheckFlag){
                    wayWXBind();
                } else {
                    Utils.showLong("请阅读并勾选协议")
                }
            }

            R.id.tv_yhxy-> {
                // This requires CommonInfo.appConfig to be loaded already; the !! throws if it is
                // null. The same holds for the privacy link below.
                val url = CommonInfo.appConfig!!.userProtocol
                WebActivity.open(this@LoginWXActivity, url, "用户协议",false)
            }

            R.id.tv_yszc-> {
                val url = CommonInfo.appConfig!!.privacyPolicy
                WebActivity.open(this@LoginWXActivity, url, "隐私协议",false)
            }
        }
    }

    /**
     * This listener receives the ShareSDK authorization result. In onComplete, the platform's db
     * supplies the WeChat user id, name and icon, and the loading and presenter work is wrapped in
     * runOnUiThread.
     */
    private val wechatPlatfListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, p1: Int, p2: HashMap<String, Any>?) {
            Log.i("YOUYATAG-platDB","DDD:onComplete:")
            val platDB = platform!!.db
            Log.i("YOUYATAG-platDB","DDD:userName:"+platDB.userName)
            Log.i("YOUYATAG-platDB","DDD:userName:"+platDB.userIcon)
            Log.i("YOUYATAG-platDB","DDD:userName:"+platDB.userId)
            Log.i("YOUYATAG-platDB","DDD:userGender:"+platDB.userGender)
            runOnUiThread {
                onShowLoading()
                val timestamp = System.currentTimeMillis()
                val deviceId = Utils.getDeviceId(this@LoginWXActivity)
                // The signed text is, in order, the MD5 of the device id, the WeChat user id, the
                // timestamp and the current app user id. It is encrypted with AECKEY, and the same
                // timestamp is sent to bindWx so the server receives matching values.
                val sign = Utils.CBCEncrypt(
                    CommonUtil.string2MD5(deviceId) + platDB.userId + timestamp + CommonInfo.userId(),
                    CommonUtil.AECKEY
                )

                onShowLoading()
                presenter.bindWx(platDB.userId,platDB.userName,platDB.userIcon,timestamp,sign,this@LoginWXActivity)
            }
        }

        override fun onCancel(platform: Platform?, p1: Int) {

        }

        override fun onError(platform: Platform?, p1: Int, p2: Throwable?) {

        }
    }

    /**
     * If ShareSDK returns no WeChat platform, nothing happens. Any exception from setting the
     * listener or calling authorize is caught and ignored, so the tap then has no visible effect.
     */
    fun wayWXBind() {
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        Log.i("YOUYATAG-platDB","DDD:wechat:"+wechat)
        if(wechat!=null) {
            try {
                wechat.platformActionListener = wechatPlatfListener
                wechat.authorize()
            }catch (e:Exception){}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Receiving a token leads to fetching the user profile, which ends in onUserInfo.
     */
    override fun onUserToken(userToken: UserToken) {
        presenter.userInfo(this@LoginWXActivity)
    }

    /**
     * Saves the login flag and the serialized user, then posts ArcConverEvent(4) for EventBus
     * subscribers. The activity finishes 300 ms later through a runnable posted on tv_commit.
     */
    override fun onUserInfo(user: User) {
        CommonInfo.saveUserLoginFlag(true);
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(4))
        Utils.showLong("登录成功~")
        findViewById<TextView>(R.id.tv_commit).postDelayed(Runnable { this@LoginWXActivity.finish() }, 300)
    }

    /**
     * A successful WeChat bind follows the same path as a token: the profile is fetched, then
     * onUserInfo completes the login.
     */
    override fun bindWx(any: Any) {
        presenter.userInfo(this@LoginWXActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_wx
    }
}
