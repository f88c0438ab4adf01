/*
 * Holds the owner name, image resource id and analytics handler, and forwards them unchanged,
 * nulls included, to the BusOperatorExpandedView composable.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions

class BusOperatorExpandedView4(
    private val ownerName: String?,
    private val imageResId: Int?,
    private val onAction: (SeatLayoutDetailsAnalyticsActions) -> Unit
) {
    @Composable
    operator fun invoke() {
        BusOperatorExpandedView(
            ownerName = ownerName,
            imageResId = imageResId,
            onAction = onAction
        )
    }
}
