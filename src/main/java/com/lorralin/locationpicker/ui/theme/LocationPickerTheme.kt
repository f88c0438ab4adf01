package com.lorralin.locationpicker.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The location picker rows' theme: Material 3 defaults, read by their MaterialTheme.typography
 * styles.
 */
@Composable
fun LocationPickerTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
