/*
 * Gives typed, final references to the views of the cancel and reschedule bottom sheet layout. The
 * inflate overloads build the view tree from the layout resource and hand its root to bind. bind
 * looks up each required child by id in a fixed order and passes the view found under
 * tpp_policy_view to RefundableUpgradePolicyInfoBinding.bind. Only after that does it cast the
 * root to ConstraintLayout and construct the instance. The first id with no matching view aborts
 * binding with a NullPointerException carrying that id's resource name, so bind never returns a
 * partly filled binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class LayoutCustinfoCancelRescheduleBottomsheetBinding implements ViewBinding {
  /**
   * The inflated root itself. Unlike every other field it is not looked up by id; it is cast from
   * the view given to bind, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.Refundable_header. The field keeps its leading capital, so code referring
   * to it must use this exact spelling.
   */
  @NonNull
  public final AppCompatTextView RefundableHeader;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatTextView cancChargesText;

  @NonNull
  public final AppCompatTextView cancHeaderText;

  @NonNull
  public final LinearLayout cancellationBreakUpHolder;

  @NonNull
  public final ConstraintLayout cancellationHeader;

  @NonNull
  public final AppCompatTextView cancellationHeaderText;

  @NonNull
  public final LinearLayout dateChangeBreakUpHolder;

  /**
   * Typed as RelativeLayout, while the cancellationHeader above is a ConstraintLayout, so code
   * treating both headers alike can only share their common View or ViewGroup type.
   */
  @NonNull
  public final RelativeLayout dateChangeHeader;

  @NonNull
  public final AppCompatTextView dateChangeHeaderText;

  @NonNull
  public final AppCompatTextView dateChargesText;

  @NonNull
  public final AppCompatTextView dateHeaderText;

  @NonNull
  public final ConstraintLayout dialogHeaderContainer;

  @NonNull
  public final AppCompatTextView genericTxt;

  /**
   * This and linearLayoutDateChangeMix are separate required lookups in bind, so both ids must
   * exist in the inflated tree for binding to succeed, whichever of them the caller uses.
   */
  @NonNull
  public final LinearLayout linearLayoutCancellationMix;

  @NonNull
  public final LinearLayout linearLayoutDateChangeMix;

  @NonNull
  public final NestedScrollView policiesNestedScrollview;

  /**
   * Declared as plain View, and bind assigns the lookup result to a View variable, so any view
   * class under this id is accepted. Only View methods are reachable without a cast; the same
   * holds for the two dividers below.
   */
  @NonNull
  public final View policyDivider;

  @NonNull
  public final View policyDivider2;

  @NonNull
  public final View policyDivider3;

  @NonNull
  public final ConstraintLayout refundGuarantee;

  @NonNull
  public final AppCompatImageView refundableIcon;

  @NonNull
  public final ConstraintLayout refundableTag;

  @NonNull
  public final AppCompatTextView refundableText;

  @NonNull
  public final AppCompatImageView reschedulableIcon;

  @NonNull
  public final ConstraintLayout reschedulableTag;

  @NonNull
  public final AppCompatTextView reschedulableText;

  @NonNull
  public final AppCompatTextView textDialogHeader;

  @NonNull
  public final AppCompatTextView textIndicator;

  @NonNull
  public final AppCompatTextView textIndicator2;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final AppCompatTextView title2;

  /**
   * Holds a nested binding rather than a view. bind creates it by passing the view found under
   * tpp_policy_view to RefundableUpgradePolicyInfoBinding.bind, and that view is not kept as a
   * separate field here.
   */
  @NonNull
  public final RefundableUpgradePolicyInfoBinding tppPolicyView;

  public LayoutCustinfoCancelRescheduleBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView RefundableHeader, @NonNull AppCompatImageButton buttonClose,
      @NonNull AppCompatTextView cancChargesText, @NonNull AppCompatTextView cancHeaderText,
      @NonNull LinearLayout cancellationBreakUpHolder,
      @NonNull ConstraintLayout cancellationHeader,
      @NonNull AppCompatTextView cancellationHeaderText,
      @NonNull LinearLayout dateChangeBreakUpHolder, @NonNull RelativeLayout dateChangeHeader,
      @NonNull AppCompatTextView dateChangeHeaderText, @NonNull AppCompatTextView dateChargesText,
      @NonNull AppCompatTextView dateHeaderText, @NonNull ConstraintLayout dialogHeaderContainer,
      @NonNull AppCompatTextView genericTxt,
      @NonNull LinearLayout linearLayoutCancellationMix,
      @NonNull LinearLayout linearLayoutDateChangeMix,
      @NonNull NestedScrollView policiesNestedScrollview, @NonNull View policyDivider,
      @NonNull View policyDivider2, @NonNull View policyDivider3,
      @NonNull ConstraintLayout refundGuarantee, @NonNull AppCompatImageView refundableIcon,
      @NonNull ConstraintLayout refundableTag, @NonNull AppCompatTextView refundableText,
      @NonNull AppCompatImageView reschedulableIcon, @NonNull ConstraintLayout reschedulableTag,
      @NonNull AppCompatTextView reschedulableText, @NonNull AppCompatTextView textDialogHeader,
      @NonNull AppCompatTextView textIndicator, @NonNull AppCompatTextView textIndicator2,
      @NonNull AppCompatTextView title1, @NonNull AppCompatTextView title2,
      @NonNull RefundableUpgradePolicyInfoBinding tppPolicyView) {
    this.rootView = rootView;
    this.RefundableHeader = RefundableHeader;
    this.buttonClose = buttonClose;
    this.cancChargesText = cancChargesText;
    this.cancHeaderText = cancHeaderText;
    this.cancellationBreakUpHolder = cancellationBreakUpHolder;
    this.cancellationHeader = cancellationHeader;
    this.cancellationHeaderText = cancellationHeaderText;
    this.dateChangeBreakUpHolder = dateChangeBreakUpHolder;
    this.dateChangeHeader = dateChangeHeader;
    this.dateChangeHeaderText = dateChangeHeaderText;
    this.dateChargesText = dateChargesText;
    this.dateHeaderText = dateHeaderText;
    this.dialogHeaderContainer = dialogHeaderContainer;
    this.genericTxt = genericTxt;
    this.linearLayoutCancellationMix = linearLayoutCancellationMix;
    this.linearLayoutDateChangeMix = linearLayoutDateChangeMix;
    this.policiesNestedScrollview = policiesNestedScrollview;
    this.policyDivider = policyDivider;
    this.policyDivider2 = policyDivider2;
    this.policyDivider3 = policyDivider3;
    this.refundGuarantee = refundGuarantee;
    this.refundableIcon = refundableIcon;
    this.refundableTag = refundableTag;
    this.refundableText = refundableText;
    this.reschedulableIcon = reschedulableIcon;
    this.reschedulableTag = reschedulableTag;
    this.reschedulableText = reschedulableText;
    this.textDialogHeader = textDialogHeader;
    this.textIndicator = textIndicator;
    this.textIndicator2 = textIndicator2;
    this.title1 = title1;
    this.title2 = title2;
    this.tppPolicyView = tppPolicyView;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers need no cast to use
   * the root as that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout_ attributes on the layout's root element have no container to apply
   * to, and the root is returned unattached.
   */
  @NonNull
  public static LayoutCustinfoCancelRescheduleBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustinfoCancelRescheduleBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the new root, which bind needs,
    // instead of the parent; a given parent still supplies layout params. When attachToParent is
    // true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_custinfo_cancel_reschedule_bottomsheet, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root has already been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutCustinfoCancelRescheduleBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this labelled block and skips the return, falling through to the throw.
    // Java keeps label names apart from variable names, so the later String missingId does not
    // clash with this label.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both title1
      // and the close button are absent, only Refundable_header's successors up to button_close
      // are tried, and button_close is the id reported.
      id = R.id.Refundable_header;
      // findChildViewById is generic, so assigning its result to AppCompatTextView inserts a cast.
      // A view of another type under this id throws ClassCastException here instead of being
      // reported as missing; the same applies to every typed lookup below.
      AppCompatTextView RefundableHeader = ViewBindings.findChildViewById(rootView, id);
      if (RefundableHeader == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.canc_charges_text;
      AppCompatTextView cancChargesText = ViewBindings.findChildViewById(rootView, id);
      if (cancChargesText == null) {
        break missingId;
      }

      id = R.id.canc_header_text;
      AppCompatTextView cancHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cancHeaderText == null) {
        break missingId;
      }

      id = R.id.cancellation_break_up_holder;
      LinearLayout cancellationBreakUpHolder = ViewBindings.findChildViewById(rootView, id);
      if (cancellationBreakUpHolder == null) {
        break missingId;
      }

      id = R.id.cancellation_header;
      ConstraintLayout cancellationHeader = ViewBindings.findChildViewById(rootView, id);
      if (cancellationHeader == null) {
        break missingId;
      }

      id = R.id.cancellation_header_text;
      AppCompatTextView cancellationHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationHeaderText == null) {
        break missingId;
      }

      id = R.id.date_change_break_up_holder;
      LinearLayout dateChangeBreakUpHolder = ViewBindings.findChildViewById(rootView, id);
      if (dateChangeBreakUpHolder == null) {
        break missingId;
      }

      id = R.id.date_change_header;
      RelativeLayout dateChangeHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateChangeHeader == null) {
        break missingId;
      }

      id = R.id.date_change_header_text;
      AppCompatTextView dateChangeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dateChangeHeaderText == null) {
        break missingId;
      }

      id = R.id.date_charges_text;
      AppCompatTextView dateChargesText = ViewBindings.findChildViewById(rootView, id);
      if (dateChargesText == null) {
        break missingId;
      }

      id = R.id.date_header_text;
      AppCompatTextView dateHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dateHeaderText == null) {
        break missingId;
      }

      id = R.id.dialog_header_container;
      ConstraintLayout dialogHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderContainer == null) {
        break missingId;
      }

      id = R.id.generic_txt;
      AppCompatTextView genericTxt = ViewBindings.findChildViewById(rootView, id);
      if (genericTxt == null) {
        break missingId;
      }

      id = R.id.linearLayout_cancellation_mix;
      LinearLayout linearLayoutCancellationMix = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancellationMix == null) {
        break missingId;
      }

      id = R.id.linearLayout_date_change_mix;
      LinearLayout linearLayoutDateChangeMix = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDateChangeMix == null) {
        break missingId;
      }

      id = R.id.policies_nestedScrollview;
      NestedScrollView policiesNestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (policiesNestedScrollview == null) {
        break missingId;
      }

      id = R.id.policy_divider;
      View policyDivider = ViewBindings.findChildViewById(rootView, id);
      if (policyDivider == null) {
        break missingId;
      }

      id = R.id.policy_divider2;
      View policyDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (policyDivider2 == null) {
        break missingId;
      }

      id = R.id.policy_divider3;
      View policyDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (policyDivider3 == null) {
        break missingId;
      }

      id = R.id.refundGuarantee;
      ConstraintLayout refundGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (refundGuarantee == null) {
        break missingId;
      }

      id = R.id.refundable_icon;
      AppCompatImageView refundableIcon = ViewBindings.findChildViewById(rootView, id);
      if (refundableIcon == null) {
        break missingId;
      }

      id = R.id.refundable_tag;
      ConstraintLayout refundableTag = ViewBindings.findChildViewById(rootView, id);
      if (refundableTag == null) {
        break missingId;
      }

      id = R.id.refundableText;
      AppCompatTextView refundableText = ViewBindings.findChildViewById(rootView, id);
      if (refundableText == null) {
        break missingId;
      }

      id = R.id.reschedulable_icon;
      AppCompatImageView reschedulableIcon = ViewBindings.findChildViewById(rootView, id);
      if (reschedulableIcon == null) {
        break missingId;
      }

      id = R.id.reschedulable_tag;
      ConstraintLayout reschedulableTag = ViewBindings.findChildViewById(rootView, id);
      if (reschedulableTag == null) {
        break missingId;
      }

      id = R.id.reschedulableText;
      AppCompatTextView reschedulableText = ViewBindings.findChildViewById(rootView, id);
      if (reschedulableText == null) {
        break missingId;
      }

      id = R.id.text_dialog_header;
      AppCompatTextView textDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (textDialogHeader == null) {
        break missingId;
      }

      id = R.id.text_indicator;
      AppCompatTextView textIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textIndicator == null) {
        break missingId;
      }

      id = R.id.text_indicator2;
      AppCompatTextView textIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (textIndicator2 == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      AppCompatTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tpp_policy_view;
      // Only the presence of this view is checked here, so any view class passes. It is then
      // handed to RefundableUpgradePolicyInfoBinding.bind, and the result of that call, not this
      // view, is what gets stored.
      View tppPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (tppPolicyView == null) {
        break missingId;
      }
      // This nested bind call runs before the root cast below. Anything it throws therefore
      // surfaces ahead of a ClassCastException for a root that is not a ConstraintLayout.
      RefundableUpgradePolicyInfoBinding binding_tppPolicyView = RefundableUpgradePolicyInfoBinding.bind(tppPolicyView);

      // The root is cast only here, after every lookup has succeeded. A root of the wrong type
      // therefore fails with ClassCastException only once all required children were found.
      return new LayoutCustinfoCancelRescheduleBottomsheetBinding((ConstraintLayout) rootView,
          RefundableHeader, buttonClose, cancChargesText, cancHeaderText, cancellationBreakUpHolder,
          cancellationHeader, cancellationHeaderText, dateChangeBreakUpHolder, dateChangeHeader,
          dateChangeHeaderText, dateChargesText, dateHeaderText, dialogHeaderContainer,
          genericTxt, linearLayoutCancellationMix, linearLayoutDateChangeMix,
          policiesNestedScrollview, policyDivider, policyDivider2, policyDivider3, refundGuarantee,
          refundableIcon, refundableTag, refundableText, reschedulableIcon, reschedulableTag,
          reschedulableText, textDialogHeader, textIndicator, textIndicator2, title1, title2,
          binding_tppPolicyView);
    }
    // Turns the saved id into its full resource name for the message. For example, a missing
    // title2 leaves id at R.id.title2, and the message becomes the fixed prefix followed by a name
    // of the form package:id/title2. getResourceName itself throws if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
