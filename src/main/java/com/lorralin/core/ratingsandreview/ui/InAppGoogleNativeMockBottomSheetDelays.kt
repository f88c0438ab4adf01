/*
 * Suspend helpers that wait a fixed time, clear a showing flag, and then run an optional callback.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun hideAfterDelay3500(
    showing: MutableState<Boolean>,
    onDismiss: (() -> Unit)?
) {
    // If the coroutine is cancelled during this wait, both steps below are skipped.
    delay(3500L)
    showing.value = false
    onDismiss?.invoke()
}

internal suspend fun hideAfterDelay2500(
    showing: MutableState<Boolean>,
    onSubmitFeedback: (() -> Unit)?
) {
    delay(2500L)
    showing.value = false
    onSubmitFeedback?.invoke()
}
