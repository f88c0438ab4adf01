/*
 * Suspend function object with a coroutine scope parameter that scrolls the content back to the
 * top with animation when the sheet is not expanded, and does nothing when it is.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class HowItWorksBottomSheetScrollEffect(
    private val scrollState: ScrollState,
    private val isExpanded: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!isExpanded.value) {
            scrollState.animateScrollTo(0)
        }
    }
}
