/*
 * Holds typed references to the root ConstraintLayout of the green_ride_vehicle_holder layout and
 * its three required children: an edit ImageButton and two TextViews. Callers either inflate the
 * layout through one of the inflate overloads or pass an already inflated view to bind. Both paths
 * end in bind, which looks up each child by id and builds the holder, or throws
 * NullPointerException naming the first id it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class GreenRideVehicleHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton editvehicle;

  @NonNull
  public final TextView vehicleinfo;

  @NonNull
  public final TextView vehicletitle;

  public GreenRideVehicleHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton editvehicle, @NonNull TextView vehicleinfo,
      @NonNull TextView vehicletitle) {
    this.rootView = rootView;
    this.editvehicle = editvehicle;
    this.vehicleinfo = vehicleinfo;
    this.vehicletitle = vehicletitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenRideVehicleHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenRideVehicleHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflater only uses parent to build layout params and
    // attaching happens separately below; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.green_ride_vehicle_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenRideVehicleHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.editvehicle;
      ImageButton editvehicle = ViewBindings.findChildViewById(rootView, R.id.editvehicle);
      if (editvehicle == null) {
        break missingId;
      }

      id = R.id.vehicleinfo;
      TextView vehicleinfo = ViewBindings.findChildViewById(rootView, R.id.vehicleinfo);
      if (vehicleinfo == null) {
        break missingId;
      }

      id = R.id.vehicletitle;
      TextView vehicletitle = ViewBindings.findChildViewById(rootView, R.id.vehicletitle);
      if (vehicletitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three children were found.
      return new GreenRideVehicleHolderBinding((ConstraintLayout) rootView, editvehicle, vehicleinfo,
          vehicletitle);
    }
    // getResourceName turns the int id into its package:type/name form, so a missing vehicletitle
    // is reported by its resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
