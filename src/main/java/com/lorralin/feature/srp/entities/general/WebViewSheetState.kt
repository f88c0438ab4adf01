/*
 * Holds optional web view data plus a mutable map of named boolean sheet flags, which starts empty
 * by default.
 */
package com.lorralin.feature.srp.entities.general

data class WebViewSheetState(
    val webViewData: WebViewData? = null,
    val bottomSheetState: HashMap<String, Boolean> = HashMap()
)
