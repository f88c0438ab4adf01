/*
 * Orders seat deck item states by their whole-number straight-line distance to a fixed point, so
 * nearer items sort first.
 */
package com.lorralin.seat

class DistanceComparator(private val point: Pair<Int, Int>) : Comparator<SeatDeckLayout.ItemState> {
    override fun compare(first: SeatDeckLayout.ItemState, second: SeatDeckLayout.ItemState): Int {
        // Distances are never negative, so the difference is negative exactly when first is
        // closer, and zero for equal truncated distances.
        return SeatDeckLayoutUtilities.distance(
            Pair(first.x, first.y),
            point
        ) - SeatDeckLayoutUtilities.distance(Pair(second.x, second.y), point)
    }
}
