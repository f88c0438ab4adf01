/*
 * Callback that loads the stored URL into whichever WebView it receives.
 */
package com.lorralin.feature.payment.offlinevouchers.ui

import android.webkit.WebView

class WebViewLoadUrl(private val url: String) : (WebView)-> Unit{
    override fun invoke(webView: WebView) {
        webView.loadUrl(url)
    }

}
