/*
 * Chooses and inflates the input view for an open-ticket passenger-info field, based on the
 * field's type string. getOpenTicketMpaxView compares passInfo.type without regard to case against
 * a fixed set of names and hands off to one private helper per layout. Each helper inflates its
 * layout with no parent and casts the root view to MpaxView or a subclass. Any type outside the
 * set falls back to the single-line text input.
 */
package `in`.redbus.android.busBooking.custInfo

import android.content.Context
import android.view.LayoutInflater
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.template.MpaxMultiLineTextArea
import `in`.redbus.android.busBooking.custInfo.template.MpaxRadioButton
import `in`.redbus.android.busBooking.custInfo.template.MpaxView
import `in`.redbus.android.data.objects.personalisation.MpaxInfo

class OpenTicketMpaxWidgetFactory {
    /**
     * Because case is ignored, "TEXTAREA" and "textArea" both pick the multi-line area. "text" and
     * "number" share the single-line layout, and "checkbox" maps to the mpax_ruc_number_view
     * layout.
     */
    fun getOpenTicketMpaxView(context: Context, passInfo: MpaxInfo): MpaxView {
        return if (passInfo.type.equals("text", ignoreCase = true) || passInfo.type.equals("number", ignoreCase = true)) {
            inflateSingleLineTextInput(context)
        } else if (passInfo.type.equals("textarea", ignoreCase = true)) {
            inflateMultiLineTextArea(context)
        } else if (passInfo.type.equals("dropdown", ignoreCase = true)) {
            inflateDropDownView(context)
        } else if (passInfo.type.equals("radio", ignoreCase = true)) {
            inflateRadioButtonView(context)
        } else if (passInfo.type.equals("tel", ignoreCase = true)) {
            inflatePhoneNumberView(context)
        } else if (passInfo.type.equals("checkbox", ignoreCase = true)) {
            inflateRucNumberView(context)
        } else {
            inflateSingleLineTextInput(context)
        }
    }

    private fun inflateSingleLineTextInput(context: Context): MpaxView {
        // With a null parent the view comes back detached and its root layout_* attributes are not
        // applied, so the caller must add it to a container. The cast throws ClassCastException if
        // the layout's root is not an MpaxView.
        val mpaxView = LayoutInflater.from(context).inflate(R.layout.mpax_single_line_text_input_with_icon, null)
        return mpaxView as MpaxView
    }

    private fun inflateMultiLineTextArea(context: Context): MpaxView {
        val mpaxView = LayoutInflater.from(context).inflate(R.layout.mpax_multi_line_text_area, null)
        // This cast checks for the MpaxMultiLineTextArea subclass, but the method still returns
        // the view as MpaxView.
        return mpaxView as MpaxMultiLineTextArea
    }

    private fun inflateDropDownView(context: Context): MpaxView {
        val mpaxView = LayoutInflater.from(context).inflate(R.layout.mpax_drop_down_with_text, null)
        return mpaxView as MpaxView
    }

    private fun inflateRadioButtonView(context: Context): MpaxView {
        val mpaxView = LayoutInflater.from(context).inflate(R.layout.mpax_radio_button_v2, null)
        return mpaxView as MpaxRadioButton
    }

    private fun inflatePhoneNumberView(context: Context): MpaxView {
        val mpaxView = LayoutInflater.from(context).inflate(R.layout.mpax_phone_number_with_icon, null)
        return mpaxView as MpaxView
    }

    private fun inflateRucNumberView(context: Context): MpaxView {
        val mpaxView = LayoutInflater.from(context).inflate(R.layout.mpax_ruc_number_view, null)
        return mpaxView as MpaxView
    }
}
