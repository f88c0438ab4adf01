/*
 * Shows a close icon button that empties the shared query, composed only while the query holds
 * non-blank text and the field reports focus; both states are read here, so a change to either one
 * recomposes it.
 */
package com.lorralin.feature.ondcAuto.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.text.isNotBlank

internal class ClearSearchButton(
    private val query: MutableState<String>,
    private val focused: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Whitespace-only text counts as blank, so a query such as "  " shows no button.
        if (query.value.isNotBlank() && focused.value) {
            IconButton(
                onClick = {
                    query.value = ""
                },
                content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
            )
        }
    }
}
