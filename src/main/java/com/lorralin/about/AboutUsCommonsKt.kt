/*
 * Wraps a Material 3 TopAppBar whose only content is the given text as title.
 */
@file:JvmName("AboutUsCommonsKt")

package com.lorralin.about

import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

@Composable
internal fun AboutUsTopAppBar(text: String) {
    TopAppBar(
        title = { Text(text)})
}
