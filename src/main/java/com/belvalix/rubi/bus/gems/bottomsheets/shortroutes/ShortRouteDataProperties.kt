/*
 * Immutable bundle of header text, a title, two action labels, a count that defaults to zero and a
 * list of time slots.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.shortroutes

import androidx.compose.runtime.Stable

@Stable
data class ShortRouteDataProperties(
    val headerTitle: String,
    val headerSubTitle: String,
    val title: String,
    val primaryAction: String,
    val secondaryAction: String,
    val count: Int = 0,
    val timeSlot: ArrayList<TimeSlot>
)
