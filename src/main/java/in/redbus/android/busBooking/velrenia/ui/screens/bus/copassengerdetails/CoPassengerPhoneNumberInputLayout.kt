/*
 * A co-passenger row that shows a name, gender avatar, phone code and phone number field, and then
 * checks and collects that number. onFinishInflate looks up the child views, and bindData must run
 * after it and before the other methods, because it fills the lateinit item, listener and regex
 * fields they read. Typing eight or more characters ticks the opt-in checkbox, and any checkbox
 * change tells the listener its data is invalidated. getUserInputData packs the shown values into
 * a one-entry map keyed by seat number.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.lorralin.core.entities.velrenia.CoPassengersPhNumberRequestBody
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.data.journey.CoPassengerInfoItem
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import java.util.regex.Pattern

class CoPassengerPhoneNumberInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context,
    attrs,
    defStyleAttr),
    CoPassengerInputFieldValidator, View.OnFocusChangeListener {
    lateinit var checkBoxCoPassengerSelection: AppCompatCheckBox
    lateinit var tvPassengerName: AppCompatTextView //Name
    lateinit var tvPhoneCode: AppCompatTextView //Phone code
    lateinit var phoneNumberTextInputEditText: TextInputEditText
    lateinit var ivContactPicker: AppCompatImageView //Contact picker icon
    lateinit var tvPhoneNumberError: AppCompatTextView //Error msg
    lateinit var tvCoPassengerGender: AppCompatTextView //Gender
    lateinit var ivGenderCircularBackground: AppCompatImageView //Gender avatar
    lateinit var ivPhoneCodeDropDownIcon: AppCompatImageView
    lateinit var coPassengerInfoItem: CoPassengerInfoItem
    lateinit var coPassengerListener: CoPassengerListener
    /**
     * Set in bindData. isDataValid uses Pattern.matches, so the whole number must match this
     * pattern, not just part of it.
     */
    lateinit var phoneNumberValidationRegex: String

    override fun bindData(
        coPassengerInfoItem: CoPassengerInfoItem,
        activity: Activity,
        primaryPassengerNumber: String,
        regex: String,
        listener: CoPassengerListener,
    ) {
        this.coPassengerInfoItem = coPassengerInfoItem
        coPassengerListener = listener
        phoneNumberValidationRegex = regex
        phoneNumberTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Any edit hides the error that isDataValid may have shown. At eight or more
            // characters the box is ticked. This code only ever sets it to true, so deleting
            // digits afterwards leaves the row opted in.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                tvPhoneNumberError.gone()
                // Opt the co-passenger in once a plausible number has been typed
                if (!text.isNullOrEmpty()) {
                    if (text.length >= 8) {
                        if (!checkBoxCoPassengerSelection.isChecked) {
                            checkBoxCoPassengerSelection.isChecked = true
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Both arguments are ignored, so ticking and unticking alike notify the listener.
        checkBoxCoPassengerSelection.setOnCheckedChangeListener { _, _ ->
            coPassengerListener.onDataInvalidated()
        }
        phoneNumberTextInputEditText.onFocusChangeListener = this
        tvCoPassengerGender.text = coPassengerInfoItem.gender
        if (coPassengerInfoItem.gender == "F") {
            ivGenderCircularBackground.setColorFilter(ContextCompat.getColor(ivGenderCircularBackground.context, R.color.dbt_expired))
        }
        // The primary passenger's number is split in two: the first two characters become the code
        // and the rest fills the field. For example, "4412345678" gives "+44" and "12345678". With
        // no key listener the field takes no typing, but setText still works. Because the watcher
        // is already attached, a remainder of eight or more characters also ticks the hidden
        // checkbox, so isDataValid then applies the regex to this number.
        if (coPassengerInfoItem.isPrimaryPassenger) {
            ivContactPicker.gone()
            checkBoxCoPassengerSelection.gone()
            tvPhoneCode.text = "+${primaryPassengerNumber.take(2)}"
            phoneNumberTextInputEditText.keyListener = null
            phoneNumberTextInputEditText.setText(primaryPassengerNumber.drop(2))
            tvPhoneCode.isEnabled = false
        } else {
            // The phone code text and its drop-down icon each pass their own code to
            // CoPassengerItemClickListener, so the listener can tell which one was tapped.
            tvPhoneCode.setOnClickListener(CoPassengerItemClickListener(listener,
                coPassengerInfoItem,
                0))
            ivPhoneCodeDropDownIcon.setOnClickListener(CoPassengerItemClickListener(listener,
                coPassengerInfoItem,
                1))
            tvPhoneCode.text = App.getDefaultCountryPhoneCode()
        }
        tvPassengerName.text = coPassengerInfoItem.name
        // This runs for both branches, even though the icon is hidden for the primary passenger.
        ivContactPicker.setOnClickListener(CoPassengerItemClickListener(listener,
            coPassengerInfoItem,
            2))
    }

    override fun getUserInputData(): HashMap<String, CoPassengersPhNumberRequestBody.PassengerInfo> {
        val userInputData: HashMap<String, CoPassengersPhNumberRequestBody.PassengerInfo> =
            HashMap()
        val passengerId = coPassengerInfoItem.seatNumber
        val name = tvPassengerName.text.toString()

        // The leading plus is stripped, so a shown "+44" is sent as "44".
        val phoneCode = tvPhoneCode.text.toString().replace("+", "")
        val phoneNumber = phoneNumberTextInputEditText.text.toString()
        val isPrimaryPassenger = coPassengerInfoItem.isPrimaryPassenger
        userInputData.put(passengerId,
            CoPassengersPhNumberRequestBody.PassengerInfo(
                name,
                phoneCode,
                phoneNumber,
                isPrimary = isPrimaryPassenger,
            ))
        return userInputData
    }

    /**
     * An unticked row counts as valid whatever its text. A ticked row needs a non-empty number
     * that fully matches the regex. On failure, the error stays visible until the next edit or
     * focus change hides it.
     */
    override fun isDataValid(): Boolean {
        val number = phoneNumberTextInputEditText.text?.toString() ?: ""
        val data =
            if (checkBoxCoPassengerSelection.isChecked) {
                if (number.isNotEmpty() &&
                    Pattern.matches(phoneNumberValidationRegex, number)
                ) {
                    true
                } else {
                    false
                }
            } else {
                true
            }
        if (!data) {
            tvPhoneNumberError.visible()
        }

        return data
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        checkBoxCoPassengerSelection = findViewById(R.id.checkBoxCoPassengerSelection)
        tvPassengerName = findViewById(R.id.tvPassengerName)
        tvPhoneCode = findViewById(R.id.tvPhoneCode)
        phoneNumberTextInputEditText = findViewById(R.id.phoneNumberTextInputEditText)
        ivContactPicker = findViewById(R.id.ivContactPicker)
        tvPhoneNumberError = findViewById(R.id.tvPhoneNumberError)
        tvCoPassengerGender = findViewById(R.id.tvPassengerGender)
        ivGenderCircularBackground = findViewById(R.id.ivGenderCircularBackground)
        ivPhoneCodeDropDownIcon = findViewById(R.id.ivPhoneCodeDropDownIcon)
    }

    /**
     * Gaining or losing focus both hide the error.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        tvPhoneNumberError.gone()
    }

    fun isUserOptedToSendBookingDetails(): Boolean {
        return checkBoxCoPassengerSelection.isChecked
    }

    fun setPhoneCode(code: String) {
        tvPhoneCode.text = code
    }

    /**
     * Only digits are kept, so "+44 12-34" becomes "441234". The cursor is then moved to the end.
     * Setting the text runs the watcher, so eight or more digits also tick the checkbox.
     */
    fun setPhoneNumber(code: String) {
        val formattedNumber = code.filter { it.isDigit() }
        phoneNumberTextInputEditText.setText(formattedNumber)
        phoneNumberTextInputEditText.setSelection(phoneNumberTextInputEditText.length())
    }
}
