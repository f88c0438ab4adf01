/*
 * Holds shared compile-time string constants in one object, so callers use the same key text
 * instead of repeating literals.
 */
package com.lorralin.profile.webViewer

object  WebViewConstants{
    const val APPLY_EXTERNAL_SETTINGS = "applyExternalSettings"
    const val FORM_SUBMISSION_INTENT = "formSubmissionIntent"
    const val TITLE = "TITLE"
    const val URL = "URL"
    const val IS_LOGIN_REQUIRED = "IsLoginRequired"
    /**
     * The stored text "fetchFromApi" differs from the constant's name.
     */
    const val API_REQUIRED = "fetchFromApi"
    const val EXIT_URL: String = "exitUrl"
    const val ADD_DEFAULT_HEADERS: String = "addDefaultHeaders"


}
