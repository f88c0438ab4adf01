/*
 * After a 500 ms wait, shows the badge only when summary text and progress exist and the summary
 * is not blank, then hides it 3000 ms later.
 */
package com.belvalix.rubi.rails.gem.tracking

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showSummaryBadge(
    showSummaryBadge: MutableState<Boolean>,
    summaryText: SummaryText?,
    trackerProgress: Float?
) {
    delay(500)
    showSummaryBadge.value =
        summaryText != null && trackerProgress != null && summaryText.summary.trim().isNotEmpty()
    delay(3000)
    showSummaryBadge.value = false
}
