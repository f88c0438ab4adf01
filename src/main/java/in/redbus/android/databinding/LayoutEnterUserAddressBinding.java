/*
 * Gives typed access to the 22 child views of the layout_enter_user_address layout, a
 * ConstraintLayout that holds edit texts, spinners, text views, TextInputLayouts and two
 * guidelines. Both inflate overloads create the tree and pass its root to bind. bind looks up
 * every child in a fixed sequence and builds the instance only if all of them are present. The
 * first missing one in that sequence is the one named in the NullPointerException, so a layout
 * lacking several views reports only the earliest of them.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;

/**
 * Each view field is final and non-null once bind returns, so callers can read them directly.
 */
public final class LayoutEnterUserAddressBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so the layout's root element must be of that
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addAddressTextView;

  @NonNull
  public final AppCompatEditText addrpin1;

  @NonNull
  public final AppCompatEditText addrpin2;

  @NonNull
  public final AppCompatEditText addrpin3;

  @NonNull
  public final TextInputLayout amountToPay;

  @NonNull
  public final AppCompatEditText apartmentNo;

  /**
   * The three AppCompatSpinner fields are required just like the text fields, and bind fails if
   * any of them is absent.
   */
  @NonNull
  public final AppCompatSpinner citylistSpinner;

  @NonNull
  public final TextView hash;

  @NonNull
  public final TextView hyphen;

  /**
   * Guidelines are Views too, so bind requires both of them, and removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline marginEndGuideline;

  @NonNull
  public final Guideline marginStartGuideline;

  @NonNull
  public final AppCompatSpinner mobilePhcode;

  @NonNull
  public final TextInputLayout phNumberInput;

  @NonNull
  public final AppCompatEditText phNumberText;

  @NonNull
  public final AppCompatEditText referencePoint;

  @NonNull
  public final AppCompatSpinner streetlistSpinner;

  @NonNull
  public final TextInputLayout tilApartmentNo;

  @NonNull
  public final TextInputLayout tilReferencePoint;

  @NonNull
  public final TextView txtDummyViewForBias;

  @NonNull
  public final AppCompatEditText userAmountToPay;

  @NonNull
  public final TextInputLayout userName;

  @NonNull
  public final AppCompatEditText userNameEdittext;

  /**
   * The constructor only stores its arguments in order, so its parameter list must match the
   * argument order used in bind.
   */
  public LayoutEnterUserAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAddressTextView, @NonNull AppCompatEditText addrpin1,
      @NonNull AppCompatEditText addrpin2, @NonNull AppCompatEditText addrpin3,
      @NonNull TextInputLayout amountToPay, @NonNull AppCompatEditText apartmentNo,
      @NonNull AppCompatSpinner citylistSpinner, @NonNull TextView hash, @NonNull TextView hyphen,
      @NonNull Guideline marginEndGuideline, @NonNull Guideline marginStartGuideline,
      @NonNull AppCompatSpinner mobilePhcode, @NonNull TextInputLayout phNumberInput,
      @NonNull AppCompatEditText phNumberText, @NonNull AppCompatEditText referencePoint,
      @NonNull AppCompatSpinner streetlistSpinner, @NonNull TextInputLayout tilApartmentNo,
      @NonNull TextInputLayout tilReferencePoint, @NonNull TextView txtDummyViewForBias,
      @NonNull AppCompatEditText userAmountToPay, @NonNull TextInputLayout userName,
      @NonNull AppCompatEditText userNameEdittext) {
    this.rootView = rootView;
    this.addAddressTextView = addAddressTextView;
    this.addrpin1 = addrpin1;
    this.addrpin2 = addrpin2;
    this.addrpin3 = addrpin3;
    this.amountToPay = amountToPay;
    this.apartmentNo = apartmentNo;
    this.citylistSpinner = citylistSpinner;
    this.hash = hash;
    this.hyphen = hyphen;
    this.marginEndGuideline = marginEndGuideline;
    this.marginStartGuideline = marginStartGuideline;
    this.mobilePhcode = mobilePhcode;
    this.phNumberInput = phNumberInput;
    this.phNumberText = phNumberText;
    this.referencePoint = referencePoint;
    this.streetlistSpinner = streetlistSpinner;
    this.tilApartmentNo = tilApartmentNo;
    this.tilReferencePoint = tilReferencePoint;
    this.txtDummyViewForBias = txtDummyViewForBias;
    this.userAmountToPay = userAmountToPay;
    this.userName = userName;
    this.userNameEdittext = userNameEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and leaves the view detached, so the root's layout_*
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, and addView below does the
    // attaching, so bind sees the inflated root itself either way.
    View root = inflater.inflate(R.layout.layout_enter_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterUserAddressBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks to the error code after this block, with id left on the ID being
    // searched, and only a full run reaches the constructor call.
    missingId: {
      id = R.id.addAddressTextView;
      TextView addAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addAddressTextView == null) {
        break missingId;
      }

      id = R.id.addrpin1;
      AppCompatEditText addrpin1 = ViewBindings.findChildViewById(rootView, id);
      if (addrpin1 == null) {
        break missingId;
      }

      id = R.id.addrpin2;
      AppCompatEditText addrpin2 = ViewBindings.findChildViewById(rootView, id);
      if (addrpin2 == null) {
        break missingId;
      }

      id = R.id.addrpin3;
      AppCompatEditText addrpin3 = ViewBindings.findChildViewById(rootView, id);
      if (addrpin3 == null) {
        break missingId;
      }

      // Snake_case IDs map to camelCase fields, so R.id.amount_to_pay fills amountToPay, while IDs
      // such as addrpin1 keep their spelling.
      id = R.id.amount_to_pay;
      TextInputLayout amountToPay = ViewBindings.findChildViewById(rootView, id);
      if (amountToPay == null) {
        break missingId;
      }

      id = R.id.apartment_no;
      AppCompatEditText apartmentNo = ViewBindings.findChildViewById(rootView, id);
      if (apartmentNo == null) {
        break missingId;
      }

      id = R.id.citylist_spinner;
      AppCompatSpinner citylistSpinner = ViewBindings.findChildViewById(rootView, id);
      if (citylistSpinner == null) {
        break missingId;
      }

      id = R.id.hash;
      TextView hash = ViewBindings.findChildViewById(rootView, id);
      if (hash == null) {
        break missingId;
      }

      id = R.id.hyphen;
      TextView hyphen = ViewBindings.findChildViewById(rootView, id);
      if (hyphen == null) {
        break missingId;
      }

      // If margin_end_guideline is missing, the 9 lookups before it have succeeded, and the error
      // names this guideline even when later views are missing too.
      id = R.id.margin_end_guideline;
      Guideline marginEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginEndGuideline == null) {
        break missingId;
      }

      id = R.id.margin_start_guideline;
      Guideline marginStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginStartGuideline == null) {
        break missingId;
      }

      id = R.id.mobile_phcode;
      AppCompatSpinner mobilePhcode = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhcode == null) {
        break missingId;
      }

      id = R.id.ph_number_input;
      TextInputLayout phNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phNumberInput == null) {
        break missingId;
      }

      id = R.id.ph_number_text;
      AppCompatEditText phNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phNumberText == null) {
        break missingId;
      }

      id = R.id.reference_point;
      AppCompatEditText referencePoint = ViewBindings.findChildViewById(rootView, id);
      if (referencePoint == null) {
        break missingId;
      }

      id = R.id.streetlist_spinner;
      AppCompatSpinner streetlistSpinner = ViewBindings.findChildViewById(rootView, id);
      if (streetlistSpinner == null) {
        break missingId;
      }

      id = R.id.til_apartment_no;
      TextInputLayout tilApartmentNo = ViewBindings.findChildViewById(rootView, id);
      if (tilApartmentNo == null) {
        break missingId;
      }

      id = R.id.til_reference_point;
      TextInputLayout tilReferencePoint = ViewBindings.findChildViewById(rootView, id);
      if (tilReferencePoint == null) {
        break missingId;
      }

      // This TextView is required like the others, and its absence stops the whole bind.
      id = R.id.txt_dummy_view_for_bias;
      TextView txtDummyViewForBias = ViewBindings.findChildViewById(rootView, id);
      if (txtDummyViewForBias == null) {
        break missingId;
      }

      id = R.id.user_amount_to_pay;
      AppCompatEditText userAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (userAmountToPay == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextInputLayout userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_edittext;
      AppCompatEditText userNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (userNameEdittext == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all 22 lookups succeed, so a wrong root type
      // shows up as a ClassCastException rather than a missing-view error.
      return new LayoutEnterUserAddressBinding((ConstraintLayout) rootView, addAddressTextView,
          addrpin1, addrpin2, addrpin3, amountToPay, apartmentNo, citylistSpinner, hash, hyphen,
          marginEndGuideline, marginStartGuideline, mobilePhcode, phNumberInput, phNumberText,
          referencePoint, streetlistSpinner, tilApartmentNo, tilReferencePoint,
          txtDummyViewForBias, userAmountToPay, userName, userNameEdittext);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
