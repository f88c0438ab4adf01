/*
 * Date-of-birth field for one passenger: the text box blocks typing, so a tap opens
 * CustomDatePickerDialog and the picked date is written back as dd-MM-yyyy. bindsTo supplies the
 * MpaxInfo that gives the hint, the regex rule and the key under which getMpaxData returns the
 * text. Views are looked up in onFinishInflate, which must run before bindsTo, clear or preFill
 * touch dobEditText. Losing focus triggers validation, and gaining focus clears the error shown on
 * the TextInputLayout.
 */
package `in`.redbus.android.busBooking.custInfo.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.google.android.material.textfield.TextInputLayout

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.CustomDatePickerDialog
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.util.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern

class MPaxDOBInputText : ConstraintLayout, View.OnClickListener, MpaxHandler, View.OnFocusChangeListener, CustomDatePickerDialog.MpaxDOBSelection {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)

    private lateinit var dobEditText: AppCompatEditText
    private lateinit var dobTextInputLayout: TextInputLayout
    private lateinit var dobInputLayout: MPaxDOBInputText
    /**
     * Set only by bindsTo; getting data, validating or prefilling before that throws, because the
     * property is lateinit.
     */
    lateinit var passengerInfo: MpaxInfo

    override fun bindsTo(profileInfo: MpaxInfo) {
        passengerInfo = profileInfo
        dobEditText.hint = profileInfo.idLabel
    }

    override fun clear() {
        dobEditText.setText("")
    }

    override fun getMapxId(): String? {
        return null
    }

    override fun getMpaxData(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put(passengerInfo.id.toString(), dobEditText.text.toString())
        }
    }

    override fun getMpaxInfo(): MpaxInfo {
        return passengerInfo
    }

    override fun isDataValid(): Boolean {
        var result: Boolean
        // The rule is checked against the value DateUtils.getAgeFromDOB derives from the text, not
        // the raw date; Pattern.matches needs the whole value to match, and with no rule any
        // non-empty value passes.
        DateUtils.getAgeFromDOB(dobEditText.text.toString(),
            "dd-MM-yyyy").let {
            result = if (passengerInfo.idfieldrule?.isNotEmpty() == true) {
                Pattern.matches(passengerInfo.idfieldrule, it)
            } else {
                it.isNotEmpty()
            }
        }
        if (!result) {
            showError(context.getString(R.string.is_not_valid, passengerInfo.idLabel))
        }
        return result
    }

    override fun isPassengerExtras(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mPaxDOBEditText || v.id == R.id.layout_mpax_dob_input) {
            // Requires the view's context to be a FragmentActivity, otherwise the cast throws.
            CustomDatePickerDialog.getCustomDatePickerDialog(this).show(
                (context as FragmentActivity).supportFragmentManager,
                "CustomDatePickerDialog")
        }
    }

    override fun onDateSelected(dobCalendar: Calendar) {
        // The pattern uses the default locale; a Calendar for 5 March 1990 becomes 05-03-1990, the
        // same format string isDataValid passes to DateUtils.
        SimpleDateFormat("dd-MM-yyyy").let { simpleDateFormat ->
            dobEditText.setText(simpleDateFormat.format(dobCalendar.time),
                TextView.BufferType.EDITABLE)
            showError(null)
        }

    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        dobEditText = findViewById(R.id.mPaxDOBEditText)
        dobInputLayout = findViewById(R.id.layout_mpax_dob_input)
        dobTextInputLayout = findViewById(R.id.mPaxDOBTextInputLayout)
        dobEditText.setOnClickListener(this)
        dobInputLayout.setOnClickListener(this)
        dobEditText.onFocusChangeListener = this
        // Removing the key listener blocks typing, so dates arrive only through the picker.
        dobEditText.keyListener = null
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            showError(null)
        } else {
            isDataValid()
        }

    }

    override fun preFill(passenger: BusCreteOrderRequest.Passenger?) {
        // Looks up the saved value by the passenger id; a missing passenger or entry leaves the
        // field empty.
        dobEditText.setText(passenger?.getPaxList()?.get(passengerInfo.id.toString())?:"", TextView.BufferType.EDITABLE)
    }

    override fun showError(error: String?) {
        dobTextInputLayout.error = error
    }

    override fun showValidationError(error: String?) {
    }

}
