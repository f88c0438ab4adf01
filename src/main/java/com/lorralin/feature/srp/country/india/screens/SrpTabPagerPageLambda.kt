/*
 * Reports the pager's current page index to the given callback each time it is invoked.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.pager.PagerState

internal class SrpTabPagerPageLambda(
    private val onPage: (Int) -> Unit,
    private val pagerState: PagerState,
) {
    suspend operator fun invoke() {
        onPage(pagerState.currentPage)
    }
}
