package com.lorralin.feature.velrenia.ui.components.bottomsheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.lorralin.core.uistate.bottomsheet.DraggerCollapsedView

/**
 * Keeps these content lambdas as single shared instances instead of creating new ones at each use.
 */
object ComposableSingletonsReturnTripOfferScaffoldBottomsheet {
    // Drag handle shown on the collapsed return trip offer sheet
    internal val lambda1: @Composable () -> Unit = {
        DraggerCollapsedView()
    }

    // Empty scaffold content
    internal val lambda2: @Composable (PaddingValues) -> Unit = {
    }
}
