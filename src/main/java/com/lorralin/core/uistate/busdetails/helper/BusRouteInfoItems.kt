/*
 * Bundles an optional route list with optional distance and duration text.
 */
package com.lorralin.core.uistate.busdetails.helper

data class BusRouteInfoItems(
    val busRouteList: List<String>?,
    val distance: String? = null,
    val duration: String? = null
)
