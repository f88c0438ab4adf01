/*
 * A LinearLayout that inflates a fixed shell layout and swaps one extra-input layout into its
 * container, chosen by a numeric payment instrument id. The two setupSpinner overloads fill a
 * given AppCompatSpinner from a string-array resource or from an in-memory array. The view
 * returned by addAdditionalFieldView holds the inserted fields.
 */
package `in`.redbus.android.payment.paymentv3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import `in`.redbus.android.R

class PaymentAdditionalFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    init {
        LayoutInflater.from(context).inflate(R.layout.piv3_additional_fields, this, true)
    }

    /**
     * Builds the adapter from the string-array resource and uses the platform's plain dropdown
     * rows.
     */
    fun setupSpinner(context: Context, resourceID: Int, spinner: AppCompatSpinner) {
        val adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                resources.getStringArray(resourceID))
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    /**
     * Uses single-choice dialog rows for the dropdown instead. Any selection of 0 or less skips
     * setSelection, so the spinner stays on the adapter's first item.
     */
    fun setupSpinner(context: Context, array: Array<String>, spinner: AppCompatSpinner, selection: Int = 0) {
        val adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                array)
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice)
        spinner.adapter = adapter
        if (selection > 0) spinner.setSelection(selection)
    }

    fun addAdditionalFieldView(additionalFieldId: Int): View? {
        val container = findViewById<ViewGroup>(R.id.lladditionalFieldContainer)
        if (container != null) {
            // Clearing first means at most one extra layout is shown at a time. An id with no
            // mapping still clears the container and then returns null.
            container.removeAllViews()
        }

        // Payment instrument ids that need extra input fields
        val layoutResourceID = when (additionalFieldId) {
            101 -> R.layout.piv3_additional_fields_pse
            // Ids 103 and 104 share the installment layout, so either id inflates the same fields.
            103, 104 -> R.layout.piv3_additional_fields_installment
            2000 -> R.layout.piv3_additional_fields_tuya
            2001 -> R.layout.piv3_additional_fields_codensa
            else -> -1
        }

        return if (layoutResourceID != -1) {
            // Because no parent is given, the inflated root's XML layout params are not applied
            // when it is added below.
            val view: View = LayoutInflater.from(context).inflate(layoutResourceID, null, false)
            // The non-null type here means the container must exist, or this line throws.
            findViewById<ViewGroup>(R.id.lladditionalFieldContainer).addView(view)
            view
        } else {
            null
        }
    }
}
