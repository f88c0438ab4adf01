/*
 * Gives typed access to the include_driver_card layout: a RelativeLayout root, a holder
 * LinearLayout, and driver-number and vehicle-number TextViews, each inside its own LinearLayout
 * holder. inflate builds the tree and hands the root to bind. bind resolves the five children in a
 * fixed order and either returns a binding with all fields set or throws a NullPointerException
 * naming the first id it could not find. Because the fields are final, re-inflating requires a new
 * binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeDriverCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout driverCardHolder;

  @NonNull
  public final TextView driverNumber;

  @NonNull
  public final LinearLayout driverNumberHolder;

  @NonNull
  public final TextView vehicleNumber;

  @NonNull
  public final LinearLayout vehicleNumberHolder;

  public IncludeDriverCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout driverCardHolder, @NonNull TextView driverNumber,
      @NonNull LinearLayout driverNumberHolder, @NonNull TextView vehicleNumber,
      @NonNull LinearLayout vehicleNumberHolder) {
    this.rootView = rootView;
    this.driverCardHolder = driverCardHolder;
    this.driverNumber = driverNumber;
    this.driverNumberHolder = driverNumberHolder;
    this.vehicleNumber = vehicleNumber;
    this.vehicleNumberHolder = vehicleNumberHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDriverCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDriverCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_driver_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDriverCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order. If both driver_card_holder and vehicle_number were missing,
      // only driver_card_holder would be reported.
      id = R.id.driver_card_holder;
      LinearLayout driverCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (driverCardHolder == null) {
        break missingId;
      }

      id = R.id.driver_number;
      TextView driverNumber = ViewBindings.findChildViewById(rootView, id);
      if (driverNumber == null) {
        break missingId;
      }

      id = R.id.driver_number_holder;
      LinearLayout driverNumberHolder = ViewBindings.findChildViewById(rootView, id);
      if (driverNumberHolder == null) {
        break missingId;
      }

      id = R.id.vehicle_number;
      TextView vehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      // The holder lookups let callers hide a whole row through its LinearLayout while the
      // TextView inside keeps its own reference.
      id = R.id.vehicle_number_holder;
      LinearLayout vehicleNumberHolder = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberHolder == null) {
        break missingId;
      }

      // All five children have been found by this point; the remaining risk is a root that is not
      // a RelativeLayout, which the cast turns into a ClassCastException.
      return new IncludeDriverCardBinding((RelativeLayout) rootView, driverCardHolder, driverNumber,
          driverNumberHolder, vehicleNumber, vehicleNumberHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
