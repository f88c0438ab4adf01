/*
 * Pairs a web view resource error with the request that caused it, which may be null.
 */
package com.lorralin.redpay.corev2.ui.components

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

import androidx.compose.runtime.Immutable

@Immutable
data class WebViewError(
    val request: WebResourceRequest?,
    val error: WebResourceError
)
