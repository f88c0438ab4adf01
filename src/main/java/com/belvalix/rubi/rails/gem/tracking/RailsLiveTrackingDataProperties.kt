/*
 * Bundles the list of tracking elements with a disclaimer string.
 */
package com.belvalix.rubi.rails.gem.tracking

data class RailsLiveTrackingDataProperties(
    val itemList: List<RailsTrackElementDataProperty>,
    val disclaimerText: String,
)
