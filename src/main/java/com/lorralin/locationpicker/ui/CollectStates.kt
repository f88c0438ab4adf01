package com.lorralin.locationpicker.ui

import com.lorralin.locationpicker.entities.LocationPickerState

/**
 * Collects the [LocationPickerState] emissions of the view model and delegates them to
 * [setupViews] to update the screen.
 */
internal suspend fun LocationPickerFragment.collectStates() {
    // The next state is not taken until setupViews returns for this one.
    viewModel.states.collect { state ->
        setupViews(state)
    }
}
