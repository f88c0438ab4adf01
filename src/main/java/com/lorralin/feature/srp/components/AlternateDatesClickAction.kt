/*
 * Turns a tap on an alternate date into two calls to onAction: first a request to open the SRP
 * screen for state.doj, then a nearby-search analytics event.
 */
package com.lorralin.feature.srp.components

import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.AlternateItemState

class AlternateDatesClickAction(
    private val onAction: (Any) -> Unit,
    private val state: AlternateItemState.AlternateDateItemState,
) : () -> Unit {
    override fun invoke() {
        // Navigation is sent before the analytics event, so the receiver of onAction gets them in
        // that order.
        onAction(SrpNavigateAction.OpenSRPScreen(state.doj))
        onAction(SrpAnalyticsAction.SendNearbySearchEventAction("Alternate DOJ clicked"))
    }
}
