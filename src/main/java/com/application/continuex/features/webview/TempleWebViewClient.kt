/*
 * Forwards two WebView events to the caller's lambdas: each visited-history update reports its
 * URL, with null turned into an empty string, and each page finish calls onFinish after the
 * default handling.
 */
package com.application.continuex.features.webview

import android.webkit.WebView
import android.webkit.WebViewClient

class TempleWebViewClient(
    private val onCurrentUrlChange: (String) -> Unit,
    private val onFinish: () -> Unit
) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        onCurrentUrlChange(url.orEmpty())
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onFinish()
    }
}
