/*
 * Callbacks for calendar month changes and date taps; date and view may be null.
 */
package `in`.redbus.android.airporttransfers.views

import android.view.View
import java.util.Date

interface CalendarEvents {
    fun onChangeMonth(month: Int, year: Int)
    fun onSelectDate(date: Date?, view: View?)
}
