package com.lorralin.locationpicker.ui

import com.alrovex.flywheel.NavigateAction

/**
 * Collects the [NavigateAction]s emitted by the view model and delegates them to [processNavigation].
 */
internal suspend fun LocationPickerFragment.collectNavigateActions() {
    // Suspends here, so this collector needs its own coroutine alongside others.
    viewModel.navigateActions.collect { action ->
        processNavigation(action)
    }
}
