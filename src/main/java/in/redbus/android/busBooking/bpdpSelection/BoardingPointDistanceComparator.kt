/*
 * Orders boarding points by distanceFromUserLocationValue, ascending; compareValues places a null
 * value before any non-null one.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import com.lorralin.core.entities.common.BoardingPointData

import kotlin.comparisons.compareValues

class BoardingPointDistanceComparator : Comparator<BoardingPointData> {
    override fun compare(o1: BoardingPointData, o2: BoardingPointData): Int {
        return compareValues(o1.distanceFromUserLocationValue, o2.distanceFromUserLocationValue)
    }
}
