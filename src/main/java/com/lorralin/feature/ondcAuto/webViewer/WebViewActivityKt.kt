/*
 * Shows a web page full screen under a titled top bar, with a progress spinner while the page
 * loads. OpenWebView remembers a web view state for the given url and reads its loading state, so
 * the screen recomposes as loading goes on. The Scaffold passes its content padding to both the
 * spinner box and the WebView, so neither sits under the top bar. TopBarContent turns a tap on the
 * navigation arrow into a call to onBackPress.
 */
package com.lorralin.feature.ondcAuto.webViewer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun OpenWebView(title: String, url: String, onBackPress: () -> Unit) {
    // remember keeps this same state across recompositions, and the state loads url exactly as it
    // is passed in.
    val state = rememberWebViewState(url)
    val loadingState = state.loadingState

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBarContent(title = title, onBackPress)
        },
        containerColor = RColor.BACKGROUND.color,
        content = { values ->
            if (loadingState is LoadingState.Loading) {
                // The spinner is composed only while the page is loading, and progress is the load
                // fraction from 0 to 1, so a half-loaded page shows 0.5.
                Box(
                    modifier =
                    Modifier
                        .padding(values)
                        .fillMaxSize(),
                ) {
                    CircularProgressIndicator(
                        progress = loadingState.progress,
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.Center),
                        color = RColor.PRIMARY.color,
                    )
                }
            }
            WebView(
                state = state,
                modifier =
                Modifier
                    .padding(values)
                    .fillMaxSize(),
                captureBackPresses = true,
                onCreated = { webView ->
                    webView.settings.apply {
                        // JavaScript is switched on as the Android WebView is created, and
                        // captureBackPresses makes the back key step back through page history
                        // first.
                        javaScriptEnabled = true
                    }
                },
            )
        },
    )
}

@Composable
private fun TopBarContent(title: String, onBackPress: () -> Unit) {
    RTopAppBar(
        dataProperties = RTopAppBarDataProperties(
            title = title,
        ),
        navAction = {
            Icon(
                modifier = Modifier.size(24.dp),
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "",
                tint = RColor.PRIMARYTEXT.color,
            )
        },
        actionProvider = { event ->
            when (event) {
                is RTopAppBarActions.NavigationItemClicked -> {
                    // Only a tap on the navigation icon reaches onBackPress, and every other top
                    // bar event is ignored.
                    onBackPress()
                }
                else -> {}
            }
        },
    )
}
