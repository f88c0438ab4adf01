/*
 * Turns Caldroid calendar events into CalenderSelectionListner calls. A tapped Date becomes a
 * DateOfJourneyData built from Calendar fields, so its month is 0-based and it includes the day of
 * week. Month changes are shifted back to 0-based, and long clicks and view creation are ignored.
 */
package `in`.redbus.android.root.reschedule

import android.view.View
import com.lorralin.core.utils.data.DateOfJourneyData
import com.roomorama.caldroid.CaldroidListener
import java.util.Calendar
import java.util.Date

class RescheduleCalenderListner(val listner : CalenderSelectionListner) : CaldroidListener() {
    override fun onSelectDate(date: Date?, view: View?) {
        val instance = Calendar.getInstance()
        instance.time = date
        val dateOfJourney = DateOfJourneyData(instance.get(Calendar.DAY_OF_MONTH), instance.get(Calendar.MONTH), instance.get(
            Calendar.YEAR), instance.get(Calendar.DAY_OF_WEEK))
        listner.dateSelected(dateOfJourney)
    }
    override fun onChangeMonth(month: Int, year: Int) {
        // Caldroid months are 1-based; convert back to Calendar's 0-based month
        listner.onMonthChanged(month-RescheduleCalenderActivity.PLUSONE,year)
    }
    override fun onLongClickDate(date: Date?, view: View?) {
    }
    override fun onCaldroidViewCreated() {
    }
}
