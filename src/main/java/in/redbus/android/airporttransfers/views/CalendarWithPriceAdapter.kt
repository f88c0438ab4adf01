package `in`.redbus.android.airporttransfers.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import com.roomorama.caldroid.CaldroidGridAdapter
import hirondelle.date4j.DateTime
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.CalendarApiResponse

/**
 * Date adapter for calendar date in "view_date_with_price".
 * 
 * This custom adapter shows the date cell with optional price info below the date number.
 * If the date has no flexi fare, hide the price textview so we will see the date vertically
 * aligned.
 */
class CalendarWithPriceAdapter(
    context: Context?,
    month: Int,
    year: Int,
    caldroidData: HashMap<String?, Any?>,
    extraData: HashMap<String?, Any?>,
    private val calendarResponses: HashMap<String, CalendarApiResponse>?
) : CaldroidGridAdapter(context, month, year, caldroidData, extraData) {

    /**
     * Holds the state of the last rendered cell only, not of any particular date.
     */
    var isDisabledDate = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The field is shared by all cells, so it is cleared first; otherwise a disabled cell
        // would keep blocking the background and text colour of the next cell drawn.
        isDisabledDate = false
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        var cellView = convertView as ConstraintLayout?

        // For reuse
        if (convertView == null) {
            cellView = inflater.inflate(R.layout.view_date_with_price, null) as ConstraintLayout
            cellView.tag = cellView.background
        }

        val textDate = cellView!!.findViewById<TextView>(R.id.textDate)
        val textPrice = cellView.findViewById<TextView>(R.id.textPrice)

        val dateTime = datetimeList[position]

        // Set the day number of the date
        textDate.text = dateTime.day.toString()

        // Set default text colors
        textDate.setTextColor(ContextCompat.getColor(App.getContext(), R.color.track_sub_text))
        textPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.otg_grey_text))
        // Builds the calendarResponses key as year-month-day with two-digit month and day, e.g.
        // month 3 and day 7 become "03" and "07".
        var date = dateTime.year.toString() + "-" + dateTime.month.padTwoDigits() + "-" + dateTime.day.padTwoDigits()

        // A null map, or a date with no entry, counts as not flexi-fare and shows no price.
        val isFlexiFare = calendarResponses?.get(date)?.Isflexifare ?: false
        if (isFlexiFare) {
            textPrice.text = buildString { ActivityDetailsUtils.appendCurrencySymbol(this, ' ');append(calendarResponses?.get(date)?.fare ?: "") } // Set the price text
            textPrice.visibility = View.VISIBLE // Set the price text as visible
        } else {
            textPrice.visibility = View.GONE // Set the price text as hide
        }

        // Customize for disabled dates and date outside min/max dates
        if (minDateTime != null && dateTime.lt(minDateTime)) {
            textDate.setTextColor(ContextCompat.getColor(App.getContext(), R.color.morph_sub))
            textPrice.visibility = View.GONE
        } else if (maxDateTime != null && dateTime.gt(maxDateTime)) {
            textDate.setTextColor(ContextCompat.getColor(App.getContext(), R.color.morph_sub))
            textPrice.visibility = View.GONE
        } else if (disableDates != null && disableDates.isNotEmpty() && disableDatesMap.containsKey(
                dateTime
            )
        ) {
            // Only dates in the disabled list set this flag, so dates outside min/max can still
            // take the custom colours below.
            isDisabledDate = true
            textDate.setTextColor(ContextCompat.getColor(App.getContext(), R.color.morph_sub))
            textPrice.visibility = View.VISIBLE
            textPrice.text = "*NA"
        }

        // Apply the custom background of this date unless it is disabled
        val bgColor = caldroidData["_backgroundForDateTimeMap"] as HashMap<DateTime, Int>

        // Skipped for disabled dates so their greyed look and "*NA" label stay.
        val color: Int? = bgColor[dateTime]
        if (color != null && !isDisabledDate) {
            cellView.setBackgroundResource(color)
        } else {
            cellView.background = cellView.tag as Drawable?
        }

        val selectedColor = caldroidData["_textColorForDateTimeMap"] as HashMap<DateTime, Int>

        val textColor: Int? = selectedColor[dateTime]
        if (textColor != null && !isDisabledDate) {
            textDate.setTextColor(resources.getColor(textColor))
            textPrice.setTextColor(resources.getColor(textColor))
        }

        return cellView
    }

    companion object {
        fun Int.padTwoDigits(): String{
            // 7 gives "07"; 12 stays "12".
            return if(this<10)this.toString().padStart(2,'0') else this.toString()
        }
    }
}
