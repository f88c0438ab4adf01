/*
 * Returns the list's first visible item index, read fresh on each call.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyListState

private class VisibleIndexLambda(private val listState: LazyListState) : () -> Int {
    override fun invoke() = listState.firstVisibleItemIndex
}
