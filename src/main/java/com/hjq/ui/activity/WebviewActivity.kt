/*
 * Shows a web page inside the app. The title bar shows the "title" extra, back closes the screen,
 * and the WebView loads the "url" extra with JavaScript turned on.
 */
package com.hjq.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.http.R

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
class WebviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        findViewById<TextView>(R.id.tv_title)!!.text = intent.getStringExtra("title")
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webview)!!
        // With a WebViewClient set, links the page follows open inside this WebView instead of
        // being handed to a browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
