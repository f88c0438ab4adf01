/*
 * Adds a composable extension that returns the keys of visible lazy-list items, dropping a barely
 * shown item at either end, and recomputes only when the list's layout changes.
 */
package com.lorralin.feature.srp.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * Keys of the visible items, leaving out a first or last item of which less than
 * [threshold] of its size lies inside the viewport.
 */
@Composable
fun LazyListState.visibleItemsWithThreshold(threshold: Float): List<Any?> {
    // One derivedStateOf is kept per list state, and readers recompose only when the resulting key
    // list changes.
    return remember(this) {
        derivedStateOf {
            val layoutInfo = layoutInfo
            val visibleItemsInfo = layoutInfo.visibleItemsInfo
            if (layoutInfo.totalItemsCount == 0) {
                emptyList()
            } else {
                val fullyVisibleItemsInfo = visibleItemsInfo.toMutableList()
                val lastItem = fullyVisibleItemsInfo.last()
                val viewportEnd = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset
                // Example with threshold 0.5, viewportEnd 1000 and size 200: an item at offset 900
                // gives 1000, so it is kept, while one at offset 950 gives 1050 and is dropped.
                if (lastItem.offset + lastItem.size * threshold > viewportEnd) {
                    fullyVisibleItemsInfo.removeLast()
                }
                val firstItem = fullyVisibleItemsInfo.firstOrNull()
                if (firstItem != null) {
                    // Example with threshold 0.5, start 0 and size 200: an item at offset -120
                    // gives -20 and is dropped; only one item per end is ever checked.
                    if (firstItem.offset + firstItem.size * (1 - threshold) < layoutInfo.viewportStartOffset) {
                        fullyVisibleItemsInfo.removeFirst()
                    }
                }
                fullyVisibleItemsInfo.map { it.key }
            }
        }
    }.value
}
