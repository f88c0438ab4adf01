package com.lorralin.about.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The about screens' theme: Material 3 defaults.
 */
@Composable
fun BaseAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
