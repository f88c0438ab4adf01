/*
 * Builds the input view for one refund form field. getRefundInputFields reads the field's type
 * string and inflates either a bordered text input layout or a drop-down menu layout. It returns
 * the view as a RefundNeftView, so callers can bind, validate and read it without knowing the
 * concrete class.
 */
package `in`.redbus.android.payment.refund.ui

import android.content.Context
import android.view.LayoutInflater
import `in`.redbus.android.R
import `in`.redbus.android.payment.refund.data.FieldDetails
import `in`.redbus.android.payment.refund.ui.template.NeftDropDownMenu
import `in`.redbus.android.payment.refund.ui.template.NeftTextInputLayout

class RefundInputFieldsWidgetFactory {

    object RefundInputFieldConstants {
        const val TEXT = "text"
        const val DROP_DOWN = "dropdown"
    }

    private fun insertCustomEditText(context: Context?): RefundNeftView {
        return LayoutInflater.from(context).inflate(R.layout.layout_custom_text_input_layout_with_border, null) as NeftTextInputLayout
    }

    private fun insertCustomDropDownMenu(context: Context?): RefundNeftView {
        return LayoutInflater.from(context).inflate(R.layout.layout_custom_drop_down_menu_neft, null) as NeftDropDownMenu

    }

    fun getRefundInputFields(context: Context, fieldDetails: FieldDetails?): RefundNeftView {
        when (fieldDetails?.fieldType) {
            RefundInputFieldConstants.TEXT -> {
                return insertCustomEditText(context)
            }
            RefundInputFieldConstants.DROP_DOWN -> {
                return insertCustomDropDownMenu(context)
            }
            else -> {
                // Null field details or any unrecognised type fall back to the text input, so the
                // caller gets a view instead of an error.
                return insertCustomEditText(context)
            }

        }
    }
}
