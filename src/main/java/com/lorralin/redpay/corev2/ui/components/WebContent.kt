/*
 * Describes what a web view should load: a URL with optional extra HTTP headers, or a URL with
 * POST data.
 */
package com.lorralin.redpay.corev2.ui.components

sealed class WebContent {
    val currentUrl: String
        get() = when (this) {
            is Url -> this.url
            is Data -> this.url
        }

    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap()
    ) : WebContent()

    data class Data(val url: String, val postData: String) : WebContent()
}
