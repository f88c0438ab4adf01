/*
 * Shows a bottom-sheet date picker for a passenger's date of birth and passes the chosen date back
 * through an MpaxDOBSelection callback. The companion factory attaches the callback. onViewCreated
 * wires the Done and Cancel buttons to onClick and limits the picker to dates from 120 years back
 * to one year back. Done copies the picker's day into the shared calendar, hands that calendar to
 * the callback and closes the sheet; Cancel only closes it.
 */
package `in`.redbus.android.busBooking.custInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import `in`.redbus.android.databinding.CustomDatepickerDialogBinding
import java.util.Calendar

class CustomDatePickerDialog : BaseBottomSheetDialogFragment(), DatePicker.OnDateChangedListener,
    View.OnClickListener {
    companion object {
        fun getCustomDatePickerDialog(callback: MpaxDOBSelection): CustomDatePickerDialog {
            return CustomDatePickerDialog().apply { mPaxDOBSelection = callback }
        }

        const val TAG = "CustomDatePickerDialog"
    }

    /**
     * Set by getCustomDatePickerDialog on this instance only. A copy the system recreates after
     * rotation or process death has none, and closes as soon as its view is made.
     */
    private var mPaxDOBSelection: MpaxDOBSelection? = null
    private var binding: CustomDatepickerDialogBinding? = null
    /**
     * Captured when the instance is created; it supplies the starting year and is reused, with its
     * time of day kept, as the value passed to the callback.
     */
    private val calendar = Calendar.getInstance()
    interface MpaxDOBSelection {
        fun onDateSelected(calendar: Calendar)
    }


    override fun getLayoutId(): Int {
        return R.layout.custom_datepicker_dialog
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CustomDatepickerDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding keeps the destroyed fragment from holding on to its views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mPaxDOBSelection == null) {
            dismiss()
            return
        }
        binding!!.apply {
            btnDone.setOnClickListener(this@CustomDatePickerDialog)
            btnCancel.setOnClickListener(this@CustomDatePickerDialog)


            // maxCal marks the earliest selectable date, 120 years before now; minCal below marks
            // the latest, one year before now.
            val maxCal = Calendar.getInstance()
            maxCal.add(Calendar.YEAR, -120)
            datePicker.minDate = maxCal.timeInMillis

            val minCal = Calendar.getInstance()
            minCal.add(Calendar.YEAR, -1)

            datePicker.maxDate = minCal.timeInMillis
            // Months are zero-based, so with a current year of Y the picker opens on 1 January of
            // Y-2, inside the allowed range.
            datePicker.init(calendar.get(Calendar.YEAR) - 2, 0, 1, this@CustomDatePickerDialog)
        }
    }

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_cancel -> {
                dismiss()
            }
            R.id.btn_done -> {
                val year = binding?.datePicker?.year
                val month = binding?.datePicker?.month
                val day = binding?.datePicker?.dayOfMonth
                // Calendar and DatePicker both count months from zero, so the values pass straight
                // through.
                calendar.set(year!!, month!!, day!!)
                mPaxDOBSelection?.onDateSelected(calendar)
                dismiss()
            }
        }
    }
}
