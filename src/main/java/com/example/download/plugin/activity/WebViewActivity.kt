/*
 * Shows a page in a WebView with JavaScript on. start() packs url, title and referer into extras.
 * getViewBinding sets the window title from them. doInit loads the url and adds a Referer header
 * only when a non-blank one was given.
 */
package com.example.download.plugin.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.example.basemodel.BaseActivity
import com.example.basemodel.BaseViewModel
import com.example.download.plugin.databinding.ActivityWebviewBinding

/**
 * 网页：协议页与微信 H5 支付页
 */
class WebViewActivity : BaseActivity<BaseViewModel, ActivityWebviewBinding>() {

    companion object {
        /**
         * This overload passes an empty referer, which sends doInit down the plain loadUrl path.
         */
        @JvmStatic
        fun start(context: Context, url: String, title: String) = start(context, url, title, "")

        // referer 非空时随请求头发送（H5 支付校验来源）
        @JvmStatic
        fun start(context: Context, url: String, title: String, referer: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("referer", referer))
        }
    }

    override fun getViewBinding(): ActivityWebviewBinding {
        // 标题栏取页面标题，需在布局加载前设置
        title = intent.getStringExtra("title")
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun doInit() {
        binding.webView.settings.javaScriptEnabled = true
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an outside browser.
        binding.webView.webViewClient = WebViewClient()
        // A missing url extra becomes an empty string rather than null.
        val url = intent.getStringExtra("url").orEmpty()
        val referer = intent.getStringExtra("referer")
        if (referer.isNullOrBlank()) {
            binding.webView.loadUrl(url)
        } else {
            binding.webView.loadUrl(url, mapOf("Referer" to referer))
        }
    }

    override fun doListener() {
    }
}
