/*
 * Suspends while the list animates back to its first item, index zero.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTopItem(state: LazyListState) {
    state.animateScrollToItem(0)
}
