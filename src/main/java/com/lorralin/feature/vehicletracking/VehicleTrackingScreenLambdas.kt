package com.lorralin.feature.vehicletracking

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.lorralin.core.uistate.bottomsheet.DraggerCollapsedView

// Shows the collapsed drag handle only while the sheet is collapsed.
internal val collapsedDragHandle: @Composable AnimatedContentScope.(Boolean) -> Unit =
    {
        if (it) {
            // When the flag is false nothing is drawn, so the expanded sheet has no handle.
            DraggerCollapsedView()
        }
    }
