/*
 * The calendar is an OTCaldroidFragment placed in the sheet's child fragment manager.
 * onActivityCreated either builds the calendar or restores it, then wires the Done button. Tapping
 * a date only updates selectedDate and the calendar's highlight. The calendar's state is saved
 * under one bundle key, and the sheet opens fully expanded through a show listener on its dialog.
 */
package `in`.redbus.android.busBooking.openTicket.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.roomorama.caldroid.OTCaldroidFragment
import com.roomorama.caldroid.OTCaldroidListener

import `in`.redbus.android.R

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Bottom sheet for picking one date, from today up to 29 days ahead. eventListener gets the date
 * only when Done is tapped. A sheet recreated by the system has no listener and closes itself.
 */
class OpenTktCalenderBottomSheet(
    previousDate: Date = Date(),
    private val currency: String = "",
    private val weekDayFare: String = "",
    private val weekEndFare: String = "",
    private val eventListener: ((Date) -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var caldroidFragment: OTCaldroidFragment? = null
    /**
     * Starts at previousDate, which defaults to now, and is replaced by each tapped date.
     */
    private var selectedDate: Date? = previousDate

    private fun initCalenderView(savedInstanceState: Bundle?) {
        caldroidFragment = OTCaldroidFragment()
        // On recreation the saved calendar state is reused, and the fresh setup below (range,
        // fares, selection) is skipped.
        if (savedInstanceState != null) {
            caldroidFragment?.restoreStatesFromKey(savedInstanceState, "OT_CALENDER_SAVE_STATE")
        } else {
            val args = Bundle()
            //Picking up current date and month
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            // Calendar.MONTH counts from zero, so adding 1 turns it into 1 to 12. For example,
            // January gives 0 + 1 = 1.
            args.putInt("month", calendar[Calendar.MONTH] + 1)
            args.putInt("year", calendar[Calendar.YEAR])
            args.putBoolean("enableSwipe", true)
            args.putBoolean("sixWeeksInCalendar", true)
            // The minimum must be read before the add below changes the same calendar. The maximum
            // then lands 29 days later, which gives a 30-day window counting today.
            val minData = calendar.time
            calendar.add(Calendar.DAY_OF_YEAR, 29)
            val maxDate = calendar.time
            caldroidFragment?.setMinDate(minData)
            caldroidFragment?.setMaxDate(maxDate)
            args.putInt("startDayOfWeek", OTCaldroidFragment.MONDAY)
            args.putString("OT_CURRENCY", currency)
            args.putString("OT_WEEKDAY_FARE", weekDayFare)
            args.putString("OT_WEEKEND_FARE", weekEndFare)
            // Passing the same date as both ends highlights a single day.
            caldroidFragment?.setSelectedDates(selectedDate, selectedDate)
            caldroidFragment?.arguments = args
        }
        val t = childFragmentManager.beginTransaction()
        // replace swaps out any calendar already in the container instead of stacking a second
        // one.
        t.replace(R.id.calendarView, caldroidFragment!!)
        t.commit()

        val listener: OTCaldroidListener = object : OTCaldroidListener() {
            override fun onSelectDate(date: Date, view: View) {
                selectedDate = date
                caldroidFragment?.setSelectedDates(selectedDate, selectedDate)
                caldroidFragment?.refreshView()
            }

            override fun onChangeMonth(month: Int, year: Int) {
            }

            override fun onLongClickDate(date: Date, view: View) {

            }

            override fun onCaldroidViewCreated() {
            }
        }
        // Set on both the fresh path and the restored path, so date taps always reach
        // selectedDate.
        caldroidFragment?.setCaldroidListener(listener)
    }

    private fun initEventListener() {
        view?.findViewById<Button>(R.id.btn_done)?.setOnClickListener {
            // With no selected date the callback is skipped, but the sheet still closes.
            selectedDate?.also { it -> eventListener?.invoke(it) }
            dialog?.dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (eventListener == null) {
            dismissAllowingStateLoss()
            return
        }
        initCalenderView(savedInstanceState)
        initEventListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.open_tkt_calender_dialog_fragment, container, false)
        // The show listener is set here, before the dialog is shown, so it runs on the first
        // display.
        setBehaviour()
        return view
    }

    private fun setBehaviour() {
        dialog?.setOnShowListener { dialog ->
            val bdialog = dialog as BottomSheetDialog
            val bottomSheetInternal = bdialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // Forces the sheet to full height instead of its collapsed peek height.
            BottomSheetBehavior.from(bottomSheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that initCalenderView restores from.
        caldroidFragment?.saveStatesToKey(outState, "OT_CALENDER_SAVE_STATE")
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
