/*
 * Orders boarding points by their timeInString value, ascending via compareValues, with a null
 * value sorting before any non-null one.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import com.lorralin.core.entities.common.BoardingPointData

import kotlin.comparisons.compareValues

class BoardingPointTimeComparator : Comparator<BoardingPointData> {
    override fun compare(o1: BoardingPointData, o2: BoardingPointData): Int {
        return compareValues(o1.timeInString, o2.timeInString)
    }
}
