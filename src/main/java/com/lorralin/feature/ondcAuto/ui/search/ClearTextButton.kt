/*
 * Draws a clear-text icon button, only while the shared text has non-blank content and the field's
 * focus state is true. Tapping it runs a ClearTextAction on the same text state.
 */
package com.lorralin.feature.ondcAuto.ui.search

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class ClearTextButton(
    val state: MutableState<String>,
    val isFocusedState: State<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Whitespace-only text counts as empty, so no button is shown for it.
        if (state.value.isNotBlank() && isFocusedState.value) {
            IconButton(
                onClick = remember(state) { ClearTextAction(state) },
                content = lambda2,
            )
        }
    }
}
