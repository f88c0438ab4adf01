package com.lorralin.profile.webViewer

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor

class WebViewActivity : ComponentActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Missing extras fall back to empty strings, so the screen opens even without a title or URL.
    val title = intent.extras?.getString("TITLE") ?: ""
    val url = intent.extras?.getString("URL") ?: ""

    setContent {
      RubiconTheme(
        backgroundColor = RColor.FULLWHITE.getColor(),
        statusBarColor = RColor.FULLWHITE.getColor(),
        false,
        false
      ) {
        OpenWebView(
          title = title,
          url = url
        ) {
          // The close action follows standard back handling.
          onBackPressed()
        }
      }
    }
  }
}
