/*
 * Callback contract for a calendar that reports picked dates and month changes.
 */
package `in`.redbus.android.root.reschedule

import com.lorralin.core.utils.data.DateOfJourneyData

interface CalenderSelectionListner {
    fun dateSelected(date: DateOfJourneyData)
    fun onMonthChanged(month: Int, year: Int)
}
