package `in`.redbus.busHire.leadgen.ui

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.util.DateAndTimeListener
import java.util.Calendar

class EndTimeDateListener(private val fragment: OutStationLeadGenFragment, private val calendar: Calendar):DateAndTimeListener{
    override fun onDateAndTimeSet(selectedDateAndTime: Calendar) {
        // The end time is stored and shown before validation, so a rejected value stays in the
        // view model with its flag set false.
        fragment.viewModel.setEndTime(selectedDateAndTime)
        val formattedTime = fragment.viewModel.getFormattedTime(selectedDateAndTime)
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendDOJEndSelectEvent(formattedTime)
        (fragment.requireView().findViewById<View>(R.id.end_time_layout) as? CustomEditTextWithErrorLayout)?.setValue(formattedTime?:"")
        //checking if the current selected time has tp be greater than 5 hours from now
        val afterAnHour = Calendar.getInstance().also {
            it.add(Calendar.HOUR_OF_DAY, 5)
        }
        // The cutoff is now plus 5 hours. At 10:00, choosing 14:30 shows an error naming 15:00.
        if(selectedDateAndTime.before(afterAnHour)){
            fragment.viewModel.setHasValidEndTime(false)
            (fragment.requireView().findViewById<View>(R.id.end_time_layout) as? CustomEditTextWithErrorLayout)?.setErrorState(
                "${fragment.getString(R.string.please_selects_a_date_after_bh)}${fragment.viewModel.getFormattedTime(afterAnHour)}${fragment.getString(R.string.exclaimation_mark_bh)}")
        }
        //if the end time is not valid then we need to show a message asking users to select an appropriate time
        else if (!fragment.viewModel.isEndTimeValid())
            // Only reached when the 5-hour rule passes.
            fragment.showImproperEndTimeMessage()
    }
}
