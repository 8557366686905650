/*
 * Base for the screens that show an H5 page. init wires the header, sets up the WebView and its
 * clients, then loads the url. Subclasses call super.init first so the protected views exist
 * before they set the title and the rule button. Back walks the WebView history before leaving,
 * and onDestroy tears the WebView down before the activity's own teardown.
 */
package com.tf.joyfultake.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.WebAppInterface
import com.tf.joyfultake.utils.CommonUtil

/**
 * H5 page: loads the "url" extra in a WebView with WebAppInterface bound as window.Android.
 * The title is the "title" extra, or the page's own title when that is empty; "showClose" adds
 * a 关闭 button that leaves at once instead of stepping back through the page history.
 */
open class WebActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {

    companion object {
        /**
         * The empty default title lets the page's own title fill the header. showClose defaults to
         * hidden.
         */
        fun open(context: Context, url: String, title: String = "", showClose: Boolean = false) {
            val intent = Intent(context, WebActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("showClose", showClose)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * All three views are assigned in init. Reading them before super.init runs throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var webView: WebView
    protected lateinit var web_title: TextView
    /**
     * Subclasses make this visible and give it their own rules dialog.
     */
    protected lateinit var web_rule: TextView

    override fun getLayoutId() = R.layout.activity_web

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.getStatusBarHeight(this))
        findViewById<View>(R.id.web_statusBar).layoutParams = lp
        web_title = findViewById(R.id.web_title)
        web_rule = findViewById(R.id.web_rule)
        // A missing title becomes empty, which lets onReceivedTitle fill it in later.
        web_title.text = intent.getStringExtra("title") ?: ""
        // Goes through onBackPressed, so the header's back button also steps through the page
        // history.
        findViewById<View>(R.id.web_back).setOnClickListener { onBackPressed() }
        val close = findViewById<TextView>(R.id.web_close)
        close.visibility = if (intent.getBooleanExtra("showClose", false)) View.VISIBLE else View.GONE
        close.setOnClickListener { finish() }

        val progress = findViewById<ProgressBar>(R.id.web_progress)
        webView = findViewById(R.id.web_view)
        // JavaScript and DOM storage are on so page scripts can run and reach the bridge below.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        // Page scripts reach this object as window.Android.
        webView.addJavascriptInterface(WebAppInterface(this), "Android")
        // Links on the loaded page's host open inside this WebView; links to other sites open in the browser.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL is left to the WebView by returning false.
                val uri = Uri.parse(url ?: return false)
                // The home host is read from the "url" extra on every navigation.
                val home = Uri.parse(intent.getStringExtra("url") ?: "").host
                val web = uri.scheme.equals("http", true) || uri.scheme.equals("https", true)
                // Example: with home host a.com, a link to a.com/x or a non-http scheme stays in
                // the WebView, while a link to b.com goes to the browser. Hosts compare
                // case-insensitively.
                if (!web || uri.host.equals(home, true)) return false
                // runCatching swallows the failure when no app can open the link. Returning true
                // still stops the WebView from loading it.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progress.progress = newProgress
                // The bar hides at 100 and reappears for the next load.
                progress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Only an empty header takes the page title, so an explicit title or one set by a
                // subclass in init wins.
                if (web_title.text.isEmpty() && title != null) web_title.text = title
            }
        }
        val url = intent.getStringExtra("url")
        // A null or empty url loads nothing and leaves a blank page.
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Steps back through the page history first. Only with no history left does back close the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Removes child views and destroys the WebView before the activity finishes destroying,
        // releasing its resources.
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }
}
