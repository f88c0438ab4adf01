/*
 * Waits three seconds, animates the pager one page forward, wraps back to initialPage from the
 * last page, and then flips flipState.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Side effect for auto-flipping the Primo pager.
 */
class PrimoAutoFlipEffect(
    private val pagerState: PagerState,
    private val flipState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        delay(3000)
        // With pageCount 2, page 0 goes to page 1, and page 1 returns to initialPage.
        pagerState.animateScrollToPage(
            if (pagerState.currentPage < pagerState.pageCount - 1)
                pagerState.currentPage + 1
            else pagerState.initialPage
        )
        flipState.value = !flipState.value
    }
}
