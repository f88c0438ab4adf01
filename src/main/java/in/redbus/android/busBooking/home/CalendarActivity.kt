package `in`.redbus.android.busBooking.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.appcompat.app.AppCompatActivity
import com.lorralin.core.utils.data.DateOfJourneyData
import java.util.Calendar

/**
 * Date picker of the search screens. Opens on the date passed as BOARDING_DATE (today when there
 * is none) and allows no past date. Picking a date returns it as dayOfMonth, month (0-based) and
 * year; every extra the caller passed (req_code, rtoSearchData, ...) is returned with it.
 */
open class CalendarActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val today = Calendar.getInstance()
        val selected = (intent.getParcelableExtra<Parcelable>(KEY_DATE) as? DateOfJourneyData)?.calendar
        val calendarView = CalendarView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            minDate = today.timeInMillis
            if (selected != null && !selected.before(today)) date = selected.timeInMillis
            setOnDateChangeListener { _, year, month, dayOfMonth -> returnDate(year, month, dayOfMonth) }
        }
        setContentView(calendarView)
    }

    private fun returnDate(year: Int, month: Int, dayOfMonth: Int) {
        val result = Intent().apply {
            intent.extras?.let { putExtras(it) }
            putExtra("dayOfMonth", dayOfMonth)
            putExtra("month", month)
            putExtra("year", year)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private companion object {
        const val KEY_DATE = "BOARDING_DATE"
    }
}
