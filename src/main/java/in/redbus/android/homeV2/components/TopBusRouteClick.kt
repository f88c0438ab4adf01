/*
 * Wraps a bus route click so the caller's handler runs first, then a route-clicked event is logged
 * with the route name and a fixed page label.
 */
package `in`.redbus.android.homeV2.components

import com.lorralin.feature.home.events.BusHomeEventProvider

internal class TopBusRouteClick(private val routeName: String, private val onClick: () -> Unit): Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
        val eventProvider = BusHomeEventProvider()
        eventProvider.searchRouteClicked(routeName, "RevampedPromoPage")
    }
}
