/*
 * Watches the requests a WebChallengeFragment's WebView makes and treats any request to the
 * challenge submit address as the HTML challenge being submitted. It logs the click, hands the
 * query string to the view model as an HTML challenge response, then stops the browser.
 */
package `in`.dortarix.trident.ui

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.lifecycleScope

import `in`.dortarix.trident.core.ChallengeType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

internal class ChallengeWebViewClient(private val fragment: WebChallengeFragment) : WebViewClient() {

    /**
     * Called by WebView for every resource request, on a background thread, so UI and view model
     * work is moved to the main dispatcher below.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url = request?.url?.toString()
        // The match is case-insensitive and may appear anywhere in the URL; every other request
        // takes the default handling.
        return if (url != null && url.contains("HTTPS://EMV3DS/challenge", true)) {
            fragment.viewModel.analyticsTracker.trackAction("user", "info", "button_clicked", JSONObject().also {
                it.put("button_name", "HTML_FORM_SUBMIT")
                it.put("screen_name", fragment.screenName)
            })
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.viewModel.submitChallengeResponse(
                    url.substringAfter("?")
                        .replace("submit=submit", "submit=verify"),
                    ChallengeType.HTML
                )
                fragment.browser.stopLoading()
            }
            // Returning null lets WebView go on handling the request itself; stopLoading in the
            // coroutine then halts the page once the response is submitted.
            null
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }
}
