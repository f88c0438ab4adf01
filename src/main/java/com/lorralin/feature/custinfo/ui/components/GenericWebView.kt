/*
 * Shows a URL full-screen in a web view under a themed top bar whose navigation click calls the
 * caller's back callback. The URL is chosen once when the web view state is remembered, then
 * drives both the web view and a centered spinner. The spinner appears only while that shared
 * state reports loading. A null title shows as an empty bar title.
 */
package com.lorralin.feature.custinfo.ui.components

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R

@Composable
fun GenericWebView(
    modifier: Modifier = Modifier,
    title: String? = AppUtils.getStringResource(R.string.terms_and_conds),
    url: String,
    onBackPress: () -> Unit
) {
    val webViewState = rememberWebViewState("$url".let {
        if (it.contains(".pdf")) {"https://docs.google.com/viewer?url=${Uri.encode(url)}&embedded=true"}
        else it
    })
    Scaffold(
        containerColor = RColor.BACKGROUND.getColor(),
        topBar = {
            RTopAppBar(
                dataProperties = RTopAppBarDataProperties(title = title ?: ""),
                actions = {},
                navAction = {},
                actionProvider = {
                    when (it) {
                        is RTopAppBarActions.NavigationItemClicked -> onBackPress()
                        else -> {
                            when (it) {
                                is RTopAppBarActions.OnPrimaryActionClicked -> {

                                }

                                else -> Unit
                            }
                        }
                    }
                }
            )
        }
    ) {
        // Reading isLoading from the state re-runs this block when loading starts or finishes,
        // adding or removing the spinner.
        if (webViewState.isLoading) {
            // Use a Box with MaxSize to center the indicator
            Box(modifier.padding(it).fillMaxWidth().fillMaxHeight()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center), color = RColor.PRIMARY.getColor()
                )
            }
        }

        // With captureBackPresses on, a system back press first goes back through the web view's
        // own history; JavaScript is turned on once, when the underlying web view is created.
        WebView(
            state = webViewState,
            modifier = modifier.fillMaxSize().padding(it),
            captureBackPresses = true,
            onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
            })

    }
}
