package com.lorralin.locationpicker.ui

import com.alrovex.flywheel.Action

/**
 * Collects the [Action]s emitted by the search-cleared flow and dispatches each one.
 */
internal suspend fun LocationPickerFragment.collectSearchQueryCleared() {
    // Each action is dispatched in emission order; collection waits for dispatch.
    searchQueryClearedFlow.collect { action ->
        dispatchAction(action)
    }
}
