/*
 * Opens a date picker when the end-time field is tapped, starting it from the view model's
 * required end time or start time. It hands the chosen date to EndTimeDateListener, which gets the
 * same Calendar.
 */
package `in`.redbus.busHire.leadgen.ui

import `in`.redbus.busHire.srp.util.UIUtils
import java.util.Calendar

class EndTimeListener(private val fragment: OutStationLeadGenFragment) : CustomEditTextListener {

    override fun onEditCardTap() {
        val calendar =Calendar.getInstance()
        calendar.get(Calendar.YEAR)
        calendar.get(Calendar.MONTH)
        calendar.get(Calendar.DAY_OF_MONTH)

        fragment.context?.let {
            fragment.viewModel.startTime?.run {
                // With no start time the picker opens at the current moment. Otherwise the flag
                // picks the computed end time over the start time.
                calendar.timeInMillis = if (fragment.showCalculatedEndTimeInTimePicker)
                    fragment.viewModel.requiredEndTime.timeInMillis else
                    this.timeInMillis
            }
            UIUtils.showDatePicker(it, "", calendar, EndTimeDateListener(fragment, calendar), fragment.viewModel.startTime)
        }
    }
}
