/*
 * Pairs a link with a title, both non-null and required at construction.
 */
package com.lorralin.feature.srp.entities.general

data class WebViewData(
    val link: String,
    val title: String
)
