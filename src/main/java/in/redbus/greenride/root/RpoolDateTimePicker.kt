/*
 * Shows a date dialog that, once a day is chosen, opens a time dialog seeded from the same
 * Calendar, then reports the combined moment. Callers must build it through getInstance, which
 * puts the two longs in the arguments bundle that onCreateDialog reads and keeps the callback in a
 * plain field. Only the bundle survives recreation, so a recreated picker still opens on the right
 * day but reports nothing.
 */
package `in`.redbus.greenride.root

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Picks a ride date, then its time, starting at selectedTime (epoch ms); days before minTime (epoch
 * seconds, as callers pass DateUtils.getCurrentEpoch()) can't be picked. The callback gets epoch ms.
 */
class RpoolDateTimePicker : DialogFragment() {

    interface RpoolCalendarCallback {
        fun onSuccess(epochTime: Long)
    }

    private var callback: RpoolCalendarCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both dialogs start from this Calendar. The date listener changes this same instance, so
        // the time dialog still opens on selectedTime's hour and minute.
        val cal = Calendar.getInstance().apply { timeInMillis = requireArguments().getLong(SELECTED_TIME) }
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            cal.set(year, month, day)
            // The time dialog is shown directly rather than as a fragment. Passing false selects
            // the 12-hour display.
            TimePickerDialog(requireContext(), { _, hour, minute ->
                cal.set(Calendar.HOUR_OF_DAY, hour)
                cal.set(Calendar.MINUTE, minute)
                // Only a completed time pick reports anything; cancelling either dialog calls
                // nothing.
                callback?.onSuccess(cal.timeInMillis)
            }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false).show()
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).apply {
            // minTime is in seconds and minDate in milliseconds: for example, 1,700,000,000
            // becomes 1,700,000,000,000. Only the day is limited, so an earlier hour of the
            // allowed first day can still be picked.
            datePicker.minDate = requireArguments().getLong(MIN_TIME) * 1000
        }
    }

    companion object {
        private const val SELECTED_TIME = "SELECTED_TIME"
        private const val MIN_TIME = "MIN_TIME"

        fun getInstance(selectedTime: Long, minTime: Long, callback: RpoolCalendarCallback): RpoolDateTimePicker =
            RpoolDateTimePicker().apply {
                this.callback = callback
                arguments = Bundle().apply {
                    putLong(SELECTED_TIME, selectedTime)
                    putLong(MIN_TIME, minTime)
                }
            }
    }
}
