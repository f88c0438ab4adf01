/*
 * Forwards Caldroid calendar callbacks to a CalendarEvents implementation. The Caldroid default
 * for month changes runs before forwarding.
 */
package `in`.redbus.android.airporttransfers.views

import android.view.View
import com.roomorama.caldroid.CaldroidListener
import java.util.Date

class CalendarEventListener(val listener : CalendarEvents) : CaldroidListener()  {
    override fun onChangeMonth(month: Int, year: Int) {
        super.onChangeMonth(month, year)
        listener.onChangeMonth(month, year)
    }

    override fun onSelectDate(date: Date?, view: View?) {
        listener.onSelectDate(date, view)
    }
}
