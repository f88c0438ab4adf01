package com.lorralin.feature.seatlayout.ui.layout

import androidx.compose.foundation.ScrollState
import com.lorralin.feature.seatlayout.ui.DeckScrollHelper
import kotlinx.coroutines.CoroutineScope

// Animates the scroll state to the position computed from the given offset

class ScrollToDeckOffset(
    private val state: ScrollState,
    private val offset: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The offset is truncated toward zero, e.g. 120.9f becomes 120, before it is combined with
        // the current scroll value.
        val scrollDp = DeckScrollHelper.getScrollDp(state.value, offset.toInt())
        state.animateScrollTo(scrollDp)
    }
}
