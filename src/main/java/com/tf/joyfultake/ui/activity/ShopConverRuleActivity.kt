/*
 * Shows the page named by the "url" intent extra in a WebView, with a progress bar that tracks
 * loading. init sets up the WebView and its clients before loading the page. Back presses step
 * through the WebView's history first and close the screen only when no history is left. The
 * feedback view and edit watcher interfaces are implemented, but their callbacks do nothing. The
 * WebView is torn down in onDestroy.
 */
package com.tf.joyfultake.ui.activity

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.dialog.ToastDialog
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.view.MainAbstractView
import com.tf.joyfultake.widget.ComboEditWatcher

import kotlinx.android.synthetic.main.activity_shop_conver_rule.*

class ShopConverRuleActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.FeedBackView>(),
    MainAbstractView.FeedBackView, View.OnClickListener, ComboEditWatcher.IEditContentChangeListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_shop_conver_rule
    }

    override fun getAbstractView(): MainAbstractView {
        // Both the base class and FeedBackView provide getAbstractView, so Kotlin requires the
        // inherited version to be chosen explicitly.
        return super<MainAbstractView.FeedBackView>.getAbstractView()
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.height = CommonUtil.getStatusBarHeight(this)
        feedback_statusBar.layoutParams = lp
        feedback_select_type.setOnClickListener(this)
        feedback_back.setOnClickListener(this)
        // Scripts, wide viewport and DOM storage are enabled so the page renders as on a mobile
        // browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.settings.useWideViewPort = true;
        webView.settings.domStorageEnabled = true;

        webView.webChromeClient = object : WebChromeClient() {

            //进度发生改变的回调，newProgress最大值是100，加载完成后隐藏进度条
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progress_scr.progress = newProgress
                if (newProgress >= 100) {
                    // Nothing makes the bar visible again, so it stays hidden for later
                    // navigations.
                    progress_scr.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, titleV: String?) {

            }
        }

        webView.webViewClient = (object : WebViewClient() {

            /**
             * 页面内的跳转继续在当前WebView中加载
             */
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Each link the user follows loads into this same WebView instead of leaving the
                // app.
                val url = request!!.url.toString()
                findViewById<WebView>(R.id.webView).loadUrl(url)
                return super.shouldOverrideUrlLoading(view, request)
            }
        })
        var url = intent.getStringExtra("url")
        // A missing "url" extra throws here.
        webView.loadUrl(url!!)
    }

    override fun onChange(paramEditable: Editable?) {
    }

    override fun onSubmit(any: Any) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.feedback_back -> finish()
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // Once the page history is used up, the default back behaviour finishes the activity.
            super.onBackPressed()
        }
    }

    // Built only on first access.
    private val toastDialog by lazy {
        ToastDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are removed before destroy releases the WebView's resources.
        webView?.let { webView.removeAllViews() }
        webView?.let { webView.destroy() }
    }
}
