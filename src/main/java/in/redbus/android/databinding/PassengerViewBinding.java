/*
 * Binds the passenger_view layout, whose root must be a PassengersView, to its two LinearLayout
 * children: customer_gst and passengers_container. Callers go through inflate or bind, and bind
 * checks both ids in order and throws naming the first one that is absent. The constructor itself
 * accepts whatever views it is given.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.PassengersView;

public final class PassengerViewBinding implements ViewBinding {
  @NonNull
  public final PassengersView rootView;

  @NonNull
  public final LinearLayout customerGst;

  @NonNull
  public final LinearLayout passengersContainer;

  /**
   * Performs no checks; only bind guarantees that both containers were actually found under the
   * root.
   */
  public PassengerViewBinding(@NonNull PassengersView rootView, @NonNull LinearLayout customerGst,
      @NonNull LinearLayout passengersContainer) {
    this.rootView = rootView;
    this.customerGst = customerGst;
    this.passengersContainer = passengersContainer;
  }

  @Override
  @NonNull
  public PassengersView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned root as the layout's own
    // view while the parent still provides its layout params.
    View root = inflater.inflate(R.layout.passenger_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerViewBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id stops the search, so a missing customer_gst is reported even if
    // passengers_container is missing as well.
    missingId: {
      id = R.id.customer_gst;
      LinearLayout customerGst = ViewBindings.findChildViewById(rootView, id);
      if (customerGst == null) {
        break missingId;
      }

      id = R.id.passengers_container;
      LinearLayout passengersContainer = ViewBindings.findChildViewById(rootView, id);
      if (passengersContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root element is a
      // PassengersView.
      return new PassengerViewBinding((PassengersView) rootView, customerGst, passengersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
