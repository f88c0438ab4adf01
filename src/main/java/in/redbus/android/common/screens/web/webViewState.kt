/*
 * Holds the web view screen state. The defaults mean loading, with no URL, response or error yet.
 */
package `in`.redbus.android.common.screens.web

import `in`.redbus.android.data.objects.WebViewURLResponse

data class webViewState (
    val loading: Boolean = true ,
    val shortUrl : String? = null ,
    val fullUrl : String? = null ,
    val error : Exception? = null,
    val response : WebViewURLResponse? = null
)
