/*
 * Gives typed access to the bus_payment_detail_layout tree, whose root must be a RelativeLayout.
 * inflate builds the tree and passes it to bind. bind reads two children by id, payment_layout and
 * payment_status, and uses the root itself for busDetailView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class BusPaymentDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than finding it by id.
   */
  @NonNull
  public final RelativeLayout busDetailView;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final TextView paymentStatus;

  public BusPaymentDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout busDetailView, @NonNull RelativeLayout paymentLayout,
      @NonNull TextView paymentStatus) {
    this.rootView = rootView;
    this.busDetailView = busDetailView;
    this.paymentLayout = paymentLayout;
    this.paymentStatus = paymentStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusPaymentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusPaymentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching happens through addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_payment_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusPaymentDetailLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before either lookup.
      RelativeLayout busDetailView = (RelativeLayout) rootView;

      id = R.id.payment_layout;
      // The generic result is cast to RelativeLayout, so a view of another class with this id
      // throws ClassCastException.
      RelativeLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      return new BusPaymentDetailLayoutBinding((RelativeLayout) rootView, busDetailView,
          paymentLayout, paymentStatus);
    }
    // If only payment_status is missing, id is R.id.payment_status here, and its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
