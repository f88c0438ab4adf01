/*
 * Reports true only while the list is not being scrolled.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyListState

private class IsBoxVisibleLambda(val listState: LazyListState) : () -> Boolean {
    override fun invoke() = !listState.isScrollInProgress
}
