package com.belvalix.rubi.common.gems.trackingTimelineView

/**
 * Enum to represent the status of a stop in the tracking timeline
 */
enum class StopStatus {
    /** Stop is upcoming, not yet reached */
    UPCOMING,
    /** Stop has been arrived at */
    ARRIVED,
    /** Stop has been departed from */
    DEPARTED,
    /** Stop was skipped and not visited */
    SKIPPED
}
