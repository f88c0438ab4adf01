/*
 * Binds the bottom_sheet_payment_v3_reschedule_pay layout, giving typed access to its pay-now
 * button and its title and description labels. The inflate overloads build the view tree and hand
 * its root to bind. bind looks up the three child ids in order and either throws, naming the first
 * absent one, or builds the binding around a ConstraintLayout root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomSheetPaymentV3ReschedulePayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonPayNow;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelTitle;

  public BottomSheetPaymentV3ReschedulePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPayNow, @NonNull TextView labelDescription,
      @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.buttonPayNow = buttonPayNow;
    this.labelDescription = labelDescription;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentV3ReschedulePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentV3ReschedulePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params; attaching, when requested, is the
    // separate addView call, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_payment_v3_reschedule_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentV3ReschedulePayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks to the throw below with id still set to that view's id,
    // so the message names exactly the first absent view; for example, a missing label_title is
    // reported only if the button and description were both found.
    missingId: {
      id = R.id.button_pay_now;
      AppCompatButton buttonPayNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayNow == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException at this point rather than the missing-view error.
      return new BottomSheetPaymentV3ReschedulePayBinding((ConstraintLayout) rootView, buttonPayNow,
          labelDescription, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
