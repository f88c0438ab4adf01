/*
 * Binds the layout_phone_number_input layout. Its root is a CoPassengerPhoneNumberInputLayout
 * holding a co-passenger selection check box, passenger name and gender texts over a circular
 * background, and a contact picker icon. It also holds a phone-code text with a drop-down icon,
 * next to a number field and its error text. Both inflate overloads end in bind, which finds ten
 * children by id one after another and builds the holder only when every one is present. A missing
 * child stops the search and is reported by its resource name. The root cast runs only after all
 * lookups succeed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import in.redbus.android.R;
import in.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails.CoPassengerPhoneNumberInputLayout;

public final class LayoutPhoneNumberInputBinding implements ViewBinding {
  @NonNull
  public final CoPassengerPhoneNumberInputLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxCoPassengerSelection;

  @NonNull
  public final AppCompatImageView ivContactPicker;

  @NonNull
  public final AppCompatImageView ivGenderCircularBackground;

  @NonNull
  public final AppCompatImageView ivPhoneCodeDropDownIcon;

  /**
   * A ConstraintLayout child found by id, separate from the root, which is typed as
   * CoPassengerPhoneNumberInputLayout.
   */
  @NonNull
  public final ConstraintLayout phoneNumberInputLayout;

  @NonNull
  public final TextInputEditText phoneNumberTextInputEditText;

  @NonNull
  public final AppCompatTextView tvPassengerGender;

  @NonNull
  public final AppCompatTextView tvPassengerName;

  @NonNull
  public final AppCompatTextView tvPhoneCode;

  @NonNull
  public final AppCompatTextView tvPhoneNumberError;

  /**
   * Assigns the eleven views without checks; bind is the path that confirms each one exists.
   */
  public LayoutPhoneNumberInputBinding(@NonNull CoPassengerPhoneNumberInputLayout rootView,
      @NonNull AppCompatCheckBox checkBoxCoPassengerSelection,
      @NonNull AppCompatImageView ivContactPicker,
      @NonNull AppCompatImageView ivGenderCircularBackground,
      @NonNull AppCompatImageView ivPhoneCodeDropDownIcon,
      @NonNull ConstraintLayout phoneNumberInputLayout,
      @NonNull TextInputEditText phoneNumberTextInputEditText,
      @NonNull AppCompatTextView tvPassengerGender, @NonNull AppCompatTextView tvPassengerName,
      @NonNull AppCompatTextView tvPhoneCode, @NonNull AppCompatTextView tvPhoneNumberError) {
    this.rootView = rootView;
    this.checkBoxCoPassengerSelection = checkBoxCoPassengerSelection;
    this.ivContactPicker = ivContactPicker;
    this.ivGenderCircularBackground = ivGenderCircularBackground;
    this.ivPhoneCodeDropDownIcon = ivPhoneCodeDropDownIcon;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.phoneNumberTextInputEditText = phoneNumberTextInputEditText;
    this.tvPassengerGender = tvPassengerGender;
    this.tvPassengerName = tvPassengerName;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPhoneNumberError = tvPhoneNumberError;
  }

  @Override
  @NonNull
  public CoPassengerPhoneNumberInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only to produce layout params. The root is attached by
    // the addView below, so attachToParent set to true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_phone_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneNumberInputBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a break leaves the labeled block it still holds the id that
    // was not found.
    int id;
    missingId: {
      // The ten lookups run in this fixed order, and the first null ends the block. With several
      // views absent, only the earliest one appears in the error, such as
      // checkBoxCoPassengerSelection ahead of tvPhoneNumberError.
      id = R.id.checkBoxCoPassengerSelection;
      AppCompatCheckBox checkBoxCoPassengerSelection = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCoPassengerSelection == null) {
        break missingId;
      }

      id = R.id.ivContactPicker;
      AppCompatImageView ivContactPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivContactPicker == null) {
        break missingId;
      }

      id = R.id.ivGenderCircularBackground;
      AppCompatImageView ivGenderCircularBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderCircularBackground == null) {
        break missingId;
      }

      id = R.id.ivPhoneCodeDropDownIcon;
      AppCompatImageView ivPhoneCodeDropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneCodeDropDownIcon == null) {
        break missingId;
      }

      id = R.id.phoneNumberInputLayout;
      ConstraintLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextInputEditText;
      TextInputEditText phoneNumberTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextInputEditText == null) {
        break missingId;
      }

      id = R.id.tvPassengerGender;
      AppCompatTextView tvPassengerGender = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerGender == null) {
        break missingId;
      }

      id = R.id.tvPassengerName;
      AppCompatTextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      AppCompatTextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberError;
      AppCompatTextView tvPhoneNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberError == null) {
        break missingId;
      }

      // The cast comes last, so a root of another type throws ClassCastException only after every
      // child was found.
      return new LayoutPhoneNumberInputBinding((CoPassengerPhoneNumberInputLayout) rootView,
          checkBoxCoPassengerSelection, ivContactPicker, ivGenderCircularBackground,
          ivPhoneCodeDropDownIcon, phoneNumberInputLayout, phoneNumberTextInputEditText,
          tvPassengerGender, tvPassengerName, tvPhoneCode, tvPhoneNumberError);
    }
    // getResourceName gives a package:type/entry name, so a missing error text would read
    // …:id/tvPhoneNumberError in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
