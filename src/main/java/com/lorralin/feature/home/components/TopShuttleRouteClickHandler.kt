/*
 * Click callback for a top shuttle route card: it runs the caller's onClick, then logs a
 * route-search event for the route name under the same "RevampedPromoPage" source the bus routes
 * use.
 */
package com.lorralin.feature.home.components

import com.lorralin.feature.home.events.BusHomeEventProvider

internal class TopShuttleRouteClickHandler(
    private val routeName: String,
    private val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick()
        BusHomeEventProvider().searchRouteClicked(routeName, "RevampedPromoPage")
    }
}
