/*
 * Shows the web step of a payment in one of two ways. DortaRixWebScreenComponent gives the SDK an
 * empty container view and sends it through dispatch. NativeWebScreenComponent loads the payment
 * page itself, and a web client reports what happens through dispatch. The first finished page
 * hides the progress bar. A matching end URL sends success and stops loading. A main-frame error
 * sends failure. An fpayapp link is handed off to open the payment app instead of being loaded.
 */
package com.lorralin.redpay.corev2.ui.screens

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.alrovex.flywheel.Action
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.google.accompanist.web.WebView as NativeWebViewComponent

/** Hosts the DortaRix challenge: the SDK gets an empty container view to draw its web page in. */
@Composable
fun DortaRixWebScreenComponent(redPayState: RedPayState, dispatch: (Action) -> Unit) {
    val inProgressState = redPayState.paymentCollectionInProgressState
    // Returns only when both are null, so either web payment data or card transaction input is
    // enough to show the container.
    if (inProgressState?.webState?.webPaymentData == null && inProgressState?.cardTransactionInputData == null) return

    // The factory gives the container an id that is unique in the view hierarchy. The update block
    // runs after the factory, so the container is always dispatched at least once.
    AndroidView(
        factory = { context -> FrameLayout(context).apply { id = View.generateViewId() } },
        update = { dispatch(RedPayUiAction.ProvideViewForWebAction(view = it)) }
    )
}

/**
 * Loads the payment page (posting postData when there is some) and reports the outcome: reaching
 * one of the end URLs is success, a load error is failure, an fpayapp link opens the payment app.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun NativeWebScreenComponent(webPaymentData: WebPaymentData?, dispatch: (Action) -> Unit) {
    webPaymentData ?: return
    // Each end URL is used as a case-insensitive regex.
    val endUrlsRegexes = webPaymentData.endUrls.map { it.toRegex(setOf(RegexOption.IGNORE_CASE)) }
    // Remembered, so the progress-bar toggle is sent once while this composable stays in the
    // composition, not once per page.
    val isLoaded = remember { mutableStateOf(false) }
    // With postData the URL is loaded as a POST whose body is the string's UTF-8 bytes. Without
    // it, the URL is a plain load.
    val webViewState = webPaymentData.postData?.let { rememberWebViewState(webPaymentData.url, it.toByteArray()) }
        ?: rememberWebViewState(webPaymentData.url)
    val webViewNavigator = rememberWebViewNavigator()

    // Remembered with no keys, so the client is built once. It keeps the regexes, webPaymentData
    // and dispatch from the first composition, even if later ones pass new values.
    val client = remember {
        object : AccompanistWebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // The progress bar is hidden once, after the first finished page.
                if (!isLoaded.value) {
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                    isLoaded.value = true
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // containsMatchIn matches anywhere in the URL. For example, an end URL "success"
                // matches "…/pay/SUCCESS?id=1" because case is ignored.
                if (url != null && endUrlsRegexes.any { it.containsMatchIn(url) }) {
                    dispatch(WebPaymentAction.PaymentProcessedSuccessfullyAction(webPaymentData, url))
                    view.stopLoading()
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Errors from subresources such as images or scripts are ignored. A null request
                // is treated as the main frame and is reported.
                if (request?.isForMainFrame == false) return
                dispatch(
                    WebPaymentAction.PaymentProcessingFailedAction(
                        webPaymentData = webPaymentData,
                        exception = Exception(error?.description?.toString() ?: "onReceivedError")
                    )
                )
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url
                // The check looks for this text anywhere in the URL. Returning true keeps the web
                // view from loading the link itself.
                if (url != null && url.toString().contains("fpayapp.com:")) {
                    dispatch(RedPayNavigateAction.WebPaymentScreenAction.OpenExternalPaymentAppAction(uri = url, webPaymentData = webPaymentData))
                    return true
                }
                // All other URLs get the library client's default handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    // Mixed content is never allowed, so http resources on an https page are blocked.
    NativeWebViewComponent(
        state = webViewState,
        modifier = Modifier.fillMaxSize(),
        navigator = webViewNavigator,
        onCreated = { webView ->
            webView.settings.javaScriptEnabled = true
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        },
        client = client
    )
}
