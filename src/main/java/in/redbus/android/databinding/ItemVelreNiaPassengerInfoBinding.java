/*
 * Wraps the item_bus_buddy_passenger_info layout, a ConstraintLayout root with two TextViews, one
 * for a passenger name and one for a seat number judging by their IDs. inflate builds the tree and
 * passes its root to bind, which finds both children by ID or throws, naming the first one absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ItemVelreNiaPassengerInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textPassengerName;

  @NonNull
  public final TextView textSeatNumber;

  public ItemVelreNiaPassengerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textPassengerName, @NonNull TextView textSeatNumber) {
    this.rootView = rootView;
    this.textPassengerName = textPassengerName;
    this.textSeatNumber = textSeatNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaPassengerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaPassengerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand, so bind gets the layout root rather than
    // parent; an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_passenger_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaPassengerInfoBinding bind(@NonNull View rootView) {
    int id;
    // If text_passenger_name is absent, text_seat_number is never looked up and the error names
    // text_passenger_name.
    missingId: {
      id = R.id.text_passenger_name;
      TextView textPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (textPassengerName == null) {
        break missingId;
      }

      id = R.id.text_seat_number;
      TextView textSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSeatNumber == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new ItemVelreNiaPassengerInfoBinding((ConstraintLayout) rootView, textPassengerName,
          textSeatNumber);
    }
    // getResourceName gives the entry in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
