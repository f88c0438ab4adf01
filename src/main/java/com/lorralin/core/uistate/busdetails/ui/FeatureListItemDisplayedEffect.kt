/*
 * On each call, sends onAction one WhyBookThisBusAnalyticsAction with a fixed event name; invoke
 * is plain rather than composable, so effect blocks can call it.
 */
package com.lorralin.core.uistate.busdetails.ui

import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions

class FeatureListItemDisplayedEffect(
    private val onAction: (SeatLayoutDetailsAnalyticsActions) -> Unit
) {
    operator fun invoke() {
        onAction(
            SeatLayoutDetailsAnalyticsActions.WhyBookThisBusAnalyticsAction(
                "WhyPrimo_Displayed"
            )
        )
    }
}
