/*
 * Shows a field's options as a drop-down bank list and reports the user's choice to the refund
 * NEFT form. onFinishInflate must run before bindsTo, which stores the FieldDetails, fills
 * bankList from the options that have a display name, and wires up the adapter and click listener.
 * Every other method reads fieldDetails, so each needs bindsTo to have run first. A click records
 * the picked option's index, and getNeftOptionIdDetails later checks that index against the
 * current text to return the option's id.
 */
package `in`.redbus.android.payment.refund.ui.template

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.payment.refund.data.FieldDetails
import `in`.redbus.android.payment.refund.ui.RefundNeftView
import org.json.JSONObject

class NeftDropDownMenu @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr), RefundNeftView {

    /**
     * Backs the adapter and holds only options whose display name is non-null, so its indices can
     * differ from those of fieldDetails.options.
     */
    private val bankList = mutableListOf<String>()
    private lateinit var autoCompleteTextView: AutoCompleteTextView
    private lateinit var fieldDetails: FieldDetails
    /**
     * Index into fieldDetails.options, -1 until the user picks an item.
     */
    private var selectedPosition = -1

    /**
     * Built on first access in bindsTo, after bankList has been filled.
     */
    private val adapter by lazy {
        ArrayAdapter(
                context, R.layout.autocomplete_spinner_item, bankList
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The view with this id must be among the inflated children; bindsTo and every other
        // method read this lateinit field, which throws if it was never set.
        autoCompleteTextView = findViewById(R.id.bankName_autoCompleteTextView)
    }

    override fun bindsTo(fieldDetails: FieldDetails) {
        this.fieldDetails = fieldDetails
        hint = fieldDetails.displayName
        val bankContentDescription = JSONObject()
        fieldDetails.options?.apply {
            forEach {
                if (it.displayName != null) {
                    bankList.add(it.displayName as String)
                    bankContentDescription.put(
                            (it.displayName as String).toString(),
                            it.displayName as String
                    )
                }
            }
        }
        autoCompleteTextView.contentDescription = bankContentDescription.toString()
        autoCompleteTextView.setAdapter(adapter)
        autoCompleteTextView.setSafeTypeface(R.font.montserrat_bold)
        autoCompleteTextView.setOnItemClickListener { parent, _, position, _ ->
            val name = parent.getItemAtPosition(position)?.toString()
            // Looks the name up in the full options list instead of using position, because
            // bankList skips unnamed options. With options [A, null, B], a click on B at position
            // 1 gives index 2. Duplicate names resolve to the first match, and a name with no
            // match gives -1.
            selectedPosition = fieldDetails.options.indexOfFirst { it.displayName?.toString() == name }
            error = null
        }
    }

    override fun isDataValid(): Boolean {
        // Any non-empty text passes, even text that matches no option.
        return if (!autoCompleteTextView.text.isNullOrEmpty()) {
            true
        } else {
            showValidationError(true)
            false
        }
    }

    override fun getNeftFormData(): HashMap<String, String>? {
        return hashMapOf<String, String>().apply {
            put(fieldDetails.fieldName?.toString() ?: "", autoCompleteTextView.text.toString())
        }
    }

    override fun getNeftFieldId(): String? {
        return fieldDetails.fieldName?.toString()
    }

    fun getNeftOptionIdDetails(): Pair<String, String>? {
        // Returns null if no option is picked or the text no longer matches it, or if idKey or id
        // is null or empty.
        return if (selectedPosition in 0 until fieldDetails.options.size &&
                fieldDetails.options[selectedPosition].displayName?.toString() == autoCompleteTextView.text.toString()) {
            if (!fieldDetails.options[selectedPosition].idKey.isNullOrEmpty() && !fieldDetails.options[selectedPosition].id.isNullOrEmpty()) {
                fieldDetails.options[selectedPosition].idKey!! to fieldDetails.options[selectedPosition].id!!
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun clear() {
        autoCompleteTextView.setSelection(0)
    }

    override fun showValidationError(error: Boolean) {
        if (error) {
            this.error = fieldDetails.errormsg?.toString()
        } else {
            this.error = null
        }
    }

}
