/*
 * Holds the settings for one calendar date picker: the starting selection, currency and
 * weekday/weekend fare labels, per-date text, colours and drawables, allowed and disabled dates,
 * an optional round-trip range, source and destination cities, and offer data. Every field has a
 * default, so callers pass only what differs.
 */
package `in`.redbus.android.data.objects

import android.graphics.drawable.Drawable
import com.lorralin.core.entities.common.CityData
import com.roomorama.caldroid.HolidayDataResponse
import `in`.redbus.android.App
import java.util.Date

/**
 * Defaults run at each construction, so initialSelectedDate is the current moment. Date-keyed maps
 * match by exact Date.equals, which compares milliseconds, so keys must share the time of day used
 * at lookup.
 */
data class CalenderInputData(
    val initialSelectedDate: Date? = Date(),
    val currency: String = App.getAppCurrencyUnicode(),
    val weekDayFare: String? = null,
    val weekEndFare: String? = null,
    val showFullYearCalendar: Boolean = false,
    val autoSubmitDialog: Boolean = true,
    val selectedDateDrawable: Drawable? = null,
    val datesSubTitleMap: Map<Date, String>? = null,
    val monthWiseSupportText: Map<Date, String>? = null,
    val datesColorMap: Map<Date, Int>? = null,
    val backgroundColorForDates: Map<Date, Int>? = null,
    val fullBackgroundColorForDates: Map<Date, Int>? = null,
    val backgroundDrawableForDates: Map<Date, Drawable>? = null,
    val fullBackgroundDrawableForDates: Map<Date, Drawable>? = null,
    val longWeekendsDatesObj: ArrayList<HolidayDataResponse>? = null,
    val minAllowedDate: Date? = null,
    val maxAllowedDate: Date? = null,
    val calenderTitle: String? = null,
    val enableRoundTripFlow: Boolean = false,
    val roundTripStartDate: Date? = null,
    val disabledDates: List<Date>? = null,
    val roundTripEndDate: Date? = null,
    val src: CityData? = null,
    val dst: CityData? = null,
    val calendarOfferData: CalendarOfferData? = null
)
