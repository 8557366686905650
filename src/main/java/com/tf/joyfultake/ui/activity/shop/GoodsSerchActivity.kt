/*
 * Search screen for goods. On start it sizes a status-bar spacer, opens the keyboard, hosts a
 * ShoppingSerchListFragment and requests a native ad into a banner container. A non-empty query
 * hides the keyboard and banner and is posted on EventBus as UpdateShopGoodsEvent. The ad
 * callbacks record the rendered ad's ecpm, platform and code, which onDestroy reports through
 * setADClosePoint.
 */
package com.tf.joyfultake.ui.activity.shop

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.sdk.openadsdk.FilterWord
import com.tf.joyfultake.App
import com.tf.joyfultake.R
import com.tf.joyfultake.adc.IAdInteractionListener
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.fragment.shopping.ShoppingSerchListFragment
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import org.greenrobot.eventbus.EventBus

class GoodsSerchActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>(), IAdInteractionListener {
    /**
     * These three fields hold the values from the latest successful ad render. They stay 0, 0 and
     * "" until a render happens, and onDestroy reports them either way.
     */
    var mAdPlat = 0
    var mEcpm = 0
    var TAG = "FreeShareActivity"
    var mAdPlatEventCode = ""
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_serch
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val mLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The spacer's height equals the status bar height, so the content below starts under the
        // status bar.
        mLayoutParams.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.goods_serch_statusBar).setLayoutParams(mLayoutParams)
        findViewById<ImageView>(R.id.goods_serch_back).setOnClickListener { finish() }
        // Posted 100 ms later on the UI thread, not called during init, so the window has time to
        // appear before the keyboard is requested.
        findViewById<TextView>(R.id.goods_serch_word_commit).postDelayed({
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(findViewById<EditText>(R.id.goods_serch_word), 2)
        }, 100)
        findViewById<TextView>(R.id.goods_serch_word_commit).setOnClickListener(View.OnClickListener {
            val mKeyText = findViewById<EditText>(R.id.goods_serch_word)
            val mStringKey = mKeyText.text.toString()
            // Only an empty string is rejected; a query of spaces still passes.
            if (mStringKey.length == 0) {
                Utils.showToast("搜索内容不能为空")
                return@OnClickListener
            }
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.goods_serch_word).windowToken, 0)
            val mAdBanner = findViewById<FrameLayout>(R.id.goods_serch_adbanner)
            // The banner is hidden on every search, and nothing here shows it again.
            mAdBanner.visibility = View.GONE
            // The query goes out as an event rather than a direct call, so whatever subscribes
            // refreshes its list.
            EventBus.getDefault().post(CommonEvent.UpdateShopGoodsEvent(2, mStringKey))
        })
        val fragment = ShoppingSerchListFragment()
        supportFragmentManager.beginTransaction().replace(R.id.goods_serch_cont_layout, fragment).commit()
        // Both !! throw if the shared config or ad instance is null. The ad id must be set before
        // the load call below. Passing this as the listener routes the callbacks below.
        App.getNativeADConfigInstance()!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode
        App.getNativeADConfigInstance().loadInfoFeedAdConfig(this, 100161, findViewById<View>(R.id.goods_serch_adbanner) as FrameLayout, 10001, Utils.getWindowWidth(this), 160, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        App.getNativeADConfigInstance()!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }

    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
        try {
            // Clearing first leaves only one ad view. Any exception is swallowed, but the fields
            // above are already updated.
            findViewById<FrameLayout>(R.id.goods_serch_adbanner).removeAllViews()
            findViewById<FrameLayout>(R.id.goods_serch_adbanner).addView(view)
        } catch (e: Exception) {
        }
    }

    /**
     * Dismissing empties the banner but keeps the recorded values, so onDestroy still reports
     * them.
     */
    override fun onCSJInteractionDismiss() {
        findViewById<FrameLayout>(R.id.goods_serch_adbanner).removeAllViews()
    }

    override fun onCSJInteractionItemClick(filterWord: FilterWord) {}
}
