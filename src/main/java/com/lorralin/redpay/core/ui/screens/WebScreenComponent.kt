/*
 * Shows the web step of a payment collection in one of two ways. The first composable only hosts
 * an empty FrameLayout and hands it up through ProvideViewForWebAction, so the web content is
 * attached to that layout outside this file. The second loads the payment URL in an Accompanist
 * WebView and turns its callbacks into actions. The first finished page hides the progress bar, an
 * end URL reports success, a main-frame error reports failure, and matching links are handed to an
 * external app.
 */
package com.lorralin.redpay.core.ui.screens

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.alrovex.flywheel.Action
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView as NativeWebViewComponent
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

@Composable
fun DortaRixWebScreenComponent(state: RedPayState, dispatch: (Action) -> Unit) {
    val webState = state.paymentCollectionInProgressState?.webState
    val webPaymentData = webState?.webPaymentData
    val cardTransactionInputData = state.paymentCollectionInProgressState?.cardTransactionInputData

    // Either value is enough to show the host layout. With both null, nothing is composed and no
    // view is provided.
    if (webPaymentData == null && cardTransactionInputData == null) return

    // The update block runs after the factory and again on recomposition, so
    // ProvideViewForWebAction can arrive more than once with the same layout.
    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                // A generated id keeps the layout from clashing with resource ids if it is looked
                // up by id.
                id = View.generateViewId()
            }
        },
        update = {
            dispatch(
                RedPayUiAction.ProvideViewForWebAction(
                    view = it
                )
            )
        })
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun NativeWebScreenComponent(state: RedPayState, dispatch: (Action) -> Unit) {
    val webState = state.paymentCollectionInProgressState?.webState
    // Without web payment data nothing is rendered.
    val webPaymentData = webState?.webPaymentData ?: return

    val endUrlsRegexes = webPaymentData.endUrls.map { endUrl ->
        endUrl.toRegex(setOf(RegexOption.IGNORE_CASE))
    }

    // This starts false and flips to true on the first finished page, so the progress bar is
    // hidden once.
    val isLoading = remember { mutableStateOf(false) }
    val pendingProgress = remember { mutableStateOf(true) }

    LaunchedEffect(Unit) {
        val url = webPaymentData.url
        val savePaymentMethodData = webPaymentData.postData
    }
    val webViewState =
        if (webPaymentData.postData != null)
            rememberWebViewState(webPaymentData.url, webPaymentData.postData!!.toByteArray())
        else
            rememberWebViewState(
                webPaymentData.url
            )

    val webViewNavigator = rememberWebViewNavigator()

    // The client is remembered once, so it keeps the patterns and payment data from the first
    // composition even if the state changes later.
    val client = remember {
        object : AccompanistWebViewClient() {

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                if (!isLoading.value) {
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                    isLoading.value = true
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // Success is detected when a page starts, before its content loads. Each matching
                // start dispatches again, so a redirect through two end URLs reports twice.
                if (url != null) {
                    val matchesEndUrl =
                        endUrlsRegexes.any { regex ->
                            regex.containsMatchIn(
                                url
                            )
                        }
                    if (matchesEndUrl) {
                        pendingProgress.value = false
                        dispatch(
                            WebPaymentAction.PaymentProcessedSuccessfullyAction(
                                webPaymentData,
                                url
                            )
                        )
                        // Stopping here keeps the end page from loading further in the WebView.
                        view?.stopLoading()
                    }
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // This runs for each failed request the WebView reports; only a main-frame failure
                // dispatches a failure.
                super.onReceivedError(view, request, error)
                // A null request is not filtered out, because null == false is false, so it still
                // dispatches a failure.
                if (request?.isForMainFrame == false) return
                pendingProgress.value = false
                dispatch(
                    WebPaymentAction.PaymentProcessingFailedAction(
                        webPaymentData = webPaymentData,
                        exception = Exception(error?.description?.toString() ?: "onReceivedError"),
                    )
                )
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url
                val urlString = url?.toString()
                // The external app action is dispatched, and returning true keeps the WebView
                // from trying the URL itself.
                if (urlString != null && urlString.contains("fpayapp.com:") && url != null) {
                    dispatch(
                        RedPayNavigateAction.WebPaymentScreenAction.OpenExternalPaymentAppAction(
                            uri = url,
                            webPaymentData = webPaymentData
                        )
                    )
                    return true
                }
                // All other URLs get the Accompanist client's default handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    NativeWebViewComponent(
        modifier = Modifier.fillMaxSize(),
        state = webViewState,
        navigator = webViewNavigator,
        onCreated = { webView ->
            with(webView) {
                // onCreated runs when the WebView is built. Mixed content is refused, so http
                // resources on an https page are blocked.
                settings.javaScriptEnabled = true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        },
        client = client
    )
}
