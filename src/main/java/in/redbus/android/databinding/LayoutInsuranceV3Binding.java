/*
 * Binds the third insurance layout to typed fields: a ConstraintLayout root with yes and no radio
 * buttons, a radio group, a description container, a logo, a list, a title block, two Compose
 * hosts and several text views. Either inflate overload ends in bind, which looks up seventeen
 * children by ID in a fixed order and throws at the first one absent, naming it by resource name.
 * When all are present it builds the holder and keeps the root both as rootView and as
 * parentLayout. getRoot returns that root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import in.redbus.android.R;

public final class LayoutInsuranceV3Binding implements ViewBinding {
  /**
   * Top view returned by getRoot; taken from the view given to bind, not found by ID.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton insuranceBtnNo;

  @NonNull
  public final MaterialRadioButton insuranceBtnYes;

  @NonNull
  public final LinearLayout insuranceDescLayout;

  @NonNull
  public final ImageView insuranceLogo;

  @NonNull
  public final RecyclerView insuranceRecyclerview;

  /**
   * A ComposeView, which shows nothing until Compose content is set on it; this class never sets
   * any.
   */
  @NonNull
  public final ComposeView insuranceTestimonials;

  /**
   * Found by ID as a child, so it is a different ConstraintLayout from the root.
   */
  @NonNull
  public final ConstraintLayout insuranceTitleView;

  @NonNull
  public final View insuranceTncView;

  /**
   * Same view as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView policyDisclosureSheet;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView tcText;

  /**
   * A ConstraintLayout guideline that only positions other views and draws nothing.
   */
  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvChooseInsurance;

  @NonNull
  public final TextView tvInsuranceNotApplicable;

  @NonNull
  public final TextView tvSelectYesOrNo;

  /**
   * Second Compose host; like insuranceTestimonials it stays empty until the caller sets content
   * on it.
   */
  @NonNull
  public final ComposeView yaraView;

  /**
   * Parameter order must match the bind call exactly; adding a view means changing this list, the
   * fields and bind together.
   */
  public LayoutInsuranceV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton insuranceBtnNo, @NonNull MaterialRadioButton insuranceBtnYes,
      @NonNull LinearLayout insuranceDescLayout, @NonNull ImageView insuranceLogo,
      @NonNull RecyclerView insuranceRecyclerview, @NonNull ComposeView insuranceTestimonials,
      @NonNull ConstraintLayout insuranceTitleView, @NonNull View insuranceTncView,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView policyDisclosureSheet,
      @NonNull RadioGroup radioGroup, @NonNull TextView tcText, @NonNull Guideline titleGuideline,
      @NonNull TextView titleText, @NonNull TextView tvChooseInsurance,
      @NonNull TextView tvInsuranceNotApplicable, @NonNull TextView tvSelectYesOrNo,
      @NonNull ComposeView yaraView) {
    this.rootView = rootView;
    this.insuranceBtnNo = insuranceBtnNo;
    this.insuranceBtnYes = insuranceBtnYes;
    this.insuranceDescLayout = insuranceDescLayout;
    this.insuranceLogo = insuranceLogo;
    this.insuranceRecyclerview = insuranceRecyclerview;
    this.insuranceTestimonials = insuranceTestimonials;
    this.insuranceTitleView = insuranceTitleView;
    this.insuranceTncView = insuranceTncView;
    this.parentLayout = parentLayout;
    this.policyDisclosureSheet = policyDisclosureSheet;
    this.radioGroup = radioGroup;
    this.tcText = tcText;
    this.titleGuideline = titleGuideline;
    this.titleText = titleText;
    this.tvChooseInsurance = tvChooseInsurance;
    this.tvInsuranceNotApplicable = tvInsuranceNotApplicable;
    this.tvSelectYesOrNo = tvSelectYesOrNo;
    this.yaraView = yaraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsuranceV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsuranceV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_insurance_v3, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsuranceV3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing child for the error after
    // this block.
    missingId: {
      // Order sets which ID is reported: if insurance_btn_no and yaraView are both absent, only
      // insurance_btn_no is named.
      id = R.id.insurance_btn_no;
      MaterialRadioButton insuranceBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (insuranceBtnNo == null) {
        break missingId;
      }

      id = R.id.insurance_btn_yes;
      MaterialRadioButton insuranceBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (insuranceBtnYes == null) {
        break missingId;
      }

      id = R.id.insuranceDescLayout;
      LinearLayout insuranceDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDescLayout == null) {
        break missingId;
      }

      id = R.id.insurance_logo;
      ImageView insuranceLogo = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLogo == null) {
        break missingId;
      }

      id = R.id.insurance_recyclerview;
      RecyclerView insuranceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (insuranceRecyclerview == null) {
        break missingId;
      }

      id = R.id.insuranceTestimonials;
      ComposeView insuranceTestimonials = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTestimonials == null) {
        break missingId;
      }

      id = R.id.insuranceTitleView;
      ConstraintLayout insuranceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTitleView == null) {
        break missingId;
      }

      id = R.id.insurance_tnc_view;
      View insuranceTncView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTncView == null) {
        break missingId;
      }

      // The root cast follows eight lookups, so a missing earlier child is reported before a wrong
      // root type raises ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.policy_disclosure_sheet;
      TextView policyDisclosureSheet = ViewBindings.findChildViewById(rootView, id);
      if (policyDisclosureSheet == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tc_text;
      TextView tcText = ViewBindings.findChildViewById(rootView, id);
      if (tcText == null) {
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

      id = R.id.tvChooseInsurance;
      TextView tvChooseInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseInsurance == null) {
        break missingId;
      }

      id = R.id.tvInsuranceNotApplicable;
      TextView tvInsuranceNotApplicable = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceNotApplicable == null) {
        break missingId;
      }

      id = R.id.tvSelectYesOrNo;
      TextView tvSelectYesOrNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectYesOrNo == null) {
        break missingId;
      }

      // Last lookup; passing it means all seventeen children exist.
      id = R.id.yaraView;
      ComposeView yaraView = ViewBindings.findChildViewById(rootView, id);
      if (yaraView == null) {
        break missingId;
      }

      // The same root goes in as both rootView and parentLayout.
      return new LayoutInsuranceV3Binding((ConstraintLayout) rootView, insuranceBtnNo,
          insuranceBtnYes, insuranceDescLayout, insuranceLogo, insuranceRecyclerview,
          insuranceTestimonials, insuranceTitleView, insuranceTncView, parentLayout,
          policyDisclosureSheet, radioGroup, tcText, titleGuideline, titleText, tvChooseInsurance,
          tvInsuranceNotApplicable, tvSelectYesOrNo, yaraView);
    }
    // Reached only by a break. For a layout without yaraView the message ends with a full name of
    // the form <package>:id/yaraView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
