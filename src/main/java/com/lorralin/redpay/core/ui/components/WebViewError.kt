package com.lorralin.redpay.core.ui.components

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.compose.runtime.Immutable

/**
 * Error used to notify clients of [WebView] errors.
 */
@Immutable
data class WebViewError(
    /**
     * Originating request
     */
    val request: WebResourceRequest?,

    /**
     * Error being reported
     */
    val error: WebResourceError
)
