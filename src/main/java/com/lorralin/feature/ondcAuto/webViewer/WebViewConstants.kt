/*
 * Defines two string constants, URL and TITLE, each equal to its own name.
 */
package com.lorralin.feature.ondcAuto.webViewer

object WebViewConstants {
    const val URL = "URL"
    const val TITLE = "TITLE"
}
