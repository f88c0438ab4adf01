/*
 * Holds typed references to the two text views of the short_package_travel_detail layout, an
 * amount and a seat count under a ConstraintLayout root. Callers inflate through either inflate
 * overload, both of which end in bind, or call bind on an existing root. bind finds each child by
 * id and either returns a complete holder or throws a NullPointerException naming the first id it
 * could not find.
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

public final class ShortPackageTravelDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView numberOfSeats;

  /**
   * Both children are TextViews, so swapping amount and numberOfSeats in a call would still
   * compile. The parameter order here must match what bind passes.
   */
  public ShortPackageTravelDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull TextView numberOfSeats) {
    this.rootView = rootView;
    this.amount = amount;
    this.numberOfSeats = numberOfSeats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortPackageTravelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortPackageTravelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false and the view is added by hand below. This keeps
    // parent-based layout params and still returns the layout root itself for bind.
    View root = inflater.inflate(R.layout.short_package_travel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortPackageTravelDetailBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      // amount is checked before number_of_seats, so if both are absent the exception names
      // amount.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.number_of_seats;
      TextView numberOfSeats = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSeats == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed. A different root type
      // throws ClassCastException here.
      return new ShortPackageTravelDetailBinding((ConstraintLayout) rootView, amount,
          numberOfSeats);
    }
    // id still holds whichever lookup broke out of the block, and getResourceName converts it into
    // a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
