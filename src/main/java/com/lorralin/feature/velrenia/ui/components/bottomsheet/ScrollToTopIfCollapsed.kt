/*
 * Animates the scroll position back to the top, but only while isExpanded is false; when expanded
 * it returns at once.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class ScrollToTopIfCollapsed(
    private val isExpanded: MutableState<Boolean>,
    private val scrollState: ScrollState,
) {
    /**
     * Must run in a coroutine because animateScrollTo suspends until the animation finishes.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!isExpanded.value) {
            scrollState.animateScrollTo(0)
        }
    }
}
