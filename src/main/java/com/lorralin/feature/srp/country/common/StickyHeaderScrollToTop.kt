/*
 * A suspend function that jumps the lazy list to its first item without animation, ignoring its
 * scope argument.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class StickyHeaderScrollToTop(private val state: LazyListState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.scrollToItem(index = 0)
    }
}
