package `in`.redbus.busHire.leadgen.ui

import `in`.redbus.busHire.srp.util.UIUtils
import java.util.Calendar

internal class StartTimeListener(val fragment: LocalLeadGenFragment): CustomEditTextListener{
    override fun onEditCardTap() {
        val currentDateTime = Calendar.getInstance()
        val currentYear = currentDateTime.get(Calendar.YEAR)
        val currentMonth = currentDateTime.get(Calendar.MONTH)
        val currentDay = currentDateTime.get(Calendar.DAY_OF_MONTH)
        // Without an attached context no picker is shown; the picker starts at the current time.
        fragment.context?.let {
            val selectedTime = Calendar.getInstance()
            UIUtils.showDatePicker(it, "", selectedTime, StartDateSelectedListener(this))
        }
    }
}
