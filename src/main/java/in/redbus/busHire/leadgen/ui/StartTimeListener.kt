/*
 * Lets the user pick the trip start date and time from a picker. The choice is stored as the view
 * model's start time and shown, formatted, on the start-time field.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.util.DateAndTimeListener
import `in`.redbus.busHire.srp.util.UIUtils

import java.util.Calendar

internal class StartTimeListener(private val fragment: AirportLeadGenFragment) : CustomEditTextListener {
    /**
     * The picker opens at the current time with an empty title. Nothing happens when the fragment
     * has no context.
     */
    override fun onEditCardTap() {
        val calendar = Calendar.getInstance()
        val mYear = calendar.get(Calendar.YEAR)
        val mMonth = calendar.get(Calendar.MONTH)
        val mDay = calendar.get(Calendar.DATE)
        fragment.context?.let { context ->
            UIUtils.showDatePicker(context, "", Calendar.getInstance(), object : DateAndTimeListener {
                override fun onDateAndTimeSet(selectedDateAndTime: Calendar) {
                    // The value is stored before formatting, so the view model holds the choice
                    // even if formatting returns null. A null format leaves the field text empty.
                    fragment.viewModel.setStartTime(selectedDateAndTime)
                    val formattedTime = fragment.viewModel.getFormattedTime(selectedDateAndTime)
                    RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendDOJStartSelectEvent("Airport_Form", formattedTime)
                    (fragment.view!!.findViewById<View>(R.id.start_time_layout) as? CustomEditTextWithErrorLayout)?.setValue(formattedTime
                            ?: "")
                }
            })
        }
    }
}
