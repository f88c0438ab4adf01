/*
 * Picks and inflates the input widget for one passenger field from the MpaxInfo's type string.
 * getMpaxView tests the type against known names in a fixed order, ignoring case, and the first
 * match decides the layout. A field whose type matches none of the names gets the single-line text
 * input. Every layout is inflated with no parent, and its root is cast to an MpaxView subtype.
 */
package in.redbus.android.busBooking.custInfo;

import android.content.Context;
import android.view.LayoutInflater;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MPaxDOBInputText;
import in.redbus.android.busBooking.custInfo.template.MPaxMealPickerInput;
import in.redbus.android.busBooking.custInfo.template.MpaxGenderRadioButton;
import in.redbus.android.busBooking.custInfo.template.MpaxMultiLineTextArea;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputLayout;
import in.redbus.android.busBooking.custInfo.template.MpaxView;
import in.redbus.android.data.objects.personalisation.MpaxInfo;

public class MPaxWidgetFactory {

  /**
   * Type name for a plain text field. It is handled the same way as "number".
   */
  public static final String TEXT = "text";
  public static final int MPAX_INVALID = -1;

  /**
   * Returns a new, unattached view on each call; the caller must add it to a parent. getType()
   * must not be null, because equalsIgnoreCase is called on it.
   */
  public MpaxView getMpaxView(Context context, MpaxInfo mpaxInfo) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Matching ignores case, so "TEXT" or "Number" also get the single-line input.
    if (mpaxInfo.getType().equalsIgnoreCase(TEXT) || mpaxInfo.getType().equalsIgnoreCase("number")) {
      return (MpaxSingleLineTextInputLayout) layoutInflater
          .inflate(R.layout.mpax_single_line_text_input, null);
    } else if (mpaxInfo.getType().equalsIgnoreCase("textarea")) {
      return (MpaxMultiLineTextArea) layoutInflater
          .inflate(R.layout.mpax_multi_line_text_area, null);
    } else if (mpaxInfo.getType().equalsIgnoreCase("dropdown")) {
      return (MpaxView) layoutInflater.inflate(R.layout.mpax_drop_down_with_text, null);
    } else if (mpaxInfo.getType().equalsIgnoreCase("radio")) {
      return (MpaxGenderRadioButton) layoutInflater.inflate(R.layout.mpax_radio_button, null);
    } else if (mpaxInfo.getType().equalsIgnoreCase("calendar")) {
      return (MpaxView) layoutInflater.inflate(R.layout.mpax_calender_input_layout, null);
    } else if (mpaxInfo.getType().equalsIgnoreCase("tel") || mpaxInfo.getId().intValue() == 16) {
      return (MpaxPhoneNumber) layoutInflater.inflate(R.layout.mpax_phone_number, null);
    } else if (mpaxInfo.getType().equalsIgnoreCase("checkbox")) {
      // The "checkbox" type maps to the layout named mpax_ruc_number_view.
      return (MpaxView) layoutInflater.inflate(R.layout.mpax_ruc_number_view, null);
    } else if (mpaxInfo.getType().equalsIgnoreCase("button")) {
      return (MpaxView) layoutInflater.inflate(R.layout.mpax_value_selector_layout, null);
    } else if (mpaxInfo.getType().equalsIgnoreCase("plaintext")) {
      return (MpaxView) layoutInflater.inflate(R.layout.mpax_plain_text_view, null);
    }else if (mpaxInfo.getType().equalsIgnoreCase("datepicker")) {
      // Each cast requires the layout's root to be that class; a different root throws
      // ClassCastException here.
      return (MPaxDOBInputText) layoutInflater.inflate(R.layout.mpax_dob_input_layout, null);
    }else if (mpaxInfo.getType().equalsIgnoreCase("mealPicker")) {
      // The comparison ignores case, so "mealpicker" also matches "mealPicker".
      return (MPaxMealPickerInput) layoutInflater.inflate(R.layout.mpax_meal_picker_layout,null);
    }
    // Fallback for any type not listed above, such as "email", which gets the same layout as
    // "text".
    return (MpaxSingleLineTextInputLayout) layoutInflater
          .inflate(R.layout.mpax_single_line_text_input, null);
  }
}
