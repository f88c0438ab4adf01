/*
 * Launches a coroutine in the given scope that scrolls the list, with animation, until item index
 * it is the first visible item.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun positionOnClick(scope: CoroutineScope, listState: LazyListState, it: Int) {
    scope.launch {
        listState.animateScrollToItem(it)
    }
}
