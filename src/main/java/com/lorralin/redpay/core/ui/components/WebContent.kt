/*
 * Describes what a web view loads: a URL with optional extra headers, or a URL with a POST body.
 */
package com.lorralin.redpay.core.ui.components

sealed class WebContent {

    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap()
    ) : WebContent()

    data class Data(
        val url: String,
        val postData: String
    ) : WebContent()

    /**
     * The when needs no else branch because Url and Data are the only subclasses.
     */
    fun getCurrentUrl(): String {
        return when (this) {
            is Url -> url
            is Data -> url
        }
    }
}
