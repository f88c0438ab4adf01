/*
 * Hands back the LazyListState it was built with on every call, as a no-argument function.
 */
package com.lorralin.feature.home.countryscreen.common

class LazyListStateProvider(
    private val state: androidx.compose.foundation.lazy.LazyListState,
) : () -> androidx.compose.foundation.lazy.LazyListState {
    override fun invoke(): androidx.compose.foundation.lazy.LazyListState = state
}
