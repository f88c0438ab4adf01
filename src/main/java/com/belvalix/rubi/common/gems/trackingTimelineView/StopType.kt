/*
 * Declares five stop type constants for this timeline package.
 */
package com.belvalix.rubi.common.gems.trackingTimelineView

enum class StopType {
    BP,
    DP,
    RS,
    USER_BP,
    USER_DP
}
