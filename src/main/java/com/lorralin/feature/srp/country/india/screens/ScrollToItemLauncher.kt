/*
 * Animates a lazy list to one fixed item index from a given coroutine scope.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToItemLauncher(
    val scope: CoroutineScope,
    val state: LazyListState,
    val index: Int,
) {
    fun launch() {
        // Each call starts its own coroutine and returns at once.
        scope.launch {
            state.animateScrollToItem(index)
        }
    }
}
