/*
 * Wraps a callback and one element into a no-argument click that reports StationClicked carrying
 * that same element.
 */
package com.belvalix.rubi.rails.gem.tracking

private class StationClickHandler(
    private val onStationClick: (RailsTrackingViewTrackingAction) -> Unit,
    private val stations: RailsTrackElementDataProperty
) : () -> Unit {
    override fun invoke() {
        onStationClick.invoke(
            RailsTrackingViewTrackingAction.StationClicked(stations)
        )
    }

}
