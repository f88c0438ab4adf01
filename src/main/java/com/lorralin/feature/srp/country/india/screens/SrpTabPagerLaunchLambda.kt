/*
 * Launches a coroutine in the held scope that animates the pager to a fixed page at offset 0;
 * invoke returns without awaiting it.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SrpTabPagerLaunchLambda(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int,
) {
    suspend operator fun invoke() {
        scope.launch { pagerState.animateScrollToPage(page, 0f) }
    }
}
