/*
 * Handles a tap on a nearby route by first requesting a search for that source and destination,
 * then sending an analytics event tagged with both places and the card's list position.
 */
package com.lorralin.feature.srp.components

import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.AlternateItemState

class AlternateRouteClickAction(
    private val onAction: (Any) -> Unit,
    private val routeState: AlternateItemState.AlternateRouteItemState,
    private val position: Int,
) : (Any) -> Unit {
    // The click argument is not used; only the route and its position matter.
    override fun invoke(it: Any) {
        onAction(
            SrpNavigateAction.SearchAlternateRouteAction(
                routeState.source,
                routeState.destination
            )
        )
        // The event label joins the second element of source and destination with an underscore,
        // so pairs ending in "A" and "B" give "A_B".
        onAction(
            SrpAnalyticsAction.SendNearbySearchEventAction(
                "Nearby SD tuple clicked",
                "${routeState.source.second}_${routeState.destination.second}",
                payload = mapOf("tuple_position" to position)
            )
        )
    }
}
