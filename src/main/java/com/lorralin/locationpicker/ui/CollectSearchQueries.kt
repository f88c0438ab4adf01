package com.lorralin.locationpicker.ui

import com.alrovex.flywheel.Action

/**
 * Collects the [Action]s emitted by the search query flow and dispatches each one.
 */
internal suspend fun LocationPickerFragment.collectSearchQueries() {
    // Suspends until the flow completes or the coroutine is cancelled, blocking later calls.
    searchQueryFlow.collect { action ->
        dispatchAction(action)
    }
}
