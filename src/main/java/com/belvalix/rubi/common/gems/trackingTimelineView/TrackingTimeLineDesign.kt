/*
 * Carries the timeline's design options, which hold only an optional tracker icon that is null
 * unless the caller supplies one.
 */
package com.belvalix.rubi.common.gems.trackingTimelineView

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContent

data class TrackingTimeLineDesign(
    val trackerIcon: RContent? = null,
) : Design
