/*
 * Builds a WebView sized from the enclosing box's constraints, attaches the supplied Chrome and
 * view clients, and turns on JavaScript and DOM storage while refusing mixed content.
 */
package com.lorralin.feature.payment.offlinevouchers.ui

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.BoxWithConstraintsScope

class WebviewScreenFactory(private val scope: BoxWithConstraintsScope,
                           private val client: WebChromeClient, private val viewClient: WebViewClient
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView = WebView(context).apply {
        // Fill the box along fixed dimensions, otherwise wrap the content
        layoutParams = ViewGroup.LayoutParams(
            if (scope.constraints.hasFixedWidth) ViewGroup.LayoutParams.MATCH_PARENT
            else ViewGroup.LayoutParams.WRAP_CONTENT,
            if (scope.constraints.hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT
            else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Both clients come from the caller, so page and browser callbacks are handled outside
        // this factory.
        webChromeClient = client
        webViewClient = viewClient
        // Drawing is clipped to the view's outline.
        clipToOutline = true
        with(settings) {
            javaScriptEnabled = true
            with(this) {
                // A secure page may not load insecure HTTP subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                domStorageEnabled = true
            }
        }
    }


}
