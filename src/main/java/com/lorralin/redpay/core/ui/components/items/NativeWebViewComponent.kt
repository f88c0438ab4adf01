package com.lorralin.redpay.core.ui.components.items

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView as AccompanistWebView
import com.google.accompanist.web.rememberWebViewState
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction

/**
 * In-app web view of OpenWebViewAction (wallet linking): loads redirectionUrl until the page reaches
 * sUrl. GUESS: exists nowhere in the tree; on reaching sUrl it shows successToastText (when there is
 * one) and pops this screen, as the linking flow's success toast suggests.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun NativeWebViewComponent(
    redirectionUrl: String,
    sUrl: String,
    onAction: (Action) -> Unit,
    successToastText: String?,
) {
    val webViewState = rememberWebViewState(redirectionUrl)
    val client = remember(sUrl) {
        object : AccompanistWebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (sUrl.isNotEmpty() && url != null && url.startsWith(sUrl)) {
                    view.stopLoading()
                    if (!successToastText.isNullOrEmpty()) {
                        Toast.makeText(view.context, successToastText, Toast.LENGTH_SHORT).show()
                    }
                    onAction(RedPayNavigateAction.PopScreenBackStackAction)
                }
            }
        }
    }
    AccompanistWebView(
        state = webViewState,
        modifier = Modifier.fillMaxSize(),
        onCreated = { it.settings.javaScriptEnabled = true },
        client = client
    )
}
