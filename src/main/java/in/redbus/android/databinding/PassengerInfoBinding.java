/*
 * Binds passenger_info by finding its age, name and seat_no text views under a LinearLayout root.
 * Both inflate overloads finish in bind, which returns a complete binding or throws a
 * NullPointerException naming the first missing id. Since the constructor and fields are public,
 * callers may also assemble a binding from views they already hold.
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

/**
 * One passenger row of the pilgrimage ticket (passenger_info): name, seat number and age columns
 * under a LinearLayout root.
 */
public final class PassengerInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView seatNo;

  public PassengerInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull TextView name, @NonNull TextView seatNo) {
    this.rootView = rootView;
    this.age = age;
    this.name = name;
    this.seatNo = seatNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passenger_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the lookup that failed; age is checked
    // first, then name, then seat_no.
    int id;
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seat_no;
      TextView seatNo = ViewBindings.findChildViewById(rootView, id);
      if (seatNo == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new PassengerInfoBinding((LinearLayout) rootView, age, name, seatNo);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
