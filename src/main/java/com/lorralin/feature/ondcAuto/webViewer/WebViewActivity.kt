/*
 * Shows a web page in its own screen, reading a title and URL from the launching intent and
 * passing them to OpenWebView inside a light white-barred theme.
 */
package com.lorralin.feature.ondcAuto.webViewer

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor

class WebViewActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle or key falls back to an empty string, so OpenWebView always gets
        // non-null title and URL.
        val title = intent.extras?.getString("TITLE") ?: ""
        val url = intent.extras?.getString("URL") ?: ""
        setContent {
            RubiconTheme(
                statusBarColor = RColor.FULLWHITE.color,
                navigationBarColor = RColor.FULLWHITE.color,
                lightStatusBar = false,
                darkTheme = false,
            ) {
                // Routes OpenWebView's back callback to the activity's own back handling, so it
                // behaves like the system back button.
                OpenWebView(title, url, onBackPress = { onBackPressed() })
            }
        }
    }
}
