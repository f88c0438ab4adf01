/*
 * Receives the chosen trip start date and time, stores it as the view model's startTime, then
 * formats it through the view model. The formatted value is logged and shown in the start-time
 * field.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.util.DateAndTimeListener
import java.util.Calendar

internal class StartDateSelectedListener(private val listener: LocalStartTimeListener) : DateAndTimeListener {
    override fun onDateAndTimeSet(selectedDateAndTime: Calendar) {
        listener.fragment.viewModel.startTime = selectedDateAndTime
        val formattedDate = listener.fragment.viewModel.getFormattedTime(selectedDateAndTime)
        // A null formatted value is still sent to analytics, and the field is set to empty text.
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendDOJStartSelectEvent(
            "Local_Form", formattedDate)
        (listener.fragment.requireView()
            .findViewById<View>(R.id.start_time_layout) as? CustomEditTextWithErrorLayout)
            ?.setValue(formattedDate ?: "")
    }
}
