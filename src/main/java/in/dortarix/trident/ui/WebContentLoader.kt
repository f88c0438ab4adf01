package `in`.dortarix.trident.ui

/**
 * Loads HTML challenge content into the WebView fragment's browser.
 */
internal class WebContentLoader(
    private val host: WebChallengeFragment,
) : (String?) -> Unit {
    override fun invoke(html: String?) {
        // Null html leaves the page and its client untouched. Content loads with no base URL.
        if (html != null) {
            host.browser.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            host.browser.webViewClient = ChallengeWebViewClient(host)
        }
    }
}
