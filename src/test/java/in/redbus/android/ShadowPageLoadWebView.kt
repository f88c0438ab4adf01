package `in`.redbus.android

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * What a device's WebView does with a page handed to it as text (loadData, loadDataWithBaseURL) and Robolectric's leaves
 * out: with nothing to fetch, the page finishes loading and the WebView's clients hear of it (onPageStarted,
 * onPageFinished, on the main looper). Pages loaded by address stay unreported (no browser engine here). Registered for
 * every run in robolectric.properties.
 */
@Implements(WebView::class)
class ShadowPageLoadWebView : ShadowWebView() {

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        performSuccessfulPageLoadClientCallbacks()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        performNoPageLoadClientCallbacks()
    }

    @Implementation
    override fun loadData(data: String?, mimeType: String?, encoding: String?) {
        performSuccessfulPageLoadClientCallbacks()
        super.loadData(data, mimeType, encoding)
        performNoPageLoadClientCallbacks()
    }
}
