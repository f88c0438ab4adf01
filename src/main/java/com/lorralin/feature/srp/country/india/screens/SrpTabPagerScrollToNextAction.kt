/*
 * A no-argument action that launches a coroutine animating the pager to page 1, the second page;
 * when flag is true it does nothing.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SrpTabPagerScrollToNextAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val flag: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (!flag) {
            scope.launch { pagerState.animateScrollToPage(1) }
        }
    }
}
