/*
 * Binds the second insurance layout to typed fields: a ConstraintLayout root holding a benefits
 * list, yes and no radio buttons, a radio group, dividers, a logo, a guideline and several text
 * views. Either inflate overload ends in bind, which looks up seventeen children by ID in a fixed
 * order. It stops at the first absent child and throws with that ID's resource name. Only when all
 * are present does it build the holder, whose getRoot returns the root. The root is stored twice,
 * as rootView and parentLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import in.redbus.android.R;

public final class LayoutInsuranceV2Binding implements ViewBinding {
  /**
   * Top view returned by getRoot; taken from the view passed to bind rather than looked up by ID.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView benefitsRecyclerview;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaterialRadioButton btnNo;

  @NonNull
  public final MaterialRadioButton btnYes;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView insuranceLogo;

  /**
   * Same object as rootView, filled by casting the root in bind, so changes through either field
   * reach the one view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView passengerAssured;

  @NonNull
  public final TextView policyNumber;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView secureMessage;

  @NonNull
  public final TextView secureText;

  @NonNull
  public final TextView tcText;

  @NonNull
  public final TextView textInsuranceError;

  @NonNull
  public final TextView textInsuranceNudge;

  /**
   * A ConstraintLayout guideline, used only to position other views; it draws nothing itself.
   */
  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View tncView;

  /**
   * Takes the root and every child in one call; bind passes them in this exact order, so a new
   * view must be added to the parameter list, the field list and the bind call together.
   */
  public LayoutInsuranceV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView benefitsRecyclerview, @NonNull View bottomDivider,
      @NonNull MaterialRadioButton btnNo, @NonNull MaterialRadioButton btnYes,
      @NonNull View divider, @NonNull ImageView insuranceLogo,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView passengerAssured,
      @NonNull TextView policyNumber, @NonNull RadioGroup radioGroup,
      @NonNull TextView secureMessage, @NonNull TextView secureText, @NonNull TextView tcText,
      @NonNull TextView textInsuranceError, @NonNull TextView textInsuranceNudge,
      @NonNull Guideline titleGuideline, @NonNull TextView titleText, @NonNull View tncView) {
    this.rootView = rootView;
    this.benefitsRecyclerview = benefitsRecyclerview;
    this.bottomDivider = bottomDivider;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.divider = divider;
    this.insuranceLogo = insuranceLogo;
    this.parentLayout = parentLayout;
    this.passengerAssured = passengerAssured;
    this.policyNumber = policyNumber;
    this.radioGroup = radioGroup;
    this.secureMessage = secureMessage;
    this.secureText = secureText;
    this.tcText = tcText;
    this.textInsuranceError = textInsuranceError;
    this.textInsuranceNudge = textInsuranceNudge;
    this.titleGuideline = titleGuideline;
    this.titleText = titleText;
    this.tncView = tncView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsuranceV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsuranceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so inflate returns the layout's own root rather than
    // the parent; attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.layout_insurance_v2, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsuranceV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view for the error
    // below.
    missingId: {
      // Lookup order decides the reported ID: if both benefits_recyclerview and tnc_view are
      // absent, only benefits_recyclerview is named.
      id = R.id.benefits_recyclerview;
      RecyclerView benefitsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRecyclerview == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_no;
      MaterialRadioButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      MaterialRadioButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.insurance_logo;
      ImageView insuranceLogo = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLogo == null) {
        break missingId;
      }

      // The root cast comes after six lookups, so a missing earlier child is reported before a
      // wrong root type raises ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.passenger_assured;
      TextView passengerAssured = ViewBindings.findChildViewById(rootView, id);
      if (passengerAssured == null) {
        break missingId;
      }

      id = R.id.policy_number;
      TextView policyNumber = ViewBindings.findChildViewById(rootView, id);
      if (policyNumber == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.secure_message;
      TextView secureMessage = ViewBindings.findChildViewById(rootView, id);
      if (secureMessage == null) {
        break missingId;
      }

      id = R.id.secure_text;
      TextView secureText = ViewBindings.findChildViewById(rootView, id);
      if (secureText == null) {
        break missingId;
      }

      id = R.id.tc_text;
      TextView tcText = ViewBindings.findChildViewById(rootView, id);
      if (tcText == null) {
        break missingId;
      }

      id = R.id.text_insurance_error;
      TextView textInsuranceError = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceError == null) {
        break missingId;
      }

      id = R.id.text_insurance_nudge;
      TextView textInsuranceNudge = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceNudge == null) {
        break missingId;
      }

      id = R.id.title_guideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tnc_view;
      View tncView = ViewBindings.findChildViewById(rootView, id);
      if (tncView == null) {
        break missingId;
      }

      // All seventeen lookups succeeded; the same root is passed both as rootView and as
      // parentLayout.
      return new LayoutInsuranceV2Binding((ConstraintLayout) rootView, benefitsRecyclerview,
          bottomDivider, btnNo, btnYes, divider, insuranceLogo, parentLayout, passengerAssured,
          policyNumber, radioGroup, secureMessage, secureText, tcText, textInsuranceError,
          textInsuranceNudge, titleGuideline, titleText, tncView);
    }
    // Reached only by a break. For a layout without tc_text, the message ends with the full
    // resource name, in the form <package>:id/tc_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
