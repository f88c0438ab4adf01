/*
 * Binds the cancellation_policy_tabs_fragment layout, a NestedScrollView root holding seventeen
 * named views: text views, layouts, a ProgressBar and a custom RGCancellationPolicyView. Callers
 * get the holder from inflate or bind. bind looks up sixteen children by id one after another and
 * uses the root itself for the seventeenth, policiesContainer. It builds the object only after all
 * of them succeed. A missing child stops the lookup with a NullPointerException carrying that
 * child's resource name, so a binding returned by bind never holds a null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RGCancellationPolicyView;

public final class CancellationPolicyTabsFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView cancChargesText;

  @NonNull
  public final TextView cancHeaderText;

  @NonNull
  public final LinearLayout cancellationBreakUpHolder;

  @NonNull
  public final RelativeLayout cancellationHeader;

  @NonNull
  public final TextView genericTv;

  @NonNull
  public final LinearLayout layoutPolicy;

  @NonNull
  public final LinearLayout linearLayoutCancellationMix;

  @NonNull
  public final TextView passengerTransportContract;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view; anything done
   * through either field acts on one NestedScrollView.
   */
  @NonNull
  public final NestedScrollView policiesContainer;

  @NonNull
  public final ConstraintLayout policiesLayout;

  @NonNull
  public final TextView policyDescription;

  @NonNull
  public final TextView policyPdfBtn;

  @NonNull
  public final TextView policyTitle;

  @NonNull
  public final ProgressBar progressCancellationPolicy;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView refundPercentage;

  @NonNull
  public final RGCancellationPolicyView rgCancellationPolicyView;

  /**
   * Takes the root and every child in field declaration order, and bind passes them in that same
   * order. Adding or removing a view means changing the parameter list, the assignments and the
   * call in bind together.
   */
  public CancellationPolicyTabsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView cancChargesText, @NonNull TextView cancHeaderText,
      @NonNull LinearLayout cancellationBreakUpHolder,
      @NonNull RelativeLayout cancellationHeader, @NonNull TextView genericTv,
      @NonNull LinearLayout layoutPolicy, @NonNull LinearLayout linearLayoutCancellationMix,
      @NonNull TextView passengerTransportContract, @NonNull NestedScrollView policiesContainer,
      @NonNull ConstraintLayout policiesLayout, @NonNull TextView policyDescription,
      @NonNull TextView policyPdfBtn, @NonNull TextView policyTitle,
      @NonNull ProgressBar progressCancellationPolicy, @NonNull TextView progressText,
      @NonNull TextView refundPercentage,
      @NonNull RGCancellationPolicyView rgCancellationPolicyView) {
    this.rootView = rootView;
    this.cancChargesText = cancChargesText;
    this.cancHeaderText = cancHeaderText;
    this.cancellationBreakUpHolder = cancellationBreakUpHolder;
    this.cancellationHeader = cancellationHeader;
    this.genericTv = genericTv;
    this.layoutPolicy = layoutPolicy;
    this.linearLayoutCancellationMix = linearLayoutCancellationMix;
    this.passengerTransportContract = passengerTransportContract;
    this.policiesContainer = policiesContainer;
    this.policiesLayout = policiesLayout;
    this.policyDescription = policyDescription;
    this.policyPdfBtn = policyPdfBtn;
    this.policyTitle = policyTitle;
    this.progressCancellationPolicy = progressCancellationPolicy;
    this.progressText = progressText;
    this.refundPercentage = refundPercentage;
    this.rgCancellationPolicyView = rgCancellationPolicyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationPolicyTabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationPolicyTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters but not attached; the addView below does
    // that only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cancellation_policy_tabs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationPolicyTabsFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    // Lookups follow the field declaration order. That order also decides which id is reported
    // when several are missing: the earliest one checked wins.
    missingId: {
      id = R.id.canc_charges_text;
      TextView cancChargesText = ViewBindings.findChildViewById(rootView, id);
      if (cancChargesText == null) {
        break missingId;
      }

      id = R.id.canc_header_text;
      TextView cancHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cancHeaderText == null) {
        break missingId;
      }

      id = R.id.cancellation_break_up_holder;
      LinearLayout cancellationBreakUpHolder = ViewBindings.findChildViewById(rootView, id);
      if (cancellationBreakUpHolder == null) {
        break missingId;
      }

      id = R.id.cancellation_header;
      RelativeLayout cancellationHeader = ViewBindings.findChildViewById(rootView, id);
      if (cancellationHeader == null) {
        break missingId;
      }

      id = R.id.generic_tv;
      TextView genericTv = ViewBindings.findChildViewById(rootView, id);
      if (genericTv == null) {
        break missingId;
      }

      id = R.id.layoutPolicy;
      LinearLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicy == null) {
        break missingId;
      }

      id = R.id.linearLayout_cancellation_mix;
      LinearLayout linearLayoutCancellationMix = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancellationMix == null) {
        break missingId;
      }

      id = R.id.passengerTransportContract;
      TextView passengerTransportContract = ViewBindings.findChildViewById(rootView, id);
      if (passengerTransportContract == null) {
        break missingId;
      }

      // No lookup here, because the root view is itself policiesContainer and findChildViewById
      // searches only beneath the root. If the root is not a NestedScrollView, this cast throws
      // ClassCastException before the remaining ids are checked, so a later missing view would go
      // unreported.
      NestedScrollView policiesContainer = (NestedScrollView) rootView;

      id = R.id.policiesLayout;
      ConstraintLayout policiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (policiesLayout == null) {
        break missingId;
      }

      id = R.id.policyDescription;
      TextView policyDescription = ViewBindings.findChildViewById(rootView, id);
      if (policyDescription == null) {
        break missingId;
      }

      id = R.id.policyPdfBtn;
      TextView policyPdfBtn = ViewBindings.findChildViewById(rootView, id);
      if (policyPdfBtn == null) {
        break missingId;
      }

      id = R.id.policyTitle;
      TextView policyTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyTitle == null) {
        break missingId;
      }

      id = R.id.progress_cancellation_policy;
      ProgressBar progressCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (progressCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.refund_percentage;
      TextView refundPercentage = ViewBindings.findChildViewById(rootView, id);
      if (refundPercentage == null) {
        break missingId;
      }

      id = R.id.rgCancellationPolicyView;
      // findChildViewById returns its generic type, so the cast to RGCancellationPolicyView
      // happens at this assignment. A view with this id but of another class throws
      // ClassCastException here rather than being reported as missing.
      RGCancellationPolicyView rgCancellationPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (rgCancellationPolicyView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. rootView and policiesContainer are passed
      // the same root object, cast twice.
      return new CancellationPolicyTabsFragmentBinding((NestedScrollView) rootView, cancChargesText,
          cancHeaderText, cancellationBreakUpHolder, cancellationHeader, genericTv, layoutPolicy,
          linearLayoutCancellationMix, passengerTransportContract, policiesContainer, policiesLayout,
          policyDescription, policyPdfBtn, policyTitle, progressCancellationPolicy, progressText,
          refundPercentage, rgCancellationPolicyView);
    }
    // For example, if policyTitle is absent, id equals R.id.policyTitle here, and the message ends
    // with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
