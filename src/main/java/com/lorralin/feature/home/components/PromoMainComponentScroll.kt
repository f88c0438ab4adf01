/*
 * A suspending block that scrolls to the stored offset once: state works as a done flag, so once
 * the first run sets it true, later runs skip the scroll.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

private class PromoMainComponentScroll(
    private val scrollState: ScrollState,
    private val state: MutableState<Boolean>,
    private val offset: MutableFloatState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (!state.value) {
        // The float offset is truncated toward zero, so 120.7 scrolls to pixel 120.
        scrollState.scrollTo(offset.floatValue.toInt())
        state.value = true
    }
  }
}
