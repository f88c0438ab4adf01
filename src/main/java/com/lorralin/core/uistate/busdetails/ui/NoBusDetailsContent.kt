package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable

/**
 * Content wrapper when there are no bus details to show.
 */
class NoBusDetailsContent {
    /**
     * Holds no state, so one instance can be reused for every render.
     */
    @Composable
    operator fun invoke() {
        NoBusDetails()
    }
}
