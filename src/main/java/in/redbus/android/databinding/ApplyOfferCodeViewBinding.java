/*
 * Binds the apply-offer-code layout, whose root is a NewApplyOfferCodeView containing a label, an
 * applied-offer text inside a RelativeLayout, a check box and a message. inflate produces the
 * root, and bind resolves the five child views, throwing a NullPointerException on the first one
 * it cannot find. rootView and applyOfferCodeView end up pointing at the same object, so either
 * one reaches the custom view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.common.OfferCode.view.NewApplyOfferCodeView;

public final class ApplyOfferCodeViewBinding implements ViewBinding {
  @NonNull
  public final NewApplyOfferCodeView rootView;

  @NonNull
  public final NewApplyOfferCodeView applyOfferCodeView;

  @NonNull
  public final TextView labelApplyOfferCode;

  @NonNull
  public final TextView offerApplied;

  @NonNull
  public final RelativeLayout offerAppliedLayout;

  @NonNull
  public final AppCompatCheckBox offerCheckBox;

  @NonNull
  public final TextView offerMessage;

  public ApplyOfferCodeViewBinding(@NonNull NewApplyOfferCodeView rootView,
      @NonNull NewApplyOfferCodeView applyOfferCodeView, @NonNull TextView labelApplyOfferCode,
      @NonNull TextView offerApplied, @NonNull RelativeLayout offerAppliedLayout,
      @NonNull AppCompatCheckBox offerCheckBox, @NonNull TextView offerMessage) {
    this.rootView = rootView;
    this.applyOfferCodeView = applyOfferCodeView;
    this.labelApplyOfferCode = labelApplyOfferCode;
    this.offerApplied = offerApplied;
    this.offerAppliedLayout = offerAppliedLayout;
    this.offerCheckBox = offerCheckBox;
    this.offerMessage = offerMessage;
  }

  @Override
  @NonNull
  public NewApplyOfferCodeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyOfferCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyOfferCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a NewApplyOfferCodeView; otherwise the cast at the start of bind
    // throws ClassCastException.
    View root = inflater.inflate(R.layout.apply_offer_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyOfferCodeViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The root view is itself the applyOfferCodeView, so it is cast rather than searched for and
      // can never be reported missing. Leaving id unset here is fine, because no break can happen
      // before its first assignment.
      NewApplyOfferCodeView applyOfferCodeView = (NewApplyOfferCodeView) rootView;

      // Checks go label, applied text, applied layout, check box, message. If only the check box
      // is absent, id ends as offer_check_box and that name goes into the error.
      id = R.id.label_apply_offer_code;
      TextView labelApplyOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (labelApplyOfferCode == null) {
        break missingId;
      }

      id = R.id.offer_applied;
      TextView offerApplied = ViewBindings.findChildViewById(rootView, id);
      if (offerApplied == null) {
        break missingId;
      }

      id = R.id.offer_applied_layout;
      RelativeLayout offerAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerAppliedLayout == null) {
        break missingId;
      }

      id = R.id.offer_check_box;
      AppCompatCheckBox offerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (offerCheckBox == null) {
        break missingId;
      }

      id = R.id.offer_message;
      TextView offerMessage = ViewBindings.findChildViewById(rootView, id);
      if (offerMessage == null) {
        break missingId;
      }

      // Passing the same root twice fills both the root field and the applyOfferCodeView field.
      return new ApplyOfferCodeViewBinding((NewApplyOfferCodeView) rootView, applyOfferCodeView,
          labelApplyOfferCode, offerApplied, offerAppliedLayout, offerCheckBox, offerMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
