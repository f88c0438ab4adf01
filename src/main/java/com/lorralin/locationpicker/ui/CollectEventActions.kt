package com.lorralin.locationpicker.ui

import com.alrovex.flywheel.EventAction

/**
 * Collects the [EventAction]s emitted by the view model and delegates them to [processEvents].
 */
internal suspend fun LocationPickerFragment.collectEventActions() {
    // Events are handled one at a time, in the order emitted.
    viewModel.eventActions.collect { event ->
        processEvents(event)
    }
}
