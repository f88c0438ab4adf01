/*
 * Geometry helpers for the seat deck: integer Euclidean distance, sorting item states by nearness
 * to a point, and mirroring a row index.
 */
package com.lorralin.seat

import kotlin.math.sqrt

object SeatDeckLayoutUtilities {

    fun distance(item1: Pair<Int, Int>, item2: Pair<Int, Int>): Int {
        val dx = (item2.first - item1.first).toDouble()
        val dy = (item2.second - item1.second).toDouble()
        // The result is truncated, so (0,0) to (3,4) gives 5 but (0,0) to (1,1) gives 1.
        return sqrt(dx * dx + dy * dy).toInt()
    }

    fun <T : SeatDeckLayout.ItemState> sortByDistance(
        coordinates: List<T>,
        point: Pair<Int, Int>
    ): List<T> {
        // Returns a new sorted list and leaves the input unchanged.
        return coordinates.sortedWith(
            DistanceComparator(
                point
            )
        )
    }

    fun convertHorizontalToVerticalCoordinates(x: Int, maxRow: Int): Int {
        // Mirrors an index within maxRow rows: with maxRow 5, x 0 becomes 4 and x 4 becomes 0.
        return maxRow.minus(x).minus(1)
    }

}
