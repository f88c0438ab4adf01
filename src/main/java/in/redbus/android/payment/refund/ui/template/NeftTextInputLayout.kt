/*
 * Binds one NEFT field description to a text input. The hint comes from the display name, entered
 * text is checked against the field's optional regex, the field's error message is shown on
 * failure, and the text is returned keyed by field name. onFinishInflate must run before any
 * method that reads the input. bindsTo must run before validation or data reads.
 */
package `in`.redbus.android.payment.refund.ui.template

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.redbus.android.R
import `in`.redbus.android.payment.refund.data.FieldDetails
import `in`.redbus.android.payment.refund.ui.RefundNeftView

/**
 * Text entry for one NEFT field, with the field's display name as the hint and its regex as the
 * validation rule.
 */
class NeftTextInputLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr), RefundNeftView {

    /**
     * Set in onFinishInflate; since it is lateinit, touching it before inflation finishes throws.
     */
    private lateinit var inputEditText: TextInputEditText
    private lateinit var fieldDetails: FieldDetails

    override fun onFinishInflate() {
        super.onFinishInflate()
        inputEditText = findViewById(R.id.mpax_input_edit_text)
    }

    /**
     * Must be called before isDataValid, getNeftFormData, getNeftFieldId or showValidationError,
     * which all read fieldDetails.
     */
    override fun bindsTo(fieldDetails: FieldDetails) {
        this.fieldDetails = fieldDetails
        hint = fieldDetails.displayName
    }

    override fun isDataValid(): Boolean {
        // Empty text is invalid; a field without a regex accepts any other text.
        val text = inputEditText.text?.toString().orEmpty()
        val regex = fieldDetails.regex
        // Regex.matches needs the whole text to match: with regex "[0-9]{4}", "1234" passes but
        // "12345" fails.
        val valid = text.isNotEmpty() && (regex.isNullOrEmpty() || Regex(regex).matches(text))
        showValidationError(!valid)
        return valid
    }

    /**
     * Always returns a one-entry map of field name to the current text, whether or not it was
     * validated.
     */
    override fun getNeftFormData(): HashMap<String, String>? {
        return hashMapOf<String, String>().apply {
            put(fieldDetails.fieldName ?: "", inputEditText.text?.toString().orEmpty())
        }
    }

    override fun getNeftFieldId(): String? {
        return fieldDetails.fieldName
    }

    override fun clear() {
        inputEditText.text = null
    }

    override fun showValidationError(error: Boolean) {
        // Passing false clears any error shown under the field.
        this.error = if (error) fieldDetails.errormsg else null
    }
}
