/*
 * Provides a one-line text field in the passenger form whose keyboard, icons and validation come
 * from a bound MpaxInfo. onFinishInflate wires the field, title and layout, and registers this
 * view as the focus listener. bindsTo then stores the info and sets the input type and drawables.
 * Leaving the field validates it against the info's regex, gaining focus clears the error, and
 * getMpaxData returns the trimmed text keyed by the info's id.
 */
package `in`.redbus.android.busBooking.custInfo.template

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import java.util.regex.Pattern

class MpaxSingleLineTextInputWithIcon : ConstraintLayout , MpaxHandler, View.OnFocusChangeListener{
    private lateinit var singleLineInputText:TextInputEditText
    private lateinit var singleLineInputTitle: TextView
    private lateinit var singleLineTextInputLayout: TextInputLayout
    private val numberTypeValue = "number"
    lateinit var passengerInfo: MpaxInfo

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        singleLineInputText = findViewById(R.id.singleLineInputText)

        singleLineInputTitle = findViewById(R.id.singleLineInputTitle)

        singleLineTextInputLayout = findViewById(R.id.singleLineTextInputLayout)

        singleLineInputText.onFocusChangeListener = this
        // Touches are passed to RightDrawableTouchListener together with a callback that empties
        // the field.
        singleLineInputText.setOnTouchListener(RightDrawableTouchListener({ it: EditText ->
            it.text.clear()
        } ,singleLineInputText, 1))
        singleLineInputText.maxLines = 1
        singleLineInputText.setSingleLine()
    }


    override fun bindsTo(profileInfo: MpaxInfo) {
        passengerInfo = profileInfo

        singleLineInputTitle.text = profileInfo.idLabel


        // A case-insensitive "number" type gives a numeric keyboard. The id switch below runs
        // afterwards, so ids 5, 4, 27 and 28 replace that input type with text variants.
        if (profileInfo.type.equals(numberTypeValue, ignoreCase = true)) {
            singleLineInputText.inputType = InputType.TYPE_CLASS_NUMBER
        }

        // Any other id keeps the layout's drawables and whatever input type was set above.
        when (profileInfo.id.toString()) {
            "5" -> {
                singleLineInputText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_email,
                    0,
                    R.drawable.ic_vector_close,
                    0
                )
                singleLineInputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            "4" , "27" , "28" -> {
                singleLineInputText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_profile,
                    0,
                    R.drawable.ic_vector_close,
                    0
                )
                singleLineInputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }
        }
    }


    override fun isPassengerExtras(): Boolean {
        return false
    }

    override fun preFill(passenger: BusCreteOrderRequest.Passenger?) {

    }


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            isDataValid()
        }else{
            showError(null)
        }
    }

    override fun getMpaxData(): HashMap<String, String> {
        val dataMap = HashMap<String, String>()
        // Blank input still produces an entry, mapped to an empty string.
        dataMap[passengerInfo.id.toString()] = singleLineInputText.text.toString().trim()
        return dataMap
    }


    override fun isDataValid(): Boolean {
        val emailData = singleLineInputText.text.toString().trim()

        // An empty or null rule accepts anything, even blank text. Otherwise the trimmed text must
        // be non-empty and match the whole rule, so with rule [0-9]{3} the input " 123 " passes
        // and "1234" fails.
        var isValid = if (TextUtils.isEmpty(passengerInfo.idfieldrule)) {
            true
        } else {
            emailData.isNotEmpty() && Pattern.matches(
                passengerInfo.idfieldrule,
                emailData
            )
        }

        // Only failures change the error. A stale message is cleared by regaining focus, not by a
        // later successful check.
        if (isValid.not()) {
            showError(context.getString(R.string.is_not_valid, passengerInfo.idLabel))
        }

        return isValid
    }

    override fun getMpaxInfo(): MpaxInfo {
        return passengerInfo
    }

    fun setPrimaryPassengerName(name : String){
        // Id 28 gets the same person-name setup in bindsTo but is not filled here.
        if(passengerInfo.id.toString()=="27" || passengerInfo.id.toString()=="4")
        singleLineInputText.setText(name)
    }

    fun setPrimaryPassengerEmailId(email : String?){
        if(passengerInfo.id.toString()=="5")
            singleLineInputText.setText(email)
    }
    override fun clear() {
        singleLineInputText.text?.clear()
    }

    override fun showError(error: String?) {
        singleLineTextInputLayout.error = error
    }
    override fun showValidationError(error: String?) {

    }
    override fun getMapxId(): String? {
        return null
    }
}
