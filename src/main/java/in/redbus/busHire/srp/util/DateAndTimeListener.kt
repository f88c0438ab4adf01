package `in`.redbus.busHire.srp.util

import java.util.Calendar

/**
 * Gets the date and time picked in [UIUtils.showDatePicker].
 */
interface DateAndTimeListener {
    fun onDateAndTimeSet(selectedDateAndTime: Calendar)
}
