/*
 * Shows a bottom-sheet date picker that hosts a CalendarPriceFragment and reports the picked date
 * to a DateSelectListener. onActivityCreated attaches the child fragment with calendarResponse in
 * its arguments, and onCalenderFragmentInflated then sets up the calendar for one of three modes:
 * ferry, airport transfer or default. That setup covers the selectable range, disabled dates, the
 * highlighted starting date and the left-arrow state, and ends by installing a
 * CalendarEventListener that wraps this sheet. Month changes come back through onChangeMonth, and
 * a pick dismisses the sheet before the listener is called. The starting dates are read from this
 * sheet's arguments under "dateOfJourney", "onwardDoj" and "returnDoj".
 */
package `in`.redbus.android.airporttransfers.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.utils.data.DateOfJourneyData
import hirondelle.date4j.DateTime
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.CalendarApiResponse
import `in`.redbus.android.root.reschedule.RescheduleCalenderCallback
import java.util.Calendar
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
class PriceCalendarBottomSheet(private val disableDates:ArrayList<Date>, private val calendarResponse: HashMap<String, CalendarApiResponse>, private val isAirportTransfer:Boolean = false, private val isReturnTripDate: Boolean = false, private val isFerry:Boolean = false) : BottomSheetDialogFragment(), RescheduleCalenderCallback, CalendarEvents {

    private lateinit var caldroidCustomFragment: CalendarPriceFragment
    /**
     * Assigned only in the ferry branch of onCalenderFragmentInflated, and read only in the ferry
     * return-trip case of onChangeMonth.
     */
    private lateinit var onwardDateOfJourneyData: DateOfJourneyData
    /**
     * Stays null until setDateSelectListener is called, and any pick or dismiss before then is
     * silently dropped.
     */
    private  var dateSelectListener : DateSelectListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.bottom_sheet_calendar, container, false)
        dialog?.setOnShowListener(BottomSheetExpandListener(0))
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs when onSelectDate calls dismiss(), so a listener can receive both
        // onDateSelected and onDismiss for a single pick.
        dateSelectListener?.onDismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        caldroidCustomFragment = CalendarPriceFragment()
        val bundle = Bundle()
        // A HashMap is Serializable, so the whole price map travels to the child fragment through
        // its arguments.
        bundle.putSerializable("calendarResponse", calendarResponse)
        caldroidCustomFragment!!.arguments = bundle
        // Registers this sheet as the child's callback target, so the child can report inflation
        // and events back here.
        caldroidCustomFragment!!.addCallBackListner(this)
        val t = childFragmentManager.beginTransaction()
        t.replace(R.id.openTktCalendarLayout, caldroidCustomFragment!!)
        t.commit()
    }


    override fun onCalenderFragmentInflated() {
        // If no "dateOfJourney" argument was supplied, the calendar opens on today.
        val selectedDateOfJourney: DateOfJourneyData =
            arguments?.getParcelable("dateOfJourney") ?: DateOfJourneyData(Calendar.getInstance())
        // DateOfJourneyData is built from a Calendar, whose months start at 0, while date4j
        // DateTime months start at 1. Hence the +1: a stored month of 0 becomes DateTime month 1,
        // January.
        val selectedCalendarDate: DateTime = DateTime(selectedDateOfJourney.year, selectedDateOfJourney.month + 1, selectedDateOfJourney.dayOfMonth, 0, 0, 0, 0)
        caldroidCustomFragment!!.setEnableSwipe(false)
        if(isFerry) {
            val defaultOnwardDateOfJourney: DateOfJourneyData =
                arguments?.getParcelable("onwardDoj") ?: DateOfJourneyData(Calendar.getInstance())
            val defaultReturnDateOfJourney: DateOfJourneyData =
                arguments?.getParcelable("returnDoj") ?: defaultOnwardDateOfJourney
            val selectedOnwardCalendarDate: DateTime = DateTime(
                defaultOnwardDateOfJourney.year,
                defaultOnwardDateOfJourney.month + 1,
                defaultOnwardDateOfJourney.dayOfMonth,
                0,
                0,
                0,
                0
            )
            val selectedReturnCalendarDate: DateTime = DateTime(
                defaultReturnDateOfJourney.year,
                defaultReturnDateOfJourney.month + 1,
                defaultReturnDateOfJourney.dayOfMonth,
                0,
                0,
                0,
                0
            )

            onwardDateOfJourneyData = defaultOnwardDateOfJourney
            // A return-trip picker opens on the return date and cannot go earlier than the onward
            // date. An onward picker opens on the onward date and cannot go earlier than today.
            if (isReturnTripDate) {
                caldroidCustomFragment.moveToDateTime(selectedReturnCalendarDate)
                caldroidCustomFragment.setMinDate(defaultOnwardDateOfJourney.date)
                caldroidCustomFragment.setBackgroundResourceForDateTime(
                    R.color.black,
                    selectedReturnCalendarDate
                )
                caldroidCustomFragment.setTextColorForDateTime(R.color.white, selectedReturnCalendarDate)
                // isOnParse is false because the month is already in DateOfJourneyData's own
                // 0-based numbering.
                updateLeftArrowForDate(
                    defaultOnwardDateOfJourney,
                    defaultReturnDateOfJourney.month,
                    defaultReturnDateOfJourney.year,
                    false
                )
            } else {
                caldroidCustomFragment.moveToDateTime(selectedOnwardCalendarDate)
                val currentDateOfJourney = DateOfJourneyData(Calendar.getInstance(Locale.getDefault()))
                caldroidCustomFragment.setMinDate(currentDateOfJourney.date)
                caldroidCustomFragment.setBackgroundResourceForDateTime(
                    R.color.black,
                    selectedOnwardCalendarDate
                )
                caldroidCustomFragment.setTextColorForDateTime(R.color.white, selectedOnwardCalendarDate)
                updateLeftArrowForMonth(defaultOnwardDateOfJourney.month,defaultOnwardDateOfJourney.year, false)
            }
            caldroidCustomFragment.refreshView()
            caldroidCustomFragment.setCaldroidListener(CalendarEventListener(this))
        } else {
            if (isAirportTransfer) {
                // Airport transfers can be booked from today up to six months ahead, minus any
                // disabled dates.
                caldroidCustomFragment.setDisableDates(disableDates)
                val currentDateOfJourney = DateOfJourneyData(Calendar.getInstance(Locale.getDefault()))
                caldroidCustomFragment.setMinDate(currentDateOfJourney.date)
                val futureDate = Calendar.getInstance(Locale.getDefault())
                futureDate.add(Calendar.MONTH, 6)
                // latest selectable date is six months from today
                val futureDateOfJourney = DateOfJourneyData(futureDate)
                caldroidCustomFragment.setMaxDate(futureDateOfJourney.date)
                updateLeftArrowForMonth(selectedDateOfJourney.month,selectedDateOfJourney.year, false)
            } else {
                caldroidCustomFragment.setDisableDates(disableDates)
                // The keys are zero-padded "yyyy-MM-dd" strings, which sort in date order, so
                // first() and last() give the earliest and latest priced days. An empty map makes
                // first() throw NoSuchElementException.
                val sortedDateSet = calendarResponse.keys.toSortedSet()
                caldroidCustomFragment.setMinDateFromString(sortedDateSet.first(),"yyyy-MM-dd")
                caldroidCustomFragment.setMaxDateFromString(sortedDateSet.last(),"yyyy-MM-dd")
                // Default mode starts with the left arrow hidden, and onChangeMonth toggles it
                // from there.
                caldroidCustomFragment.leftArrowButton.setVisibility(View.GONE)
            }
            // Both non-ferry modes open on, and highlight, the "dateOfJourney" date.
            caldroidCustomFragment.moveToDateTime(selectedCalendarDate)
            caldroidCustomFragment.setBackgroundResourceForDateTime(R.color.black, selectedCalendarDate)
            caldroidCustomFragment.setTextColorForDateTime(R.color.white, selectedCalendarDate)
            caldroidCustomFragment.refreshView()
            caldroidCustomFragment.setCaldroidListener(CalendarEventListener(this))
        }
    }

    override fun onChangeMonth(month: Int, year: Int) {
        if (isAirportTransfer) {
            // Months reported by the calendar are treated as one ahead of DateOfJourneyData's
            // numbering, so isOnParse true subtracts 1. For example, a reported 5 is compared as
            // 4.
            updateLeftArrowForMonth(month,year, true)
        } else if (isFerry) {
            if(isReturnTripDate){
                updateLeftArrowForDate(onwardDateOfJourneyData,month,year, true)
            } else {
                updateLeftArrowForMonth(month,year, true)
            }
        } else {
            // Default mode does not check dates here. Each month change flips each arrow between
            // VISIBLE and GONE, and an arrow that is INVISIBLE is left as it is. From the initial
            // state, with the left arrow hidden, the first change shows the left arrow and hides
            // the right one if it was visible.
            if (caldroidCustomFragment!!.leftArrowButton.getVisibility() == View.VISIBLE) {
                caldroidCustomFragment!!.leftArrowButton.setVisibility(View.GONE)
            } else if (caldroidCustomFragment!!.leftArrowButton.getVisibility() == View.GONE) {
                caldroidCustomFragment!!.leftArrowButton.setVisibility(View.VISIBLE)
            }
            if (caldroidCustomFragment!!.rightArrowButton.getVisibility() == View.VISIBLE) {
                caldroidCustomFragment!!.rightArrowButton.setVisibility(View.GONE)
            } else if (caldroidCustomFragment!!.rightArrowButton.getVisibility() == View.GONE) {
                caldroidCustomFragment!!.rightArrowButton.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onSelectDate(date: Date?, v: View?) {
        // The sheet is dismissed before the listener is told, whichever mode is active.
        dismiss()
        if (isAirportTransfer) {
            if(isReturnTripDate) {
                dateSelectListener?.onDateSelected(date, v,true)
            } else {
                dateSelectListener?.onDateSelected(date, v,false)
            }
        } else if(isFerry) {
            if(isReturnTripDate){
                dateSelectListener?.onDateSelected(date, v,true)
            } else {
                dateSelectListener?.onDateSelected(date, v,false)
            }
        } else {
            // Default mode omits the flag, so the interface default of false applies.
            dateSelectListener?.onDateSelected(date, v)
        }
    }

    /**
     * Updates the left arrow against a fixed onward date rather than today. When the shown month
     * is later than the onward month, the arrow is shown whatever the year.
     */
    fun updateLeftArrowForDate(
        defaultDate: DateOfJourneyData,
        defaultMonth: Int,
        defaultYear: Int,
        isOnParse: Boolean
    ) {
        var defaultMonth = defaultMonth
        if (isOnParse)
            defaultMonth = defaultMonth - 1
        // Hides the left arrow when the shown month is not after the onward month in the same
        // year. For example, onward month 4 with 4 shown hides it. A later shown year shows it.
        if (defaultDate.month >= defaultMonth) {
            if (defaultYear > defaultDate.year) {
                caldroidCustomFragment.leftArrowButton.visibility = View.VISIBLE
            } else {
                caldroidCustomFragment.leftArrowButton.setVisibility(View.GONE)
            }
        } else {
            caldroidCustomFragment.leftArrowButton.visibility = View.VISIBLE
        }
    }

    /**
     * Follows the same rule as updateLeftArrowForDate, but measures against today's month and
     * year. This keeps the user from paging to months before the current one.
     */
    fun updateLeftArrowForMonth(
        defaultMonth: Int,
        defaultYear: Int,
        isOnParse: Boolean
    ) {
        val currentDate = DateOfJourneyData(Calendar.getInstance(Locale.getDefault()))
        var selectedMonth = defaultMonth
        if (isOnParse)
            selectedMonth = selectedMonth - 1
        if (currentDate.month >= selectedMonth) {
            if (defaultYear > currentDate.year) {
                caldroidCustomFragment.leftArrowButton.visibility = View.VISIBLE
            } else {
                caldroidCustomFragment.leftArrowButton.setVisibility(View.GONE)
            }
        } else {
            caldroidCustomFragment.leftArrowButton.visibility = View.VISIBLE
        }
    }
    fun setDateSelectListener(dateSelectListener: DateSelectListener){
        this.dateSelectListener = dateSelectListener
    }
    interface DateSelectListener {
        /**
         * The default of false lets default-mode callers leave the flag out.
         */
        fun onDateSelected(date: Date?, view: View?, isReturnTripDate: Boolean = false)
        fun onDismiss()
    }
}
