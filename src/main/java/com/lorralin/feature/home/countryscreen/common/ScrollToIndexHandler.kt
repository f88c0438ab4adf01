/*
 * Turns an item index into an animated list scroll. Each call launches its own coroutine in the
 * given scope and returns before the scroll finishes.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToIndexHandler(
    private val scope: CoroutineScope,
    private val state: LazyListState,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        scope.launch {
            scrollToIndex(state, it)
        }
    }
}
