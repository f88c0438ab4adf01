/*
 * Wraps one inflated offers_inside_payments view tree: a ConstraintLayout root holding three
 * TextViews and an ImageView, all exposed as final fields. Either inflate overload builds the tree
 * and passes it to bind. Callers that already hold the tree can call bind directly. bind looks up
 * each child by id in a fixed order and stops at the first one it cannot find. The constructor
 * only stores what bind located, so every field is set exactly once and an instance never changes.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OffersInsidePaymentsBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, and what getRoot returns.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponCodeText;

  @NonNull
  public final TextView couponDetails;

  @NonNull
  public final ImageView radioButton;

  public OffersInsidePaymentsBinding(ConstraintLayout rootView,
      TextView couponCode, TextView couponCodeText,
      TextView couponDetails, ImageView radioButton) {
    this.rootView = rootView;
    this.couponCode = couponCode;
    this.couponCodeText = couponCodeText;
    this.couponDetails = couponDetails;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersInsidePaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params from the XML are not applied until someone adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersInsidePaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.offers_inside_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersInsidePaymentsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block to the error path. Because id is
    // reassigned before every lookup, it still holds the id that failed.
    missingId: {
      id = R.id.couponCode;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.couponCodeText;
      TextView couponCodeText = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeText == null) {
        break missingId;
      }

      id = R.id.couponDetails;
      TextView couponDetails = ViewBindings.findChildViewById(rootView, id);
      if (couponDetails == null) {
        break missingId;
      }

      id = R.id.radioButton;
      ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root is not a
      // ConstraintLayout.
      return new OffersInsidePaymentsBinding((ConstraintLayout) rootView, couponCode,
          couponCodeText, couponDetails, radioButton);
    }
    // The numeric id becomes a readable resource name. If couponCode and couponCodeText are found
    // but couponDetails is not, the message names couponDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
