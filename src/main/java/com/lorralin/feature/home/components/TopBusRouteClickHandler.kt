/*
 * Click callback for a top bus route card: it runs the caller's onClick first, then logs a
 * route-search event for the route name with the "RevampedPromoPage" source.
 */
package com.lorralin.feature.home.components

import com.lorralin.feature.home.events.BusHomeEventProvider

internal class TopBusRouteClickHandler(
    private val routeName: String,
    private val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick()
        BusHomeEventProvider().searchRouteClicked(routeName, "RevampedPromoPage")
    }
}
