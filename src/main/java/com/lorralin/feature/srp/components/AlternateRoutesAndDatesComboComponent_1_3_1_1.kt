/*
 * Callback that scrolls a pager to a fixed page with animation, inside the supplied coroutine
 * scope.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AlternateRoutesAndDatesComboComponent_1_3_1_1(
    private val scope: CoroutineScope,
    private val state: PagerState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // The scroll suspends, so it is launched, and invoke returns before it ends.
        scope.launch { state.animateScrollToPage(index) }
    }
}
