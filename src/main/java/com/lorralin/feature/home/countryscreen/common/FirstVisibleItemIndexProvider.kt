/*
 * Returns the LazyListState's current first visible item index, read anew on every call.
 */
package com.lorralin.feature.home.countryscreen.common

class FirstVisibleItemIndexProvider(
    private val state: androidx.compose.foundation.lazy.LazyListState,
) : () -> Int {
    override fun invoke(): Int = state.firstVisibleItemIndex
}
