/*
 * Seat kinds, each given a horizontal and a vertical scale factor.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

/**
 * The factors are constructor parameters without val, so they are not readable properties; SLEEPER
 * passes 2f vertically where SEATER passes 1f.
 */
enum class SeatType(horizontalScaleFactor : Float, verticalScaleFactor : Float) {
    SLEEPER(1f, 2f),
    SEATER(1f, 1f),
    CAPSEAT(1f, 1f),
    LEGREST(1f, 1.3f),
    DLEGREST(1f, 1.5f),
    CAPSEATLEGREST(1f, 1.3f),
    CAPSEATDLEGREST(1f, 1.5f),
    AMENITY(1f, 1f)
}
