/*
 * Wraps a list state and scope as an (Int) -> Unit, so each call scrolls that list to the given
 * index via positionOnClick.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class PositionOnClickLambda(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        positionOnClick(scope, listState, p1)
    }
}
