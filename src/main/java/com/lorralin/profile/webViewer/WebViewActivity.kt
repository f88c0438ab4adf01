/*
 * Shows a web page full-screen in Compose. The activity reads a title and a URL from its launch
 * intent extras and passes them to OpenWebView, which draws a top app bar above a WebView. The
 * WebView state is remembered from the URL. A progress indicator appears while that state reports
 * loading. A tap on the bar's navigation icon goes through onBackPress to the activity's own back
 * handling.
 */
package com.lorralin.profile.webViewer

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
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
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions

class WebViewActivity : ComponentActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // If the extras or either key are missing, the value falls back to an empty string, so the
    // screen still opens with a blank title and URL.
    val title = intent.extras?.getString("TITLE") ?: ""
    val url = intent.extras?.getString("URL") ?: ""

    setContent {
      RubiconTheme(
        statusBarColor = RColor.FULLWHITE.getColor(),
        navigationBarColor = RColor.FULLWHITE.getColor(),
        false,
        false
      ) {
        OpenWebView(
          title = title,
          url = url
        ) {
          // The bar's navigation click uses the activity's normal back handling rather than a
          // separate exit path.
          onBackPressed()
        }
      }
    }
  }
}

@Composable
fun OpenWebView(title: String,url: String,onBackPress : () -> Unit){
    // The state is remembered from the URL passed in. Its loadingState is read on each
    // recomposition, so the indicator appears and disappears as loading starts and finishes.
    val state = rememberWebViewState(url = url)
    val loadingState = state.loadingState
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TopBarContent(title = title,onBackPress)

        },
        containerColor = RColor.BACKGROUND.color
    ) { contentPading ->
        if (loadingState is LoadingState.Loading) {
            Box(
                modifier = Modifier
                    .padding(contentPading)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The progress value is taken from the Loading state, so the indicator shows how
                // far the page has loaded instead of spinning with no end.
                CircularProgressIndicator(
                    progress = loadingState.progress,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    color = RColor.PRIMARY.color
                )
            }
        }
        // The onCreated callback runs when the underlying Android view is built, and JavaScript is
        // switched on there before pages run scripts.
        WebView(state = state,
            modifier = Modifier
                .padding(contentPading)
                .fillMaxSize(), onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
            })
    }
}

@Composable
private fun TopBarContent(title: String,onBackPress: () -> Unit) {
    RTopAppBar(
        dataProperties = RTopAppBarDataProperties(
            title = title,
        ),
        navAction = {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
        },
        actionProvider = {
            when(it){
                is RTopAppBarActions.NavigationItemClicked -> {
                    // Only the navigation click has an effect, and every other action from the bar
                    // is ignored.
                    onBackPress()
                }
                else -> {

                }
            }
        }
    )
}
