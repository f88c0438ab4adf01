/*
 * Bundles a live-tracking response, which may be null, with a source-destination label and two
 * flags, one for GPS.
 */
package com.lorralin.core.uistate.busdetails.helper

import com.lorralin.core.entities.seat.short_route.ShortRouteLiveTrackingResponse

data class WhereIsMyBusInfoItems(
    val response: ShortRouteLiveTrackingResponse?,
    val isBTTFlow: Boolean,
    val sourceDestination: String,
    val isGps: Boolean
)
