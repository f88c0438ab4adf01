/*
 * Track state: arrived and departed flags, an intermediate-station flag and an optional progress
 * value.
 */
package com.belvalix.rubi.rails.gem.tracking

data class TrackInfo(
    val isArrived: Boolean,
    val isDeparted: Boolean,
    val isAtIntermediateStation: Boolean = false,
    val progress: Float? = null,
)
