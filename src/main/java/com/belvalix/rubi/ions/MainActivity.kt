/*
 * Sets this activity's Compose content to Greeting("Alex") wrapped in RubiconTheme.
 */
package com.belvalix.rubi.ions

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.belvalix.rubi.ions.ui.theme.RubiconTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setContent so the activity's base setup is done first.
        super.onCreate(savedInstanceState)
        setContent {
            RubiconTheme {
                Greeting("Alex")
            }
        }
    }
}
