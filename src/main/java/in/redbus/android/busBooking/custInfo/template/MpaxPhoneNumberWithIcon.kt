/*
 * A phone number input with a clickable country-code label, used as one field of a passenger form
 * through MpaxHandler. onFinishInflate binds the views and sets the default code. bindsTo must run
 * before getMpaxData or isDataValid, because both read passengerInfo. Code clicks and number edits
 * go to the listener set with onPhoneCodeChange, and focus changes validate the field or clear its
 * error.
 */
package `in`.redbus.android.busBooking.custInfo.template

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.doOnTextChanged
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.databinding.MpaxPhoneNumberWithIconBinding
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.R
import `in`.redbus.android.util.Utils
import java.util.regex.Pattern

/**
 * Phone field of the open-ticket form: a country-code selector beside the number. The data it
 * gives is the same as MpaxPhoneNumber's (number with the code but no "+", and the code under id
 * "1000").
 */
class MpaxPhoneNumberWithIcon : LinearLayout, MpaxHandler, View.OnFocusChangeListener {
    private lateinit var binding: MpaxPhoneNumberWithIconBinding
    lateinit var passengerInfo: MpaxInfo
    /**
     * This stays null until onPhoneCodeChange is called, so clicks and edits before then are
     * ignored.
     */
    private var changeListener: MpaxPhoneNumber.PhoneNumberChangeListner? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MpaxPhoneNumberWithIconBinding.bind(this)
        binding.editTextPhoneNumber.onFocusChangeListener = this
        // The default country's code comes from the cached phone code table. When the table has no
        // entry, the label gets null and shows empty.
        binding.textPhCode.text = MemCache.getPhoneCodes()[App.getDefaultCountryPhoneCode()]?.phoneCode
        binding.mpaxPhoneCodeTitleText.text = context.getString(R.string.phone_code)
        val phoneCodeClick = OnClickListener { changeListener?.onPhoneCodeSelectorClicked() }
        binding.textPhCode.setOnClickListener(phoneCodeClick)
        binding.imgPhoneCode.setOnClickListener(phoneCodeClick)
        // Each edit is reported as the whole current text, not just the changed part.
        binding.editTextPhoneNumber.doOnTextChanged { text, _, _, _ -> changeListener?.onChange(text.toString()) }
    }

    /** Code selector clicks and number changes go to the listener. */
    fun onPhoneCodeChange(listener: MpaxPhoneNumber.PhoneNumberChangeListner) {
        changeListener = listener
    }

    fun setPhoneCode(phoneCode: String) {
        binding.textPhCode.text = phoneCode
    }

    /** The code is taken off the number before it is shown; the code goes to the selector. */
    fun setPrimaryPhoneNumber(phoneNumber: String, phoneCode: String) {
        binding.editTextPhoneNumber.setText(MpaxPhoneNumber.removeCountryCode(phoneNumber, phoneCode))
        binding.textPhCode.text = phoneCode
    }

    override fun bindsTo(profileInfo: MpaxInfo) {
        passengerInfo = profileInfo
        binding.mpaxPhoneNumberTitleText.text = profileInfo.idLabel
    }

    override fun getMpaxData(): HashMap<String, String> {
        val phoneCode = binding.textPhCode.text.toString().trim()
        var phoneNumber = binding.editTextPhoneNumber.text.toString().trim()
        // The removal depends on the feature config and happens before the code is joined to the
        // number.
        if (MemCache.getFeatureConfig().shouldRemoveLeadingZero()) {
            phoneNumber = Utils.removeLeadingZero(phoneNumber)
        }
        val dataMap = HashMap<String, String>()
        // With code "+91" and number "9876543210", the field id maps to "919876543210". The code
        // is joined first, and then a single leading "+" is removed.
        dataMap[passengerInfo.id.toString()] = (phoneCode + phoneNumber).removePrefix("+")
        dataMap["1000"] = phoneCode
        return dataMap
    }

    override fun isDataValid(): Boolean {
        val phoneNumber = binding.editTextPhoneNumber.text.toString().trim()
        val phoneCode = binding.textPhCode.text.toString()
        // When the feature config asks for local checks, Utils validates the number against the
        // code. Otherwise an empty number fails, and a non-empty one passes if the field has no
        // rule or matches the rule's regex in full.
        val isValid = if (MemCache.getFeatureConfig().isCustInfoPhnNoValidationLocally) {
            Utils.validatePhoneNumberBasedOnPhoneCode(phoneNumber, phoneCode)
        } else {
            phoneNumber.isNotEmpty() && (TextUtils.isEmpty(passengerInfo.idfieldrule) ||
                Pattern.matches(passengerInfo.idfieldrule, phoneNumber))
        }
        // An invalid result shows the error on every check. A valid result leaves any earlier
        // error in place; onFocusChange clears it when the field gains focus.
        if (!isValid) {
            showError(context.getString(R.string.is_not_valid, passengerInfo.idLabel))
        }
        return isValid
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // The result is not used here; only the error display matters on focus loss.
            isDataValid()
        } else {
            showError(null)
        }
    }

    override fun getMpaxInfo(): MpaxInfo {
        return passengerInfo
    }

    override fun isPassengerExtras(): Boolean {
        return false
    }

    override fun preFill(passenger: BusCreteOrderRequest.Passenger?) {
    }

    /**
     * Only the number is cleared; the selected code stays.
     */
    override fun clear() {
        binding.editTextPhoneNumber.text?.clear()
    }

    override fun showError(error: String?) {
        // A null error removes the message from the input layout.
        binding.layoutEditPhone.error = error
    }

    override fun showValidationError(error: String?) {
    }

    override fun getMapxId(): String? {
        return null
    }
}
