/*
 * Defines the user actions a tracking timeline can emit, as a sealed subtype of the live-tracking
 * actions.
 */
package com.belvalix.rubi.common.gems.trackingTimelineView

import com.belvalix.rubi.common.gems.livetrackingui.actions.LiveTrackingActions

sealed class TrackingTimelineActions : LiveTrackingActions {
    /**
     * Emitted for a stop CTA click, with the two indices, the expanded flag and the CTA id as
     * given.
     */
    data class StopCtaClicked(
        val startIndex: Int,
        val endIndex: Int,
        val isExpanded: Boolean,
        val stopCtaId : String
    ) : TrackingTimelineActions()
}
