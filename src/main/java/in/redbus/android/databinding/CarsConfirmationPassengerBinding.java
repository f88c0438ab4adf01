/*
 * Binds the two TextViews of cars_confirmation_passenger under a LinearLayout root. inflate
 * creates the tree from the resource without attaching it, adds it to the parent only when asked,
 * and then calls bind. bind finds passenger_name and then seat_number by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CarsConfirmationPassengerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView seatNumber;

  public CarsConfirmationPassengerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView passengerName, @NonNull TextView seatNumber) {
    this.rootView = rootView;
    this.passengerName = passengerName;
    this.seatNumber = seatNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarsConfirmationPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent. The caller must
    // supply them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarsConfirmationPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cars_confirmation_passenger, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarsConfirmationPassengerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.seat_number;
      TextView seatNumber = ViewBindings.findChildViewById(rootView, id);
      if (seatNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A root of another
      // type fails here with ClassCastException.
      return new CarsConfirmationPassengerBinding((LinearLayout) rootView, passengerName,
          seatNumber);
    }
    // id holds whichever of the two ids was checked last before the break, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
