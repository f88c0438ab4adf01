/*
 * A no-argument action that launches, in the held scope, an animated scroll of the pager to page 0
 * without waiting for it.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SrpTabPagerScrollToStartAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(0)
        }
    }
}
