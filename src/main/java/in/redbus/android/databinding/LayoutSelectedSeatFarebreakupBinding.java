/*
 * Binds the layout_selected_seat_farebreakup layout, whose root is itself the fare break-up
 * container, plus one RecyclerView child. inflate creates the tree and passes its root to bind.
 * bind throws a NullPointerException naming the ID when the RecyclerView is absent, and a
 * ClassCastException when the root is not a ConstraintLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutSelectedSeatFarebreakupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout seatImageFareBreakUpContainer;

  @NonNull
  public final RecyclerView seatImagesPricePloyRecyclerView;

  public LayoutSelectedSeatFarebreakupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout seatImageFareBreakUpContainer,
      @NonNull RecyclerView seatImagesPricePloyRecyclerView) {
    this.rootView = rootView;
    this.seatImageFareBreakUpContainer = seatImageFareBreakUpContainer;
    this.seatImagesPricePloyRecyclerView = seatImagesPricePloyRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedSeatFarebreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedSeatFarebreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here; attaching happens through addView, which
    // needs that parent to exist.
    View root = inflater.inflate(R.layout.layout_selected_seat_farebreakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedSeatFarebreakupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, which is the missing one on a break.
    int id;
    missingId: {
      // The container is the root itself, so it comes from a cast and not from a lookup; it needs
      // no id and can never be reported as missing.
      ConstraintLayout seatImageFareBreakUpContainer = (ConstraintLayout) rootView;

      id = R.id.seatImagesPricePloyRecyclerView;
      RecyclerView seatImagesPricePloyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seatImagesPricePloyRecyclerView == null) {
        break missingId;
      }

      return new LayoutSelectedSeatFarebreakupBinding((ConstraintLayout) rootView,
          seatImageFareBreakUpContainer, seatImagesPricePloyRecyclerView);
    }
    // Only the RecyclerView lookup can reach this point, so the name is always that of
    // seatImagesPricePloyRecyclerView's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
