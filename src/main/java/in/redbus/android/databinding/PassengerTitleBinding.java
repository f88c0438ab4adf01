/*
 * Gives typed access to the two TextViews of the passenger_title layout, whose root is a
 * LinearLayout. inflate creates the layout and passes it to bind, which looks up passenger_number
 * and then seat_number before building the instance.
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

public final class PassengerTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView passengerNumber;

  @NonNull
  public final TextView seatNumber;

  public PassengerTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView passengerNumber,
      @NonNull TextView seatNumber) {
    this.rootView = rootView;
    this.passengerNumber = passengerNumber;
    this.seatNumber = seatNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passenger_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if passenger_number exists but seat_number does not, the
    // thrown message names seat_number.
    missingId: {
      id = R.id.passenger_number;
      TextView passengerNumber = ViewBindings.findChildViewById(rootView, id);
      if (passengerNumber == null) {
        break missingId;
      }

      id = R.id.seat_number;
      TextView seatNumber = ViewBindings.findChildViewById(rootView, id);
      if (seatNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new PassengerTitleBinding((LinearLayout) rootView, passengerNumber, seatNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
