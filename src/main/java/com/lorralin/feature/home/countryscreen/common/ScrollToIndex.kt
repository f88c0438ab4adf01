/*
 * Suspends while the list animates until the item at the given index is shown.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToIndex(state: LazyListState, index: Int) {
    state.animateScrollToItem(index)
}
