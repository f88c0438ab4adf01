/*
 * When the start-time field is tapped, a date and time picker opens seeded with the current time.
 * A pick is stored as the view model's start time, sent as an analytics event and written
 * formatted into the start time layout. The pick is then checked against a five-hour minimum. The
 * result sets hasValidStartTime, and a valid start also rechecks the end time.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.util.DateAndTimeListener
import `in`.redbus.busHire.srp.util.UIUtils
import java.util.Calendar

class OutStationStartTimeListener(private val fragment: OutStationLeadGenFragment) : CustomEditTextListener {

    override fun onEditCardTap() {
        val calendar =Calendar.getInstance()
        calendar.get(Calendar.YEAR)
        calendar.get(Calendar.MONTH)
        calendar.get(Calendar.DAY_OF_MONTH)

        // With no context (fragment detached) the tap does nothing.
        fragment.context?.let {
            val now = Calendar.getInstance()
            UIUtils.showDatePicker(it, "", now, object: DateAndTimeListener{
                override fun onDateAndTimeSet(selectedDateAndTime: Calendar) {
                    fragment.viewModel.startTime =selectedDateAndTime
                    val selectedDateTimeEdittext = fragment.viewModel.getFormattedTime(selectedDateAndTime)
                    val rbAnalyticsEventDispatcher =RBAnalyticsEventDispatcher.getInstance()
                    rbAnalyticsEventDispatcher.busHireScreenEvents.sendDOJStartSelectEvent("Outstation_Form",selectedDateTimeEdittext)

                    (fragment.requireView().findViewById<View>(R.id.start_time_layout) as? CustomEditTextWithErrorLayout)?.setValue(
                        selectedDateTimeEdittext ?: ""
                    )

                    // The start time has to be at least five hours from now
                    val today = Calendar.getInstance()
                    // For example, at 06:00 the limit is 11:00, so a pick of 10:00 is before it
                    // and fails, while 11:00 itself passes.
                    today.add(Calendar.HOUR_OF_DAY, 5)
                    if (selectedDateAndTime.before(today)) {
                        // The error text names the earliest allowed time, formatted the same way
                        // as the field.
                        fragment.viewModel.hasValidStartTime=false
                        (fragment.requireView().findViewById<View>(R.id.start_time_layout) as? CustomEditTextWithErrorLayout)?.setErrorState(fragment.getString(R.string.please_selects_a_date_after_bh) + fragment.viewModel.getFormattedTime(
                            today
                        )+fragment.getString(R.string.exclaimation_mark_bh))
                    } else {
                        fragment.viewModel.hasValidStartTime=true
                        // A new valid start can leave an already chosen end time invalid, so the
                        // end is rechecked here.
                        if(!fragment.viewModel.isEndTimeValid()){
                            fragment.showImproperEndTimeMessage()
                        }

                    }
                }

            })
        }
    }
}
