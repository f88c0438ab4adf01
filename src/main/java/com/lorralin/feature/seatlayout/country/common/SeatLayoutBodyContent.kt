/*
 * Holds the seat layout body's inputs and, when Content is composed, hands them to the layout's
 * BaseSeatViewComponent with a plain Modifier. Help visibility lives in a shared MutableState that
 * the child updates through a callback.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import kotlinx.coroutines.flow.Flow

internal class SeatLayoutBodyContent(
    private val layout: BaseSeatLayout,
    private val onBack: () -> Unit,
    private val flow: Flow<SeatLayoutItem>,
    private val onEvent: (SeatLayoutUiEvent) -> Unit,
    private val pagerState: PagerState,
    private val helpVisible: MutableState<Boolean>
) {
    @Composable
    internal fun Content() {
        // Keyed on helpVisible, so the setter lambda is rebuilt only when a different state object
        // arrives.
        val onHelpChange = remember(helpVisible) { { value: Boolean -> helpVisible.value = value } }
        layout.BaseSeatViewComponent(
            Modifier,
            onBack,
            flow,
            onEvent,
            pagerState,
            onHelpChange
        )
    }
}
